/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. A GestureDetector with
 * TapGestureListener examines intercepted events: a completed single tap makes it return true,
 * which fires onItemClick here, while long presses are reported by TapGestureListener itself.
 * Events are never intercepted, so scrolling and child touches keep working.
 */
package taltenor.play.com.bom.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new TapGestureListener(this, recyclerView));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector returns true on the up event of a single tap because TapGestureListener's
        // onSingleTapUp returns true; the position can be RecyclerView.NO_POSITION (-1) for a row
        // that is being removed.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            // Returns false even after a click, so the gesture still reaches the RecyclerView and
            // its child.
            return false;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
