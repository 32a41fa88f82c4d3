package taltenor.play.com.bom.ui.activity;

import java.util.TimerTask;

/**
 * Timer tasks run on a background thread, so the view change is handed to runOnUiThread.
 */
class HideChatHeaderTask extends TimerTask {
    final BaseGameActivity activity;

    HideChatHeaderTask(BaseGameActivity baseGameActivity) {
        this.activity = baseGameActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new HideChatHeaderRunnable(this));
    }
}
