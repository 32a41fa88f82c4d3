/*
 * Shows the card top-up screen: three buttons that each open AddMoneyDialog with their own type
 * number, above a list of rates. The rates come from the JSON passed to newInstance. onCreate
 * reads it back from the arguments, and onViewCreated parses it, takes the entry of type 2 and
 * sorts its items by virtual amount, smallest first.
 */
package taltenor.play.com.bom.ui.addmoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import taltenor.play.com.bom.response.money.Tygia;
import taltenor.play.com.bom.response.money.TypeAddMoneyResponse;
import taltenor.play.com.bom.response.money.TypeTygia;
import taltenor.play.com.bom.ui.adapter.RateAdapter;
import taltenor.play.com.bom.ui.dialog.AddMoneyDialog;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Collections;

public class CardMoneyFragment extends ServiceFragment implements
        View.OnClickListener {

    private ListView tygiaList;
    private RateAdapter tygiaAdapter;
    private ArrayList<Tygia> tygiaItems;
    /**
     * -1 until a button is clicked; each button then stores 1, 2 or 3 and passes it to the dialog.
     */
    private int selectedType = -1;
    private String responseJson;

    public static CardMoneyFragment newInstance(String response) {
        CardMoneyFragment fragment = new CardMoneyFragment();
        Bundle args = new Bundle();
        args.putString("response", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            responseJson = getArguments().getString("response");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_money, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btnMoneyViettel).setOnClickListener(this);
        getView().findViewById(R.id.btnMoneyMobi).setOnClickListener(this);
        getView().findViewById(R.id.btnMoneyVina).setOnClickListener(this);

        tygiaList = (ListView) getView().findViewById(R.id.lvTygia);
        // If several entries have type 2, the last one wins; if none does, tygiaItems stays null
        // and the list gets no adapter.
        for (TypeTygia item : parseJson(responseJson, TypeAddMoneyResponse.class).getList()) {
            if (item.getType() == 2) {
                tygiaItems = new ArrayList<>(item.getList());
            }
        }

        if (tygiaItems != null) {
            // The items are sorted before the adapter is built, so row positions follow the
            // ascending amounts.
            Collections.sort(tygiaItems, new TygiaComparator(this));
            tygiaAdapter = new RateAdapter(getActivity(), R.layout.item_game_tg, tygiaItems);
            tygiaList.setAdapter(tygiaAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMoneyViettel:
                selectedType = 1;
                AddMoneyDialog.newInstance(selectedType).show(getActivity().getSupportFragmentManager(), "addmoney_game");
                break;
            case R.id.btnMoneyVina:
                selectedType = 3;
                AddMoneyDialog.newInstance(selectedType).show(getActivity().getSupportFragmentManager(), "addmoney_game");
                break;
            case R.id.btnMoneyMobi:
                selectedType = 2;
                AddMoneyDialog.newInstance(selectedType).show(getActivity().getSupportFragmentManager(), "addmoney_game");
                break;
        }
    }
}
