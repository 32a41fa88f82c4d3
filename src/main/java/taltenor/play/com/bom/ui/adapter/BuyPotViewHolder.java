/*
 * Caches the root layout, the player and money texts and the pot-type image of one BuyPotAdapter
 * row.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import taltenor.play.com.bom.ui.customview.TextView;

class BuyPotViewHolder {

    LinearLayout rootLayout;
    TextView playerText;
    TextView moneyText;
    ImageView typeImage;
}
