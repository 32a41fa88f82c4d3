/*
 * Holds the user name, message text and emoticon image views of a ChatAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.ImageView;

import taltenor.play.com.bom.ui.customview.TextView;

class ChatViewHolder {

    TextView userNameText;
    TextView contentText;

    ImageView emoticonImage;
}
