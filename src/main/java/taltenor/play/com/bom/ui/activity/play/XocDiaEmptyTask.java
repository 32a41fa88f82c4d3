/*
 * TimerTask tied to a XocDiaActivity whose run body is empty, so each execution does no work.
 */
package taltenor.play.com.bom.ui.activity.play;

import java.util.TimerTask;

class XocDiaEmptyTask extends TimerTask {
    final XocDiaActivity activity;

    XocDiaEmptyTask(XocDiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
