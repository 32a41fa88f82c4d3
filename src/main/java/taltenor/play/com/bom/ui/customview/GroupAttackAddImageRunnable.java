/*
 * Runnable that adds the given flip ImageView as a child of the GroupAttackCardView when run, so
 * the add can be deferred until then.
 */
package taltenor.play.com.bom.ui.customview;

import android.widget.ImageView;

class GroupAttackAddImageRunnable implements Runnable {
    final GroupAttackCardView groupView;
    final ImageView flipView;

    GroupAttackAddImageRunnable(GroupAttackCardView groupView, ImageView flipView) {
        super();
        this.groupView = groupView;
        this.flipView = flipView;
    }

    @Override
    public void run() {
        groupView.addView(flipView);
    }
}
