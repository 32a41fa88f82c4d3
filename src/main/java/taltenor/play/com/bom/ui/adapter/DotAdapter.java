/*
 * Draws dots from integer values: zero gives an orange dot, a positive value a red dot, and a
 * negative value a red dot made fully transparent. getItemViewType turns each value into type 0, 1
 * or 2 and getViewTypeCount declares those three types. getView picks the image from the type, not
 * from the value, using views cached in a DotViewHolder stored as the row's tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class DotAdapter extends BaseListAdapter<Integer> {

    public DotAdapter(Context context, int layoutId,
                      ArrayList<Integer> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DotViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new DotViewHolder();

            holder.dotImage = (ImageView) convertView.findViewById(R.id.ivXD);
            holder.historyFrame = (FrameLayout) convertView.findViewById(R.id.fmHistory);

            convertView.setTag(holder);
        } else {
            holder = (DotViewHolder) convertView.getTag();
        }

        // Since recycled views are grouped by type, each branch only ever receives views that were
        // last bound for the same type.
        switch (getItemViewType(position)) {

            case 0:
                try {
                    holder.dotImage.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_dot_orange ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Types 0 and 1 make the frame background transparent, while type 2 hides the dot
                // with alpha 0 and keeps its space in the layout.
                holder.historyFrame.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                try {
                    holder.dotImage.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_dot_red ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.historyFrame.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                try {
                    holder.dotImage.setImageDrawable(BitmapLoader.loadDrawable(getContext(), R.raw.icon_dot_red ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.dotImage.setAlpha(0f);
                break;
        }

        return convertView;
    }

    /**
     * Zero gives 0, a negative value 2 and a positive value 1; e.g. 4 → 1, -2 → 2. The item is
     * unboxed, so a null element throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position) == 0 ? 0 : getItem(position) < 0 ? 2 : 1;
    }

    /**
     * Must cover every value getItemViewType returns, 0 through 2.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
