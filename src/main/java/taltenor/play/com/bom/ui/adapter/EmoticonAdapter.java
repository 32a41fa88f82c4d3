/*
 * Shows emoticons, one per row, where each item is a raw image resource id passed straight to
 * BitmapLoader.loadDrawable. An EmoticonViewHolder stored as the row's tag keeps the single image
 * view, so a reused row skips the lookup.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class EmoticonAdapter extends BaseListAdapter<Integer> {

    public EmoticonAdapter(Context context, int layoutId,
                           ArrayList<Integer> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EmoticonViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new EmoticonViewHolder();

            holder.emoticonImage = (ImageView)convertView.findViewById(R.id.ivEmoticon);

            convertView.setTag(holder);
        } else {
            holder = (EmoticonViewHolder) convertView.getTag();
        }

        // The item is a resource id, not a position or a name; it is unboxed into the loadDrawable
        // call.
        Integer emo = getItem(position);

        // A null item loads nothing, and a load error is only printed; in both cases the image
        // keeps whatever it showed before.
        if (emo != null) {
            try {
                holder.emoticonImage.setImageDrawable(BitmapLoader.loadDrawable(getContext(), emo ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
