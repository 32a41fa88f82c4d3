/*
 * Shows chat lines as list rows, each prefixed with "<user> : ". A message whose whole text equals
 * a name in IconResources.getEmoticonNames() is drawn as the matching emoticon image with empty
 * text. Any other message is shown as text with the image cleared. getItemViewType makes this
 * choice and getView repeats it to pick its branch, filling views cached in a ChatViewHolder
 * stored as the row's tag.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.model.ChatItem;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class ChatAdapter extends BaseListAdapter<ChatItem> {

    public ChatAdapter(Context context, int layoutId,
                       ArrayList<ChatItem> items) {
        super(context, layoutId, items);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only an exact match against the emoticon name list gives type 0; a message that merely
     * contains a name gives type 1.
     */
    @Override
    public int getItemViewType(int position) {
        String data = getItem(position).getData();
        if(IconResources.getEmoticonNames().contains(data))
            return 0;

        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(layoutResource, null);

            holder = new ChatViewHolder();

            holder.userNameText = (TextView)convertView.findViewById(R.id.tvUserName);
            holder.contentText = (TextView)convertView.findViewById(R.id.tvContent);
            holder.emoticonImage = (ImageView)convertView.findViewById(R.id.ivEmoticon);

            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        ChatItem chat = getItem(position);

        holder.userNameText.setText(String.format("%s : ", chat.getUserName()));

        switch (getItemViewType(position)) {

            case 0:
                // The name's position in the list is used as the index into
                // IconResources.ecomIcons, so the two must be kept in the same order; the
                // contains() check in getItemViewType ensures the index is not -1.
                int index = IconResources.getEmoticonNames().indexOf(chat.getData());
                try {
                    holder.emoticonImage.setImageDrawable(BitmapLoader.loadDrawable(getContext(), IconResources.ecomIcons[index] ,"RESOURCE_KEY_PLACEHOLDER" , context.getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each branch sets both the text and the image, so a reused row never keeps
                // content from an earlier message.
                holder.contentText.setText("");
                break;
            case 1:
                holder.contentText.setText(chat.getData());
                holder.emoticonImage.setImageResource(0);
                break;
        }

        return convertView;
    }
}
