/*
 * Shows News items in a ListView, one row per item with its title and date, inflating a row only
 * when none is offered for reuse.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.response.tintuc.News;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class NewsAdapter extends BaseListAdapter<News> {

    public NewsAdapter(Context context, int layoutResource, ArrayList<News> listNewss) {
        super(context, layoutResource, listNewss);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            // A new row is inflated without a parent, its two text views are looked up once and
            // kept in a NewsViewHolder set as the tag, so reused rows skip findViewById.
            convertView = inflater.inflate(layoutResource, null);
            holder = new NewsViewHolder();

            holder.title = (taltenor.play.com.bom.ui.customview.TextView) convertView.findViewById(R.id.tvNewsTitle);
            holder.content = (taltenor.play.com.bom.ui.customview.TextView) convertView.findViewById(R.id.tvNewsContent);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        News item = getItem(position);
        // On a null item the views keep whatever text the reused row already had.
        if (item != null) {
            holder.title.setText(item.getTitle());
            // The second text view shows the item's date.
            holder.content.setText(item.getDate());
        }
        return convertView;
    }
}
