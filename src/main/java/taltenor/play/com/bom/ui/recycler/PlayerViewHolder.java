/*
 * Holds a player row's name text, chip text and network avatar image, looked up by id once when
 * the row view is created.
 */
package taltenor.play.com.bom.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import taltenor.play.com.bom.ui.customview.NetworkImageView;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

public class PlayerViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView chipText;
    public NetworkImageView avatarView;

    public PlayerViewHolder(View v) {
        super(v);
        // The generic findViewById takes its type from each field, so a layout that uses another
        // view type for these ids throws ClassCastException at the assignment.
        nameText = v.findViewById(R.id.tvName);
        chipText = v.findViewById(R.id.tvChip);
        avatarView = v.findViewById(R.id.ivAvatar);
    }
}
