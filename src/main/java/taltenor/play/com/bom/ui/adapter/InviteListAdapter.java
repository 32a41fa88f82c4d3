/*
 * Binds players who can be invited into list rows showing name, formatted cash, level and avatar,
 * with one invite button per row. Row views are looked up once on inflation and cached in an
 * InviteListViewHolder kept in the row's tag. The invite button carries the row's InvitePlay as
 * its tag and reports to the listener passed in, so that listener reads the chosen player from the
 * clicked view.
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

public class InviteListAdapter extends BaseListAdapter<InvitePlay> {

  private View.OnClickListener clickListener;

  public InviteListAdapter(Context context, int resource, ArrayList<InvitePlay> objects,
      View.OnClickListener clickListener) {
    super(context, resource, objects);
    this.clickListener = clickListener;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    InviteListViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(layoutResource, null);

      holder = new InviteListViewHolder();
      holder.userNameView = (TextView) convertView.findViewById(R.id.tvUserName);
      holder.coinsView = (TextView) convertView.findViewById(R.id.tvPlayerCoins);
      holder.levelView = (TextView) convertView.findViewById(R.id.tvLevel);
      holder.avatarView =
          (CircleImageNetworkView) convertView.findViewById(R.id.ivAvatar);
      holder.inviteButton = (TextView) convertView.findViewById(R.id.btnInvite);
      convertView.setTag(holder);
    } else {
      holder = (InviteListViewHolder) convertView.getTag();
    }

    InvitePlay item = getItem(position);
    if (item != null) {
      holder.userNameView.setText(item.getUsername());
      holder.coinsView.setText(MoneyFormatter.formatMoney(item.getCash()));
      holder.levelView.setText(String.valueOf(item.getLevel()));
      // A null avatar is replaced by an empty string before it reaches loadImage.
      holder.avatarView.loadImage(getContext(), item.getAvatar() != null ? item.getAvatar() : "");

      // The tag is reset on every bind because a recycled row may still carry the previous item's
      // player.
      holder.inviteButton.setTag(getItem(position));
      holder.inviteButton.setOnClickListener(clickListener);
    }

    return convertView;
  }
}
