/*
 * Posted by PlayerViewRevealListener; when run, it reaches the PlayerView through that listener
 * and sets its emoticon icon to VISIBLE.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;

/**
 * Shows the reveal view.
 */
class PlayerViewRevealRunnable implements Runnable {
    final PlayerViewRevealListener listener;

    PlayerViewRevealRunnable(PlayerViewRevealListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.playerView.emoticonIcon.setVisibility(View.VISIBLE);
    }
}
