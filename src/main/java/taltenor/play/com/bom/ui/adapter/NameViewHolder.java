/*
 * Holds the single name text view of a NameAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import taltenor.play.com.bom.ui.customview.TextView;

class NameViewHolder {

    TextView nameText;
}
