/*
 * Lists Tygia entries, each row showing the entry's money and virtual amounts, both formatted by
 * MoneyFormatter.formatMoney. Row views are inflated once, and the two text views are cached in a
 * RateViewHolder stored as the tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.response.money.Tygia;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class RateAdapter extends BaseListAdapter<Tygia> {

    public RateAdapter(Context context, int layoutId,
                       ArrayList<Tygia> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RateViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new RateViewHolder();

            holder.moneyText = (TextView)convertView.findViewById(R.id.tvMoney);
            holder.chipText = (TextView)convertView.findViewById(R.id.tvChip);

            convertView.setTag(holder);
        } else {
            holder = (RateViewHolder) convertView.getTag();
        }

        Tygia rate = getItem(position);

        // A null entry leaves both texts as they were on the reused view.
        if (rate != null) {
            holder.moneyText.setText(MoneyFormatter.formatMoney(rate.getMoney()));
            holder.chipText.setText(MoneyFormatter.formatMoney(rate.getVirtualAmt()));
         }

        return convertView;
    }
}
