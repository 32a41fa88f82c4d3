/*
 * Shows pending game invitations in a cover flow, one parsed InviteNewResponse per entry, and lets
 * the player accept one, drop one or close the dialog. The first invite comes from the
 * "invite_data" argument, and addInvite can append more. The checkbox mirrors the inverted invite
 * setting. Accepting notifies the hosting activity's ZoneSelectListener and sends a quick-join
 * request, and closing or emptying the list removes the fragment tagged "Invite_Play_New".
 */
package taltenor.play.com.bom.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import taltenor.play.com.bom.manager.Settings;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.network.GameRequests;
import taltenor.play.com.bom.response.invite.InviteNewResponse;
import taltenor.play.com.bom.ui.adapter.InviteCoverFlowAdapter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class InviteDialog extends BaseDialog implements View.OnClickListener {
    private CheckBox inviteCheckBox;
    private FancyCoverFlow coverFlow;
    private InviteCoverFlowAdapter adapter;
    private String inviteData;
    /**
     * Backing list handed to the adapter; changes to it are pushed to the cover flow with
     * updateInvites.
     */
    private ArrayList<InviteNewResponse> invites = new ArrayList<>();
    private Fragment fragment;
    private ZoneSelectListener listener;

    public static InviteDialog newInstance(String data) {
        InviteDialog dialog = new InviteDialog();
        Bundle args = new Bundle();
        args.putString("invite_data", data);
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Stays null if the activity does not implement ZoneSelectListener, and accepting an
            // invite calls it.
            listener = (ZoneSelectListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            inviteData = bundle.getString("invite_data");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_invite_new_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inviteCheckBox = (CheckBox) getView().findViewById(R.id.cbInvite);
        coverFlow = (FancyCoverFlow) getView().findViewById(R.id.fancyCoverFlow);
        coverFlow.setReflectionEnabled(true);
        coverFlow.setReflectionRatio(0.4f);
        coverFlow.setReflectionGap(0);
        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        // The listener is attached before setChecked, so the initial check fires it and writes
        // back the same stored value the check was derived from.
        inviteCheckBox.setOnCheckedChangeListener(new InviteCheckListener(this));
        inviteCheckBox.setChecked(!Settings.getInstance().getInvite());
        adapter = new InviteCoverFlowAdapter(invites, this);
        coverFlow.setAdapter(adapter);
        // addInvite needs the adapter, so it can only run after this point.
        addInvite(inviteData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
                if (fragment != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                break;
            case R.id.btnOk:
                // The clicked view's tag must hold the Integer position of the invite in invites.
                Integer pos = (Integer) v.getTag();
                InviteNewResponse response = invites.get(pos);
                if (response != null) {
                    listener.onZoneSelected((int) response.getZoneId());
                    // Joins using the current user's id and the invite's match id and zone id; the
                    // zone id is narrowed to int for both calls.
                    sendVipRequest(GameRequests.quickJoinRoom(UserManager.getInstance().getUserInfo().getId(), response.getMatchId(), "", (int) response.getZoneId()).toString());
                }
                fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
                if (fragment != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                break;
            case R.id.btnCancel:
                Integer p = (Integer) v.getTag();
                // intValue selects the remove-by-index overload, whereas remove with the Integer
                // object would search for an equal element instead. With two invites, cancelling
                // tag 0 leaves one and refreshes the adapter, and cancelling the last one closes
                // the dialog.
                invites.remove(p.intValue());
                if (invites.size() > 0)
                    adapter.updateInvites(invites);
                else {
                    fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
                    if (fragment != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    }
                }
                break;
        }
    }
    public void addInvite(String data) {
        // parseJson is inherited; each call appends one entry, so repeated calls stack the invites
        // in arrival order.
        InviteNewResponse inviteResponse = parseJson(data, InviteNewResponse.class);
        invites.add(inviteResponse);
        adapter.updateInvites(invites);
    }
}
