/*
 * CountDownTimer that only acts on finish. When the time runs out it closes the dialog fragment
 * tagged "xito_choose" if one is still attached.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;

class XitoChooseDialogTimer extends CountDownTimer {
    final XitoActivity activity;

    XitoChooseDialogTimer(XitoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The null check covers the case where the dialog has already been closed, so no cast or
        // dismiss is tried on a missing fragment.
        if (activity.getSupportFragmentManager().findFragmentByTag("xito_choose") != null) {
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("xito_choose")).dismiss();
        }
    }
}
