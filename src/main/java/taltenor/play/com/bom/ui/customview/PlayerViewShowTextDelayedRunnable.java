package taltenor.play.com.bom.ui.customview;

/**
 * Makes the listener's text view visible; 0 is View.VISIBLE.
 */
class PlayerViewShowTextDelayedRunnable implements Runnable {
    final PlayerViewShowTextListener listener;

    PlayerViewShowTextDelayedRunnable(PlayerViewShowTextListener playerviewshowtextlistener) {
        super();
        listener = playerviewshowtextlistener;
    }

    @Override
    public void run() {
        listener.textView.setVisibility(0);
    }
}
