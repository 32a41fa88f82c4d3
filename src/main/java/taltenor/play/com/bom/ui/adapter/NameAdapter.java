/*
 * Shows one name string per row in the layout's tvName view. Rows are reused through a
 * NameViewHolder held in the view's tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class NameAdapter extends BaseListAdapter<String> {

    public NameAdapter(Context context, int layoutId,
                       ArrayList<String> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NameViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new NameViewHolder();

            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(holder);
        } else {
            holder = (NameViewHolder) convertView.getTag();
        }

        String user = getItem(position);

        // A null name is skipped, so a reused row keeps its earlier text.
        if (user != null) {
            holder.nameText.setText(user);
        }

        return convertView;
    }
}
