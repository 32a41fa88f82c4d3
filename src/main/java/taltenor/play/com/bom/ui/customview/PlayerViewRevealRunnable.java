package taltenor.play.com.bom.ui.customview;

import android.view.View;

/**
 * Shows the reveal view.
 */
class PlayerViewRevealRunnable implements Runnable {
    final PlayerViewRevealListener listener;

    PlayerViewRevealRunnable(PlayerViewRevealListener playerviewreveallistener) {
        super();
        listener = playerviewreveallistener;
    }

    @Override
    public void run() {
        listener.playerView.emoticonIcon.setVisibility(View.VISIBLE);
    }
}
