/*
 * Inserts the held ImageView into the GroupFrameCardView at an index fixed at construction, so
 * that index must still be valid for the child list when run executes.
 */
package taltenor.play.com.bom.ui.customview;

import android.widget.ImageView;

class AddViewAtRunnable implements Runnable {
    final ImageView imageView;
    final int index;
    final GroupFrameCardView cardView;

    AddViewAtRunnable(GroupFrameCardView cardView, ImageView imageView, int index) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void run() {
        cardView.addView(imageView, index);
    }
}
