package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.model.GameType;
import taltenor.play.com.bom.ui.recycler.GameTypeViewHolder;

import java.util.ArrayList;

/**
 * Grid of game types; each item is drawn with its normal icon or its locked icon according to its
 * view type.
 */
public class GameTypeAdapter extends BaseRecyclerAdapter<GameType, RecyclerView.ViewHolder> {

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return buildViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindGameIcon((GameTypeViewHolder) holder, position);
  }

  public GameTypeAdapter(Context ctx, int resource, ArrayList<GameType> objs) {
    super(ctx, resource, objs);
  }

  public void bindGameIcon(GameTypeViewHolder holder, int position) {
    // A failing bitmap load is only printed, so the icon keeps whatever drawable the recycled
    // holder had before.
    GameType gameType = items.get(position);
    try {
      // view type 0 shows the normal icon, otherwise the locked one
      BitmapDrawable bitmap = BitmapLoader.loadDrawable(context,
          getItemViewType(position) == 0 ? gameType.getResId()
              : gameType.getResLockId(), "IMAGE_KEY_PLACEHOLDER", context.getResources());
      holder.gameTypeIcon.setImageDrawable(bitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the new holder in the inherited holder field before calling the parent method,
   * whose result is cast to GameTypeViewHolder; that cast depends on this assignment being made
   * first.
   */
  public GameTypeViewHolder buildViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(layoutId, parent, false);
    holder = new GameTypeViewHolder(view);
    return (GameTypeViewHolder) super.onCreateViewHolder(parent, viewType);
  }

  /**
   * Visible game types map to view type 0, which bindGameIcon reads to pick the normal icon.
   */
  @Override public int getItemViewType(int position) {
    if (items.get(position).isVisibility()) {
      return 0;
    } else {
      return 1;
    }
  }
}
