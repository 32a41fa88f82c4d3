/*
 * Holds the eight views of one ranking row, found once when the row is inflated and kept as its
 * tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;

class RankingViewHolder {
    ImageView topIcon;
    taltenor.play.com.bom.ui.customview.TextView rankView, coinsView, nameView, statusView, levelView;
    CircleImageNetworkView avatarView;
    RoundCornerProgressBar levelBar;
}
