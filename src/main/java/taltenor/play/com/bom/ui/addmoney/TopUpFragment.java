/*
 * Builds the top-up screen from a JSON string handed in through newInstance. onCreate reads that
 * string and the SMS chooser setting. onViewCreated parses the string, keeps the rate list of the
 * last group whose type is 1, sorts it by virtual amount and binds the same list to a vertical
 * ListView and a horizontal RecyclerView. A pay button click reaches onClick with its rate as the
 * view tag, and onClick either opens the operator chooser dialog or passes the rate to sendSms,
 * which opens a messaging app.
 */
package taltenor.play.com.bom.ui.addmoney;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.parser.SettingsManager;
import taltenor.play.com.bom.response.money.Tygia;
import taltenor.play.com.bom.response.money.TypeAddMoneyResponse;
import taltenor.play.com.bom.response.money.TypeTygia;
import taltenor.play.com.bom.ui.adapter.ExchangeRateAdapter;
import taltenor.play.com.bom.ui.adapter.RateAdapter;
import taltenor.play.com.bom.ui.dialog.TelephonyServiceDialog;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.util.DeviceUtil;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopUpFragment extends ServiceFragment implements View.OnClickListener {
    /**
     * Bundle key that newInstance writes the response under and onCreate reads it back from.
     */
    private static final String ARG_RESPONSE = "response";

    /**
     * Rates of the type 1 group in ascending virtual amount, shared by both adapters; stays null
     * when the response has no type 1 group.
     */
    private ArrayList<Tygia> tygias;
    private String response;

    private ListView listView;
    private RateAdapter tygiaAdapter;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private ExchangeRateAdapter addMoneyAdapter;

    /**
     * Read once in onCreate, so a change to the setting only applies to a fragment created
     * afterwards.
     */
    private boolean showSmsChooser;

    /**
     * Keeps the response in the arguments bundle rather than a field, so a fragment the system
     * recreates through the empty constructor still gets the same data.
     */
    public static TopUpFragment newInstance(String response) {
        TopUpFragment fragment = new TopUpFragment();
        Bundle args = new Bundle();

        args.putString(ARG_RESPONSE, response);
        fragment.setArguments(args);

        return fragment;
    }

    public TopUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            response = getArguments().getString(ARG_RESPONSE);
        }

        showSmsChooser = SettingsManager.getInstance(GameApplication.getInstance()).isSmsChooserEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_smsmoney, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) getView().findViewById(R.id.lvTygia);
        // The response is parsed here, on each view creation, so the lists are rebuilt from the
        // stored string whenever the view is recreated.
        List<TypeTygia> tygiaList = parseJson(response, TypeAddMoneyResponse.class).getList();
        // the last entry of type 1 wins
        for (TypeTygia tygia : tygiaList) {
            if (tygia.getType() == 1L) {
                // Copying into a new ArrayList means the sort below reorders only this copy, not
                // the list held by the parsed response.
                tygias = new ArrayList<>(tygia.getList());
            }
        }

        if (tygias != null) {
            // Collections.sort is stable, so rates with equal amounts keep their response order;
            // for example, amounts 50000, 10000, 20000 come out as 10000, 20000, 50000.
            Collections.sort(tygias, new SmsTygiaComparator());
            tygiaAdapter = new RateAdapter(getActivity(), R.layout.item_game_tg, tygias);
            listView.setAdapter(tygiaAdapter);
        }

        recyclerView = (RecyclerView) getView().findViewById(R.id.rcGameType);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(GameApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.generateLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager.onScrollStateChanged(R.dimen.large_margin);

        recyclerView.setLayoutManager(layoutManager);

        // Passes this fragment as the listener so the adapter's pay buttons reach onClick, and
        // reuses the sorted list so both views show the same order.
        addMoneyAdapter = new ExchangeRateAdapter(GameApplication.getInstance(), R.layout.item_sms_add_money, tygias, this);
        recyclerView.setAdapter(addMoneyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNap:
                // The cast relies on the adapter having set the clicked button's tag to its Tygia.
                Tygia tygia = (Tygia) v.getTag();
                // When the chooser is enabled the dialog receives the rate; otherwise the SMS
                // intent is started here directly.
                if (showSmsChooser) {
                    TelephonyServiceDialog telephonyServiceDialogFragment = TelephonyServiceDialog.newInstance(tygia);
                    telephonyServiceDialogFragment.show(getActivity().getSupportFragmentManager(), "choose_tele");
                } else {
                    sendSms(tygia);
                }

                break;

            default:
                break;
        }
    }

    private void sendSms(Tygia tygia) {
        // A rate without SMS details does nothing when clicked.
        if (tygia.getSms() != null) {
            Uri uri = Uri.parse("tel:" + tygia.getSms().getNumber());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("address", tygia.getSms().getNumber());

            // A non-empty name from getSimOperatorName2 selects getSyntax1 as the message body; an
            // empty or null name selects getSyntax2.
            if (!TextUtils.isEmpty(DeviceUtil.getSimOperatorName2(getActivity()))) {
                intent.putExtra("sms_body", tygia.getSms().getSyntax1());
            } else {
                intent.putExtra("sms_body", tygia.getSms().getSyntax2());
            }

            intent.setType("vnd.android-dir/mms-sms");

            getActivity().startActivity(intent);
        }
    }
}
