/*
 * Runnable that writes the avatar view's on-screen x and y into a new two-element array stored in
 * PlayerView.location, replacing any earlier array.
 */
package taltenor.play.com.bom.ui.customview;

class PlayerViewLocationRunnable implements Runnable {
    final PlayerView playerView;

    PlayerViewLocationRunnable(PlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void run() {
        playerView.location = new int[2];
        playerView.avatarView.getLocationOnScreen(playerView.location);
    }
}
