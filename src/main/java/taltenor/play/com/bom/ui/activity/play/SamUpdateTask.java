/*
 * Calls the Sam activity's showSamTimer when run, so a timer refresh can be posted as a Runnable.
 */
package taltenor.play.com.bom.ui.activity.play;

class SamUpdateTask implements Runnable {
    private final SamActivity activity;

    SamUpdateTask(SamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSamTimer();
    }
}
