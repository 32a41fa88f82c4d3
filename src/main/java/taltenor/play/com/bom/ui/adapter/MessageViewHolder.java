/*
 * Caches a message row's child views, including the icon whose visibility depends on the entry's
 * read value.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.ImageView;

import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;

class MessageViewHolder {
  TextView senderNameView;
  TextView contentView;
  ImageView newsImageView;
  CircleImageNetworkView avatarView;
  TextView dateView;
}
