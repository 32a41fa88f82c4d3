/*
 * Holds the dot image and its enclosing frame for a DotAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

class DotViewHolder {

    ImageView dotImage;
    FrameLayout historyFrame;
}
