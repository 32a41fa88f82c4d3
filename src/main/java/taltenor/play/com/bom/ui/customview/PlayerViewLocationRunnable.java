package taltenor.play.com.bom.ui.customview;

/**
 * A fresh array is allocated on every run; it holds the anchor's x and y screen coordinates.
 */
class PlayerViewLocationRunnable implements Runnable {
    final PlayerView playerView;

    PlayerViewLocationRunnable(PlayerView playerview) {
        super();
        playerView = playerview;
    }

    @Override
    public void run() {
        playerView.screenLocation = new int[2];
        playerView.anchorView.getLocationOnScreen(playerView.screenLocation);
    }
}
