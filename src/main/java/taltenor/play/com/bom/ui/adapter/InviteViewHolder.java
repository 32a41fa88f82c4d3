/*
 * Holds the name, level and avatar views of an InviteAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;

class InviteViewHolder {

    TextView userNameText;
    TextView levelText;

    CircleImageNetworkView avatarView;
}
