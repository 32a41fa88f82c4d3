/*
 * Wakes a waiting IndexAnimationRunner through signal; each delayed post of it releases one
 * animation step.
 */
package taltenor.play.com.bom.ui.customview;

class NotifyRunnable implements Runnable {
    final IndexAnimationRunner runner;

    NotifyRunnable(IndexAnimationRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.signal();
    }
}
