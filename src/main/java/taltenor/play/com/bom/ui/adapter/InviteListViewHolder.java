/*
 * Caches an invite row's child views, filled once on inflation and reused while the row is
 * recycled.
 */
package taltenor.play.com.bom.ui.adapter;

import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;

class InviteListViewHolder {
  TextView userNameView;
  TextView coinsView;
  TextView levelView;
  CircleImageNetworkView avatarView;
  TextView inviteButton;
}
