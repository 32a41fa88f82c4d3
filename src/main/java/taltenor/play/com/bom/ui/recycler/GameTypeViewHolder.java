/*
 * Caches the game-type ImageView of a RecyclerView row, found once by id when the holder is
 * created, so binding does not search the row again.
 */
package taltenor.play.com.bom.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import ick.Rikgame.rickvi2017.R;

public class GameTypeViewHolder extends RecyclerView.ViewHolder {

    public ImageView gameTypeIcon;

    public GameTypeViewHolder(View itemView) {
        super(itemView);
        gameTypeIcon = itemView.findViewById(R.id.ivGameType);
    }
}
