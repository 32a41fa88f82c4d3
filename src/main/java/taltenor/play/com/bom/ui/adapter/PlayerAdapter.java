/*
 * Shows each Player through the PlayerView found in the inflated row. getView hands the row's
 * player to that view and then asks it to refresh, and a PlayerViewHolder in the tag avoids
 * repeated lookups.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.ui.customview.PlayerView;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class PlayerAdapter extends BaseListAdapter<Player> {

    public PlayerAdapter(Context context, int layoutId,
                         ArrayList<Player> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PlayerViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new PlayerViewHolder();

            holder.playerView = (PlayerView)convertView.findViewById(R.id.pvPlayer);

            convertView.setTag(holder);
        } else {
            holder = (PlayerViewHolder) convertView.getTag();
        }

        Player user = getItem(position);

        if (user != null) {
            // updatePlayerInfo takes no argument, so the player for this row is set on the view
            // before the refresh call.
            holder.playerView.setmPlayer(user);
            holder.playerView.updatePlayerInfo();
        }

        return convertView;
    }
}
