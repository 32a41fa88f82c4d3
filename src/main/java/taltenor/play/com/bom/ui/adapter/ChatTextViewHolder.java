/*
 * Holds the single text view of a ChatTextAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import taltenor.play.com.bom.ui.customview.TextView;

class ChatTextViewHolder {

    TextView chatText;
}
