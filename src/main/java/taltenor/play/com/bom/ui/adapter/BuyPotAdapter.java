/*
 * Renders BuyPotInfo entries as list rows in two layouts chosen by the sign of the entry's id. A
 * negative id gets the bg_baucua_bancua_buy background and the fixed label "Nhà cái bán :". Any
 * other id gets the bg_baucua_bancua_seft background and the player's name followed by "mua:".
 * getItemViewType makes the choice, and getView asks it again to pick its branch, so both must
 * stay in step with getViewTypeCount. Each row shows the formatted money with the configured
 * currency and an icon for pot type 1 to 6, using child views cached in a BuyPotViewHolder stored
 * as the row's tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.model.BuyPotInfo;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class BuyPotAdapter extends BaseListAdapter<BuyPotInfo> {

    public BuyPotAdapter(Context context, int layoutId,
                         ArrayList<BuyPotInfo> items) {
        super(context, layoutId, items);
    }

    /**
     * Two row types, matching the 0 and 1 that getItemViewType returns; ListView hands a recycled
     * view only to a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * An id below zero gives type 0, and zero or above gives type 1; e.g. id -1 → 0, id 0 or 7 →
     * 1. The item is dereferenced directly, so every position must hold a non-null item.
     */
    @Override
    public int getItemViewType(int position) {
        if(getItem(position).getId() < 0)
            return 0;
        else
            return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BuyPotViewHolder holder = null;

        // With no recycled view, the layout is inflated and its children looked up once, then
        // stored in the tag so later calls skip findViewById.
        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new BuyPotViewHolder();

            holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.rootLL);
            holder.playerText = (TextView)convertView.findViewById(R.id.tvPlayer);
            holder.moneyText = (TextView)convertView.findViewById(R.id.tvMoney);
            holder.typeImage = (ImageView)convertView.findViewById(R.id.ivType);

            convertView.setTag(holder);
        } else {
            // A recycled view was tagged with its holder when it was first inflated.
            holder = (BuyPotViewHolder) convertView.getTag();
        }

        BuyPotInfo buyPot = getItem(position);

        // A null item leaves the row showing whatever the recycled view last held.
        if (buyPot != null) {

            switch (getItemViewType(position)) {

                case 0:

                    holder.rootLayout.setBackgroundResource(R.drawable.bg_baucua_bancua_buy);
                    holder.moneyText.setText(MoneyFormatter.formatMoney(buyPot.getMoney()) + " " + ConfigManager.getInstance().getConfig().getCurrency());
                    holder.playerText.setText("Nhà cái bán :" );

                    int xucxacIdd = R.raw.icon_bc_history_ca;

                    // Maps pot type 1–6 to its history icon, and any other value to id 0; e.g.
                    // type 3 → icon_bc_history_ga, type 6 → icon_bc_history_bau.
                    switch (buyPot.getTypePot()) {

                        case 1:
                            xucxacIdd = R.raw.icon_bc_history_ca;
                            break;
                        case 2:
                            xucxacIdd = R.raw.icon_bc_history_cua;
                            break;
                        case 3:
                            xucxacIdd = R.raw.icon_bc_history_ga;
                            break;
                        case 4:
                            xucxacIdd = R.raw.icon_bc_history_huou;
                            break;
                        case 5:
                            xucxacIdd = R.raw.icon_bc_history_tom;
                            break;
                        case 6:
                            xucxacIdd = R.raw.icon_bc_history_bau;
                            break;
                        default:
                            xucxacIdd = 0;
                            break;
                    }

                    // A load failure is only printed, so the image keeps its previous drawable.
                    try {
                        BitmapDrawable bitmap = BitmapLoader.loadDrawable(getContext(), xucxacIdd ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources());
                        holder.typeImage.setImageDrawable(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:

                    holder.rootLayout.setBackgroundResource(R.drawable.bg_baucua_bancua_seft);
                    holder.moneyText.setText(MoneyFormatter.formatMoney(buyPot.getMoney()) + " " + ConfigManager.getInstance().getConfig().getCurrency());
                    // Builds the label from the entry's name; e.g. a name N gives "N mua:".
                    holder.playerText.setText(String.format("%s mua:", buyPot.getName()));

                    xucxacIdd = R.raw.icon_bc_history_ca;

                    // Same type-to-icon mapping as the type 0 branch; the two must be changed
                    // together.
                    switch (buyPot.getTypePot()) {

                        case 1:
                            xucxacIdd = R.raw.icon_bc_history_ca;
                            break;
                        case 2:
                            xucxacIdd = R.raw.icon_bc_history_cua;
                            break;
                        case 3:
                            xucxacIdd = R.raw.icon_bc_history_ga;
                            break;
                        case 4:
                            xucxacIdd = R.raw.icon_bc_history_huou;
                            break;
                        case 5:
                            xucxacIdd = R.raw.icon_bc_history_tom;
                            break;
                        case 6:
                            xucxacIdd = R.raw.icon_bc_history_bau;
                            break;
                        default:
                            xucxacIdd = 0;
                            break;
                    }

                    try {
                        BitmapDrawable bitmap = BitmapLoader.loadDrawable(getContext(), xucxacIdd , "RESOURCE_KEY_PLACEHOLDER",context.getResources());
                        holder.typeImage.setImageDrawable(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

        return convertView;
    }
}
