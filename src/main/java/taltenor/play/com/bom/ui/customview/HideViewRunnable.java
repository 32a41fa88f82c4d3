/*
 * Hides the emoticon icon of the PlayerView reached through the given AnimationEndListener; that
 * listener posts this when its animation ends.
 */
package taltenor.play.com.bom.ui.customview;

import android.view.View;

class HideViewRunnable implements Runnable {
    final AnimationEndListener listener;

    HideViewRunnable(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.playerView.emoticonIcon.setVisibility(View.GONE);
    }
}
