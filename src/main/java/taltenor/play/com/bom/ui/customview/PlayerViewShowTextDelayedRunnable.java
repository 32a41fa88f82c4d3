/*
 * Posted by PlayerViewShowTextListener when its animation ends; it reaches the target TextView
 * through that listener and makes it VISIBLE.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;

/**
 * Makes the listener's text view visible.
 */
class PlayerViewShowTextDelayedRunnable implements Runnable {
    final PlayerViewShowTextListener listener;

    PlayerViewShowTextDelayedRunnable(PlayerViewShowTextListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.textView.setVisibility(View.VISIBLE);
    }
}
