/*
 * Lists invitable players, one per row, showing each player's name, level and circular network
 * avatar. The click listener given to the constructor is kept in a field. getView fills each row
 * through an InviteViewHolder cached as the row's tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.response.invite.InvitePlay;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class InviteAdapter extends BaseListAdapter<InvitePlay> {

    private View.OnClickListener clickListener;

    public InviteAdapter(Context context, int layoutId,
                         ArrayList<InvitePlay> items, View.OnClickListener clickListener) {
        super(context, layoutId, items);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InviteViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new InviteViewHolder();

            holder.userNameText = (TextView)convertView.findViewById(R.id.tvUserName);
            holder.levelText = (TextView)convertView.findViewById(R.id.tvLevel);
            holder.avatarView = (CircleImageNetworkView)convertView.findViewById(R.id.ivAvatar);

            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }

        InvitePlay player = getItem(position);

        // A null player leaves a reused row showing the previous player's data.
        if (player != null) {
            holder.userNameText.setText(player.getUsername());
            holder.levelText.setText(String.valueOf(player.getLevel()));
            // A null avatar is replaced before loadImage is called, so the view never receives
            // null.
            holder.avatarView.loadImage(getContext(),player.getAvatar() != null ? player.getAvatar() : "");
        }

        return convertView;
    }
}
