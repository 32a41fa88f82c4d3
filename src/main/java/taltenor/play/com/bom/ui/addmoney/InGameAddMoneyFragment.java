/*
 * Hosts AddMoneyFragment inside a dialog. onViewCreated places a new AddMoneyFragment with screen
 * type 1 in containerMoney using slide animations, and wires the close button to dismiss the
 * dialog. Server replies come in through onResponse, which passes the JSON to that child's
 * handleResponse only while the container holds an AddMoneyFragment; otherwise the reply is
 * dropped.
 */
package taltenor.play.com.bom.ui.addmoney;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.ui.dialog.BaseDialog;

import ick.Rikgame.rickvi2017.R;

public class InGameAddMoneyFragment extends BaseDialog {

    public static InGameAddMoneyFragment newInstance() {
        InGameAddMoneyFragment fragment = new InGameAddMoneyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public InGameAddMoneyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_money_in_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AddMoneyFragment addMoneyFragment = AddMoneyFragment.newInstance(1);
        if(addMoneyFragment != null) {
            // The animations are enter slide_in_left, none for exit or pop-enter, and
            // slide_out_left for pop-exit.
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_left).replace(R.id.containerMoney, addMoneyFragment, "money_ingame_item").commit();
        }
        getView().findViewById(R.id.btnClose).setOnClickListener(new InGameCloseListener(this));
    }

    public void onResponse(String json) {
        Log.e("sddddddddddddddddd", "response :"+json);
        // commit() runs later, so a reply that arrives before the transaction has run finds no
        // child and is dropped.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.containerMoney);
        if(fragment != null && fragment instanceof AddMoneyFragment) {
            AddMoneyFragment addMoneyFragment = (AddMoneyFragment) fragment;
            addMoneyFragment.handleResponse(json);
        }
    }
}
