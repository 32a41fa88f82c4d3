/*
 * Holds the one image view of an EmoticonAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.ImageView;

class EmoticonViewHolder {

    ImageView emoticonImage;
}
