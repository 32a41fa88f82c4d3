/*
 * Removes every child view from the Sam activity's game container when run, but leaves the
 * container itself in place.
 */
package taltenor.play.com.bom.ui.activity.play;

class ClearViewsTask implements Runnable {
    private final SamActivity activity;

    ClearViewsTask(SamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flGameContainer.removeAllViews();
    }
}
