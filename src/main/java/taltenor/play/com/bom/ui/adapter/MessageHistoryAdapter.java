/*
 * Lists message history entries, each row showing sender, text, date and avatar. Rows fall into
 * two view types by the entry's read field, which decide only whether the newsImageView icon is
 * shown. Child views are cached in a MessageViewHolder stored as the row's tag, and getView sets
 * the icon's visibility from getItemViewType on every bind.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import taltenor.play.com.bom.response.smshistory.HistoryMsg;
import taltenor.play.com.bom.ui.customview.CircleImageNetworkView;
import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class MessageHistoryAdapter extends BaseListAdapter<HistoryMsg> {

  public MessageHistoryAdapter(Context context, int resource, ArrayList<HistoryMsg> objects) {
    super(context, resource, objects);
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    MessageViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(layoutResource, null);

      holder = new MessageViewHolder();
      holder.senderNameView = (TextView) convertView.findViewById(R.id.tvUserName);
      holder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
      holder.avatarView =
          (CircleImageNetworkView) convertView.findViewById(R.id.ivAvatar);
      holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
      holder.newsImageView = (ImageView) convertView.findViewById(R.id.ivNews);

      convertView.setTag(holder);
    } else {
      holder = (MessageViewHolder) convertView.getTag();
    }

    HistoryMsg item = getItem(position);
    if (item != null) {
      holder.senderNameView.setText(item.getSender());
      holder.contentView.setText(item.getMsg());
      holder.dateView.setText(item.getDate());
      holder.avatarView.loadImage(getContext(), item.getAvatar() != null ? item.getAvatar() : "");
    }

    // getItemViewType returns only 0 or 1, so both cases are covered; for example read 0 gives
    // type 0 and a visible icon, while read 1 or 5 gives type 1 and hides it.
    switch (getItemViewType(position)) {
      case 0:

        holder.newsImageView.setVisibility(View.VISIBLE);
        break;
      case 1:
        holder.newsImageView.setVisibility(View.GONE);
        break;
    }

    return convertView;
  }

  /**
   * Two pools of recycled rows match the two values getItemViewType returns.
   */
  @Override public int getViewTypeCount() {
    return 2;
  }

  @Override public int getItemViewType(int position) {
    if (getItem(position).getRead() == 0) {
      return 0;
    } else {
      return 1;
    }
  }
}
