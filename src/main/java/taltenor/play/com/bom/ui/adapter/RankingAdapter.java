/*
 * Shows ranking entries in a ListView. Each row has the user's points formatted as money, the
 * level, name and avatar, plus a rank icon chosen from four drawables. Ranks 1, 2 and 3 each get
 * their own icon and view type, and every other rank shares the fourth. getItemViewType and
 * getView pick by the same switch, so a recycled row is only reused for an entry of the same type.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.response.ranking.UserTop;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class RankingAdapter extends BaseListAdapter<UserTop> {

    public RankingAdapter(Context context, int layoutResource, ArrayList<UserTop> listUserTop) {
        super(context, layoutResource, listUserTop);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankingViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResource, null);
            holder = new RankingViewHolder();

            // The eight views are found once per inflated row and kept in the tag, so reused rows
            // skip these lookups.
            holder.topIcon = (ImageView) convertView.findViewById(R.id.ivTop);
            holder.rankView = (TextView) convertView.findViewById(R.id.tvRanking);
            holder.coinsView = (TextView) convertView.findViewById(R.id.tvCoins);
            holder.levelView = (TextView) convertView.findViewById(R.id.tvLevel);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.avatarView = (CircleImageNetworkView) convertView.findViewById(R.id.ivAvatar);
            holder.levelBar = (RoundCornerProgressBar) convertView.findViewById(R.id.prLevel);
            convertView.setTag(holder);
        } else {
            holder = (RankingViewHolder) convertView.getTag();
        }
        UserTop itemUser = getItem(position);

        if (itemUser != null) {
            holder.coinsView.setText(MoneyFormatter.formatMoney(itemUser.getPoint()));

            holder.levelView.setText(String.valueOf(itemUser.getLevel()));

            holder.nameView.setText(itemUser.getUsername());
            // The status text is cleared for every row.
            holder.statusView.setText("");
            holder.avatarView.loadImage(getContext(), itemUser.getAvatar());
            // The rank is cast to int before matching, so rank 2 shows icon_top2; only ranks 1, 2
            // and 3 make topIcon visible.
            switch ((int) getItem(position).getRank()) {
                case 1:
                    holder.topIcon.setVisibility(View.VISIBLE);
                    try {
                        // Every load passes the same fixed string argument; a failure is logged
                        // and the icon keeps whatever drawable it already had.
                        holder.topIcon.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_top1, "add118@fpsMTRG", context.getResources()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    holder.topIcon.setVisibility(View.VISIBLE);
                    try {
                        holder.topIcon.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_top2, "add118@fpsMTRG", context.getResources()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    holder.topIcon.setVisibility(View.VISIBLE);
                    try {
                        holder.topIcon.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_top3, "add118@fpsMTRG", context.getResources()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Other ranks hide rankView. These rows have view type 3 and are only recycled
                    // for other such ranks, so the hidden state never reaches a top-three row.
                    holder.rankView.setVisibility(View.GONE);
                    try {
                        holder.topIcon.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_top, "add118@fpsMTRG", context.getResources()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // The count has to cover every type getItemViewType returns, and those lie in 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Rank 1 maps to 0, 2 to 1 and 3 to 2; any other value, including 0 or a negative rank,
        // maps to 3.
        switch ((int) getItem(position).getRank()) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            default:
                type = 3;
                break;
        }
        return type;
    }
}
