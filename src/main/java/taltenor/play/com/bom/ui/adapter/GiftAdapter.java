/*
 * Shows gifts in a RecyclerView, each row giving the gift's name, its price with the configured
 * currency appended, and an image loaded from the gift's URL. The holder is built by
 * buildViewHolder and filled by bindGift, both through the PlayerViewHolder type.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.response.gift.Gift;
import taltenor.play.com.bom.ui.recycler.PlayerViewHolder;
import taltenor.play.com.bom.util.MoneyFormatter;

import java.util.ArrayList;

public class GiftAdapter extends BaseRecyclerAdapter<Gift, RecyclerView.ViewHolder> {

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return buildViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindGift((PlayerViewHolder) holder, position);
  }

  public GiftAdapter(Context ctx, int resource, ArrayList<Gift> objs) {
    super(ctx, resource, objs);
  }

  public void bindGift(PlayerViewHolder holder, int pos) {
    Gift gift = items.get(pos);
    holder.nameText.setText(gift.getName());
    holder.chipText.setText(MoneyFormatter.formatMoney(gift.getPrice()) + ConfigManager.getInstance().getConfig().getCurrency());
    holder.avatarView.loadImage(context, gift.getUrl());
  }

  /**
   * The new holder is stored in the inherited holder field before the parent's onCreateViewHolder
   * runs, and the cast of its result relies on that order.
   */
  public PlayerViewHolder buildViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(layoutId, parent, false);
    holder = new PlayerViewHolder(view);
    return (PlayerViewHolder) super.onCreateViewHolder(parent, viewType);
  }
}
