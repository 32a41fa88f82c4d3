/*
 * Fills one row per BauCuaResult with its status, its total bet with the configured currency,
 * eight pot totals and three dice images. Pot totals and dice faces arrive as strings that
 * CardParser.parseIntegers splits on "#" into integer lists. The pot values are written to fixed
 * views by index, and each dice face from 1 to 6 is mapped to its history icon. All views come
 * from a HistoryViewHolder cached in the row's tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.response.xocdia.BauCuaResult;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.CardParser;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class HistoryAdapter extends BaseListAdapter<BauCuaResult> {

    public HistoryAdapter(Context context, int layoutId,
                          ArrayList<BauCuaResult> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new HistoryViewHolder();

            holder.statusText = (TextView)convertView.findViewById(R.id.tvStt);
            holder.caText = (TextView)convertView.findViewById(R.id.tvCa);
            holder.cuaText = (TextView)convertView.findViewById(R.id.tvCua);
            holder.gaText = (TextView)convertView.findViewById(R.id.tvGa);
            holder.huouText = (TextView)convertView.findViewById(R.id.tvHuou);
            holder.tomText = (TextView)convertView.findViewById(R.id.tvTom);
            holder.bauText = (TextView)convertView.findViewById(R.id.tvBau);
            holder.x2Text = (TextView)convertView.findViewById(R.id.tvX2);
            holder.x3Text = (TextView)convertView.findViewById(R.id.tvX3);
            holder.totalMoneyText = (TextView)convertView.findViewById(R.id.tvTotalMoney);
            holder.dice1Image = (ImageView)convertView.findViewById(R.id.ivR1);
            holder.dice2Image = (ImageView)convertView.findViewById(R.id.ivR2);
            holder.dice3Image = (ImageView)convertView.findViewById(R.id.ivR3);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        BauCuaResult baucua = getItem(position);

        if (baucua != null) {
            holder.statusText.setText(String.valueOf(baucua.getStatus()));

            // tong cuoc
            holder.totalMoneyText.setText(String.format("%d ",baucua.getTotalBet()) + ConfigManager.getInstance().getConfig().getCurrency());

            // Indexes 0–7 are read without a size check, so fewer than eight parsed values throws
            // IndexOutOfBoundsException; x2 and x3 take the seventh and eighth values.
            ArrayList<Integer> potValues = CardParser.getInstance()
				.parseIntegers(baucua.getPotTotals(), "#");
            holder.caText.setText(String.valueOf(potValues.get(0)));
            holder.cuaText.setText(String.valueOf(potValues.get(1)));
            holder.gaText.setText(String.valueOf(potValues.get(2)));
            holder.huouText.setText(String.valueOf(potValues.get(3)));
            holder.tomText.setText(String.valueOf(potValues.get(4)));
            holder.bauText.setText(String.valueOf(potValues.get(5)));
            holder.x2Text.setText(String.valueOf(potValues.get(6)));
            holder.x3Text.setText(String.valueOf(potValues.get(7)));

            // ket qua xuc xac
            ArrayList<Integer> diceFaces = CardParser.getInstance()
				.parseIntegers(baucua.getCards(), "#");

            // One icon id per die. A slot stays 0 when its face is outside 1–6 or when fewer than
            // three faces are parsed, and a fourth face would throw
            // ArrayIndexOutOfBoundsException.
            int[] xucxacIds = new int[3];

            for (int i=0;i<diceFaces.size();i++) {

                // For example, faces [2, 5, 6] fill the three slots with the cua, tom and bau
                // icons.
                switch (diceFaces.get(i)) {

                    case 1:// ca
                        xucxacIds[i] = R.raw.icon_bc_history_ca;
                        break;
                    case 2:// cua
                        xucxacIds[i] = R.raw.icon_bc_history_cua;
                        break;
                    case 3:// ga
                        xucxacIds[i] = R.raw.icon_bc_history_ga;
                        break;
                    case 4:// nai
                        xucxacIds[i] = R.raw.icon_bc_history_huou;
                        break;
                    case 5:// tom
                        xucxacIds[i] = R.raw.icon_bc_history_tom;
                        break;
                    case 6:// bau
                        xucxacIds[i] = R.raw.icon_bc_history_bau;
                        break;
                }
            }

            // set du lieu
            try {
                // All three loads share one try, so a failure on an earlier die leaves the later
                // dice images unchanged.
                holder.dice1Image.setImageDrawable(BitmapLoader.loadDrawable(getContext(), xucxacIds[0] ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
                holder.dice2Image.setImageDrawable(BitmapLoader.loadDrawable(getContext(), xucxacIds[1] ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
                holder.dice3Image.setImageDrawable(BitmapLoader.loadDrawable(getContext(), xucxacIds[2] ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return convertView;
    }
}
