/*
 * Feeds a FancyCoverFlow carousel with invitation cards, one InviteDialogView per
 * InviteNewResponse, each showing the invite's message with OK and cancel buttons. Both buttons of
 * every card report to the single listener given at construction, which finds the invite through
 * the position tag and getInvite. The adapter keeps the list reference it is given, and
 * updateInvites replaces it and tells the view to redraw.
 */
package taltenor.play.com.bom.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import taltenor.play.com.bom.response.invite.InviteNewResponse;
import taltenor.play.com.bom.ui.customview.InviteDialogView;

import java.util.ArrayList;

public class InviteCoverFlowAdapter extends FancyCoverFlowAdapter {

  private ArrayList<InviteNewResponse> inviteList;
  private View.OnClickListener clickListener;

  @Override public Object getItem(int position) {
    return getInvite(position);
  }

  public InviteCoverFlowAdapter(ArrayList<InviteNewResponse> data,
      View.OnClickListener clickListener) {
    this.inviteList = data;
    this.clickListener = clickListener;
  }

  @Override public int getCount() {
    return inviteList.size();
  }

  public InviteNewResponse getInvite(int position) {
    return inviteList.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getCoverFlowItem(int position, View reuse, ViewGroup viewGroup) {
    InviteDialogView inviteDialogView;
    // A recycled view is reused after casting; only a new card gets wrap-content layout params,
    // wrapped in the carousel's own LayoutParams type.
    if (reuse != null) {
      inviteDialogView = (InviteDialogView) reuse;
    } else {
      inviteDialogView = new InviteDialogView(viewGroup.getContext());
      inviteDialogView.setLayoutParams(new FancyCoverFlow.LayoutParams(
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT)));
    }
    InviteNewResponse invite = getInvite(position);
    inviteDialogView.getTvContent().setText(invite.getMsg());
    inviteDialogView.getBtnOk().setOnClickListener(clickListener);
    inviteDialogView.getBtnCancel().setOnClickListener(clickListener);
    // the buttons carry the item position for the click listener
    inviteDialogView.getBtnOk().setTag(position);
    inviteDialogView.getBtnCancel().setTag(position);
    return inviteDialogView;
  }

  public void updateInvites(ArrayList<InviteNewResponse> data) {
    // A null list keeps the current data, but the view is still notified to refresh.
    if (data != null) {
      setInviteList(data);
    }
    notifyDataSetChanged();
  }

  public void setInviteList(ArrayList<InviteNewResponse> inviteList) {
    this.inviteList = inviteList;
  }
}
