package taltenor.play.com.bom.ui.activity;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Worker that sends count cards toward the seat's player view, whose location is read once when
 * it is built.
 */
public class FlyingImageRunner implements Runnable {
    final BaseGameActivity activity;
    int[] location = new int[2];
    private int count;
    private int counter;
    /** wake() calls not yet taken by the worker; one that comes before its wait is kept here. */
    private int wakes;
    private Object lock;

    public FlyingImageRunner(BaseGameActivity activity, int seat, int count) {
        this.activity = activity;
        lock = new Object();
        activity.playerViews.get(seat).getLocationOnScreen(location);
        this.count = count;
        this.counter = 0;
    }

    public void wake() {
        synchronized (lock) {
            wakes++;
            lock.notify();
        }
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        synchronized (lock) {
            // Unlike ImageFlyRunner, it waits before each card, so nothing moves until the first
            // wake(), which may come before this thread gets here.
            while (counter < count) {
                try {
                    while (wakes == 0) {
                        lock.wait();
                    }
                    wakes--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each card shares the same layout params.
                activity.flGameContainer.post(new AddImageRunner(this, params));
                // An interrupted wait still counts as a card, so the loop ends after count wakes
                // or interrupts.
                counter++;
            }
        }
    }
}
