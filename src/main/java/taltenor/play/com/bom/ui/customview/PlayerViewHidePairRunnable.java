package taltenor.play.com.bom.ui.customview;

/**
 * Hides both pair views together with View.GONE.
 */
class PlayerViewHidePairRunnable implements Runnable {
    final PlayerView playerView;

    PlayerViewHidePairRunnable(PlayerView playerview) {
        super();
        playerView = playerview;
    }

    @Override
    public void run() {
        playerView.cardView.setVisibility(8);
        playerView.typeXitoIcon.setVisibility(8);
    }
}
