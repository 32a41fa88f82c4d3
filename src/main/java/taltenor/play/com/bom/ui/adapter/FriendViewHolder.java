/*
 * Caches a friend row's child views so getView looks them up only when the row is first inflated.
 */
package taltenor.play.com.bom.ui.adapter;

import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;

class FriendViewHolder {
  TextView userNameView;
  TextView coinsView;
  TextView levelView;
  CircleImageNetworkView avatarView;
  TextView chatButton;
  TextView unfriendButton;
}
