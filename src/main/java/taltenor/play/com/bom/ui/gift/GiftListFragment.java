/*
 * Shows the gifts that can be exchanged, in a three-column grid sorted by price, smallest first,
 * and handles taps on them. The first list comes from the JSON passed to newInstance, and
 * updateData replaces it with a fresh parse that it hands to the adapter. A tap goes through
 * GiftItemListener to exchangeGift, which indexes this same sorted list, so the list and the
 * adapter's contents must stay in step. A gift that costs more than the user's cash gives a toast;
 * any other opens a confirm dialog carrying the gift's id.
 */
package taltenor.play.com.bom.ui.gift;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.response.gift.Gift;
import taltenor.play.com.bom.response.gift.GiftResponse;
import taltenor.play.com.bom.ui.adapter.GiftAdapter;
import taltenor.play.com.bom.ui.dialog.RequestDialog;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.ui.recycler.RecyclerItemTouchListener;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class GiftListFragment extends ServiceFragment {

    private RecyclerView recyclerView;

    private GiftAdapter adapter;
    /**
     * Its order matches adapter positions; updates replace the list rather than change it in
     * place.
     */
    private ArrayList<Gift> gifts = new ArrayList<>();
    private String responseJson;
    private GridLayoutManager layoutManager;

    public static GiftListFragment newInstance(String json) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle args = new Bundle();
        args.putString("response", json);
        fragment.setArguments(args);
        return fragment;
    }

    public GiftListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            responseJson = getArguments().getString("response");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gift, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GiftResponse response = parseJson(responseJson, GiftResponse.class);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rcGameType);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(GameApplication.getContext(), 3);
        layoutManager.generateLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager.onScrollStateChanged(R.dimen.large_margin);
        recyclerView.setLayoutManager(layoutManager);
        // Copying into a new ArrayList lets the sort reorder this list without reordering the
        // parsed response's own list.
        gifts = new ArrayList<>(response.getList());
        sortByPrice();
        adapter = new GiftAdapter(GameApplication.getContext(), R.layout.item_game_gift, gifts);
        recyclerView.setAdapter(adapter);
        // The touch listener is added once per view, not on every resume.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new GiftItemListener(this)));
    }

    private void sortByPrice() {
        Collections.sort(gifts, new GiftPriceComparator(this));
    }

    public void updateData(JSONObject object) {
        Log.e("updateData", object.toString());
        GiftResponse response = parseJson(object.toString(), GiftResponse.class);
        // A new list object each time; adapter.setItems receives it, so later taps index the same
        // items the grid shows.
        gifts = new ArrayList<>(response.getList());
        sortByPrice();
        adapter.setItems(gifts);
    }

    public void exchangeGift(int position) {
        Gift gift = gifts.get(position);
        // A price equal to the cash is allowed, e.g. a price of 500 with 500 cash opens the
        // dialog.
        if (gift.getPrice() > UserManager.getInstance().getUserInfo().getCash()) {
            Toast.makeText(GameApplication.getContext(), String.format("Bạn không đủ %s để đổi vật phẩm này.", ConfigManager.getInstance().getConfig().getCurrency()), Toast.LENGTH_LONG).show();
        } else {
            // The 0 and the gift id, narrowed to int, go to RequestDialog, which handles the
            // confirmation.
            RequestDialog requestDialog = RequestDialog.newInstance("Đổi Phần Thưởng", String.format("Bạn có muốn đổi %s không ?", gift.getName()), "Đồng ý", "Đóng", 0, (int) gift.getId());
            requestDialog.show(getFragmentManager(), "config_succesDialog");
        }
    }
}
