/*
 * Holds a HistoryAdapter row's views: the status, eight pot-total texts in parse order, the total
 * money, and three dice images.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.ImageView;

import taltenor.play.com.bom.ui.customview.TextView;

class HistoryViewHolder {

    TextView statusText;
    // xac xac bau cua
    TextView caText;
    TextView cuaText;
    TextView gaText;
    TextView huouText;
    TextView tomText;
    TextView bauText;

    TextView x2Text;
    TextView x3Text;

    TextView totalMoneyText;

    // ket qua
    ImageView dice1Image;
    ImageView dice2Image;
    ImageView dice3Image;
}
