/*
 * Lists plain strings, one per row, in the tvChatText view of the inflated layout. A
 * ChatTextViewHolder stored as the row's tag saves the lookup when the row is reused.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class ChatTextAdapter extends BaseListAdapter<String> {

    public ChatTextAdapter(Context context, int layoutId,
                           ArrayList<String> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatTextViewHolder holder = null;

        // Only a fresh row needs inflating and findViewById; a recycled row carries its holder in
        // the tag.
        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new ChatTextViewHolder();

            holder.chatText = (TextView)convertView.findViewById(R.id.tvChatText);

            convertView.setTag(holder);
        } else {
            holder = (ChatTextViewHolder) convertView.getTag();
        }

        String chat = getItem(position);

        // A null string is skipped, so a reused row keeps its earlier text.
        if (chat != null) {
            holder.chatText.setText(chat);
        }

        return convertView;
    }
}
