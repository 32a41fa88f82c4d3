/*
 * Lists past results from a BCHistoryResponse and offers a checkbox whose state is reported to the
 * host activity. newInstance puts the history and the initial checkbox state into the arguments,
 * and onCreate reads them back. onViewCreated then fills a HistoryAdapter and wires the checkbox
 * to HistoryCheckedListener. The close button removes whatever fragment is registered under
 * RESULT_KEY, so it closes this dialog only when the dialog was added with that tag.
 */
package taltenor.play.com.bom.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.response.xocdia.BCHistoryResponse;
import taltenor.play.com.bom.ui.adapter.HistoryAdapter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class BauCuaHistoryDialog extends DialogFragment implements View.OnClickListener {

    private BCHistoryResponse history;
    private HistoryAdapter adapter;

    private CheckBox showResultCheck;
    private ListView historyList;
    private boolean showResult;

    /**
     * Tag that the close button looks up in the fragment manager; show the dialog under this tag
     * for close to work.
     */
    public static String RESULT_KEY = "bc_result_hr";

    /**
     * Package-private so HistoryCheckedListener can reach it; set in onAttach.
     */
    ShowResultListener listener;

    public static BauCuaHistoryDialog newInstance(BCHistoryResponse result, boolean showResult) {
        BauCuaHistoryDialog dialog = new BauCuaHistoryDialog();

        Bundle args = new Bundle();
        args.putParcelable("datas_hr", result);
        args.putBoolean("datas_ckr", showResult);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            history = getArguments().getParcelable("datas_hr");
            showResult = getArguments().getBoolean("datas_ckr");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement ShowResultListener.
        listener = (ShowResultListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bau_cua_history_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // The root also routes to onClick, where no case matches, so clicks on the background do
        // nothing.
        getView().findViewById(R.id.root).setOnClickListener(this);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);

        showResultCheck = (CheckBox) getView().findViewById(R.id.cbShowResult);
        historyList = (ListView) getView().findViewById(R.id.lvBauCuaHistory);

        // Set before the listener is attached, so restoring the initial state does not notify the
        // activity.
        showResultCheck.setChecked(showResult);
        showResultCheck.setOnCheckedChangeListener(new HistoryCheckedListener(this));

        // history must be non-null here, which needs the arguments from newInstance; the results
        // are copied into a new list for the adapter.
        adapter = new HistoryAdapter(GameApplication.getContext(), R.layout.item_bc_hs, new ArrayList<>(history.getResults()));
        historyList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose: {
                Fragment frag = getActivity().getSupportFragmentManager().findFragmentByTag(RESULT_KEY);
                if (frag != null) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.remove(frag);
                    ft.commit();
                }
                break;
            }
        }
    }
}
