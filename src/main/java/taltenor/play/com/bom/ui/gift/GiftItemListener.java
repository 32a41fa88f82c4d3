package taltenor.play.com.bom.ui.gift;

import android.util.Log;
import android.view.View;

import taltenor.play.com.bom.ui.recycler.OnItemClickListener;

/**
 * Sends a grid tap to the fragment's exchange flow. A long press only writes the position to the
 * log.
 */
class GiftItemListener implements OnItemClickListener {
    final GiftListFragment fragment;

    GiftItemListener(GiftListFragment giftListFragment) {
        fragment = giftListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the adapter position, which lines up with the fragment's sorted gifts list.
        fragment.exchangeGift(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e("data", "Position " + position);
    }
}
