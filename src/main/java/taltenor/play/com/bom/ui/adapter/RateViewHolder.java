/*
 * Holds the money and chip text views of a RateAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import taltenor.play.com.bom.ui.customview.TextView;

class RateViewHolder {

    TextView moneyText;

    TextView chipText;
}
