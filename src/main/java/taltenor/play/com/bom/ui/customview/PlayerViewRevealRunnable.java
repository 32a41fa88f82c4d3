package taltenor.play.com.bom.ui.customview;

/**
 * Shows the reveal view; 0 is View.VISIBLE.
 */
class PlayerViewRevealRunnable implements Runnable {
    final PlayerViewRevealListener listener;

    PlayerViewRevealRunnable(PlayerViewRevealListener playerviewreveallistener) {
        super();
        listener = playerviewreveallistener;
    }

    @Override
    public void run() {
        listener.playerView.emoticonIcon.setVisibility(0);
    }
}
