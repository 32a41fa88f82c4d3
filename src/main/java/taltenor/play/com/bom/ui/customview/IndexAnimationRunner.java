/*
 * Steps an IconicsImageView through indices 0 to total, pausing between steps for a delay that
 * shrinks toward the midpoint and then grows, and calls the view's finish listener at the end.
 * Each step posts a NotifyRunnable to the view's handler after the delay and then waits on lock,
 * and that runnable calls signal to wake the loop. run must therefore not execute on the handler's
 * own thread.
 */
package taltenor.play.com.bom.ui.customview;

import android.util.Log;

public class IndexAnimationRunner implements Runnable {
    final IconicsImageView spinView;

    public IndexAnimationRunner(IconicsImageView iconicsImageView, int total) {
        this.spinView = iconicsImageView;
        this.lock = new Object();
        this.total = total;
        currentIndex = 0;
        // Integer division; for example, total 20 gives half 10 and rampDelay 50.
        half = this.total / 2;
        rampDelay = 5 * half;

    }

    private int rampDelay;
    private int half, currentIndex;
    private int total;
    private Object lock;

    public void signal() {
        synchronized (lock) {
            lock.notify();
        }
    }

    // Advances one index per step, waiting for the delayed signal before moving on
    public void run() {
        try {
            synchronized (lock) {
                while (currentIndex <= total) {
                    spinView.setCurrentIndex(currentIndex);
                    // The delay drops 8 ms per step before half, then rises 5 ms per step; with
                    // total 20, index 0 waits 50, index 5 waits 10, index 10 waits 0 and index 20
                    // waits 50.
                    int delay = currentIndex < half ? rampDelay - currentIndex * 8 : (currentIndex - half) * 5;
                    spinView.handler.postDelayed(new NotifyRunnable(this), delay);
                    currentIndex++;
                    // The post is made while lock is held, so signal cannot notify until this wait
                    // releases it, and no wakeup is lost.
                    lock.wait();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.e("SDFGD", " DF :" + spinView.getCurrentIndex());
            // In finally, the listener is told even if the wait is interrupted or setCurrentIndex
            // throws.
            spinView.finishListener.onFinished();
        }
    }
}
