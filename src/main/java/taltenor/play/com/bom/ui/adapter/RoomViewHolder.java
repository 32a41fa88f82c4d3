/*
 * Holds one room row's views, found once on inflation and kept as the row's tag; RoomAdapter
 * disables both seek bars right after the lookup.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import taltenor.play.com.bom.ui.customview.AutoSizeTextView;

class RoomViewHolder {
    taltenor.play.com.bom.ui.customview.TextView indexView;
    AutoSizeTextView nameView;
    taltenor.play.com.bom.ui.customview.TextView coinsView;
    LinearLayout playersLayout;
    SeekBar numberBar, playingBar;
    taltenor.play.com.bom.ui.customview.TextView playerCountView;
}
