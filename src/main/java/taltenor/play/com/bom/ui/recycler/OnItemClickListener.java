/*
 * Receives taps and long presses on a RecyclerView row, with that row's adapter position.
 */
package taltenor.play.com.bom.ui.recycler;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View childView, int pos);

    void onItemLongClick(View childView, int pos);
}
