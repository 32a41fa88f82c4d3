/*
 * Binds each friend entry (an InvitePlay) into a list row showing name, formatted cash, level and
 * avatar, plus chat and unfriend buttons. Rows are inflated once and their child views cached in a
 * FriendViewHolder stored as the row's tag, so recycled rows skip the lookups. Both buttons
 * forward clicks to the one listener passed to the constructor and carry the row's item as their
 * tag, which is how that listener learns which friend was clicked.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.response.invite.InvitePlay;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class FriendListAdapter extends BaseListAdapter<InvitePlay> {

  /**
   * Shared by the chat and unfriend buttons of every row; it must tell them apart by the clicked
   * view, because both carry the same tag.
   */
  private View.OnClickListener clickListener;

  public FriendListAdapter(Context context, int resource, ArrayList<InvitePlay> objects,
      View.OnClickListener clickListener) {
    super(context, resource, objects);
    this.clickListener = clickListener;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    FriendViewHolder holder;
    // A null convertView means no recycled row is available, so the layout is inflated and its
    // views are looked up once.
    if (convertView == null) {
      convertView = inflater.inflate(layoutResource, null);

      holder = new FriendViewHolder();
      holder.userNameView = (TextView) convertView.findViewById(R.id.tvUserName);
      holder.coinsView = (TextView) convertView.findViewById(R.id.tvPlayerCoins);
      holder.levelView = (TextView) convertView.findViewById(R.id.tvLevel);
      holder.avatarView =
          (CircleImageNetworkView) convertView.findViewById(R.id.ivAvatar);

      holder.chatButton = (TextView) convertView.findViewById(R.id.btnChat);
      holder.unfriendButton = (TextView) convertView.findViewById(R.id.btnUnFriend);
      convertView.setTag(holder);
    } else {
      holder = (FriendViewHolder) convertView.getTag();
    }

    InvitePlay item = getItem(position);
    if (item != null) {
      holder.userNameView.setText(item.getUsername());
      holder.coinsView.setText(MoneyFormatter.formatMoney(item.getCash()));
      holder.levelView.setText(String.valueOf(item.getLevel()));
      holder.avatarView.loadImage(getContext(), item.getAvatar() != null ? item.getAvatar() : "");

      holder.unfriendButton.setTag(getItem(position));
      holder.unfriendButton.setOnClickListener(clickListener);
      holder.chatButton.setTag(getItem(position));
      holder.chatButton.setOnClickListener(clickListener);
    }

    return convertView;
  }
}
