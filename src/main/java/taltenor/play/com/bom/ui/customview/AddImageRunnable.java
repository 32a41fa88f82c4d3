/*
 * Appends the held ImageView as the last child of the given GroupFrameCardView when run, so the
 * addition can be queued as a Runnable.
 */
package taltenor.play.com.bom.ui.customview;

import android.widget.ImageView;

class AddImageRunnable implements Runnable {
    final ImageView imageView;
    final GroupFrameCardView cardView;

    AddImageRunnable(GroupFrameCardView cardView, ImageView imageView) {
        this.imageView = imageView;
        this.cardView = cardView;
    }

    @Override
    public void run() {
        cardView.addView(this.imageView);
    }
}
