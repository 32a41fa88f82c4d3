/*
 * Background worker that deals total card images one at a time. For each card it builds an
 * ImageView, posts AddViewRunner to the UI thread, then waits on its lock until wake() notifies
 * it. Each card's FlyStepListener wakes the next runner in the activity's pendingActions as that
 * card starts flying.
 */
package taltenor.play.com.bom.ui.activity;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import taltenor.play.com.bom.app.GameApplication;

public class ImageFlyRunner implements Runnable {
    final BaseGameActivity activity;
    private int total;
    private int index;
    private Object lock;

    public ImageFlyRunner(BaseGameActivity activity, int count) {
        this.activity = activity;
        lock = new Object();
        this.total = count;
        this.index = 0;
    }

    /**
     * Notifies only a worker already blocked in lock.wait(); unlike FlyingImageRunner, it keeps no
     * count of wakes.
     */
    public void wake() {
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Holding the lock across the loop works because wait() releases it, which lets wake()
        // enter.
        synchronized (lock) {
            while (index < total) {
                final ImageView view = new ImageView(GameApplication.getAppContext());
                view.setImageBitmap(activity.defaultCardImage);
                view.setLayoutParams(params);
                activity.runOnUiThread(new AddViewRunner(this, view, index));
                index++;
                // wait until the next card may be sent
                try {
                    // A wait follows every card, the last one included, so the thread ends only
                    // after one more wake().
                    lock.wait();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
