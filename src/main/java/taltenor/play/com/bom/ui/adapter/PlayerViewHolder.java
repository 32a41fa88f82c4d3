/*
 * Holds the PlayerView of a PlayerAdapter row.
 */
package taltenor.play.com.bom.ui.adapter;

import taltenor.play.com.bom.ui.customview.PlayerView;

class PlayerViewHolder {

    PlayerView playerView;
}
