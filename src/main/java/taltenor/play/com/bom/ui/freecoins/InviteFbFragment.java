/*
 * Shows a Facebook invite page whose hint names the configured currency and forwards the invite
 * button tap to the host activity through InviteFbListener.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.ui.fragment.ServiceFragment;

import ick.Rikgame.rickvi2017.R;

public class InviteFbFragment extends ServiceFragment implements View.OnClickListener {

    /**
     * Set in onAttach from the host activity; stays null when the activity does not implement
     * InviteFbListener, since the cast failure is only printed.
     */
    private InviteFbListener listener;

    public static InviteFbFragment newInstance() {
        InviteFbFragment fragment = new InviteFbFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (InviteFbListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_fb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btnFBInvite).setOnClickListener(this);
        TextView textView = (TextView) getView().findViewById(R.id.tvFBHint);
        // The hint string is a format pattern filled with the currency from ConfigManager's
        // config.
        String text = String.format(getString(R.string.invite_fb_hint), ConfigManager.getInstance().getConfig().getCurrency());
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFBInvite:
                // Relies on onAttach having stored the activity as the listener; the invite itself
                // is carried out by the activity.
                listener.onInvite();
                break;
        }
    }
}
