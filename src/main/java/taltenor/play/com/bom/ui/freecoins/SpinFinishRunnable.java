/*
 * Restores the spin screen after a spin, showing the start button again only if spins remain and
 * clearing UserManager's checked flag.
 */
package taltenor.play.com.bom.ui.freecoins;

import android.view.View;

import taltenor.play.com.bom.manager.UserManager;

class SpinFinishRunnable implements Runnable {

    final SpinFinishListener listener;

    SpinFinishRunnable(SpinFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.fragment.startButton.setVisibility(listener.fragment.spinsLeft > 0 ? View.VISIBLE : View.GONE);
            // Cleared inside the try, so an exception on the line above leaves the flag unchanged.
            UserManager.getInstance().setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
