/*
 * Gesture callbacks for RecyclerItemTouchListener. Single taps only report true so the owner can
 * fire its click, and each long press is resolved to the row under the finger and passed to the
 * owner's listener with its adapter position.
 */
package taltenor.play.com.bom.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener owner;
    final RecyclerView recyclerView;

    TapGestureListener(RecyclerItemTouchListener recyclerItemTouchListener, RecyclerView recyclerView) {
        this.owner = recyclerItemTouchListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent report the tap's up event as handled,
        // which is the owner's click signal.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A press on empty space or a null listener produces no callback.
        View childView = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && this.owner.listener != null) {
            this.owner.listener.onItemLongClick(childView, this.recyclerView.getChildAdapterPosition(childView));
        }
    }
}
