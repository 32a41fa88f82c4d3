/*
 * Handles messages on the monitor's Looper and turns each message with what 0 into a new
 * SpeedTestTask for the monitor's test URL; it ignores other codes.
 */
package taltenor.play.com.bom.parser;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {
    final ConnectionMonitor owner;

    PollHandler(ConnectionMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // PollRunnable sends this code once per poll cycle.
            case 0: {
                new SpeedTestTask(owner).execute(owner.testUrl);
                break;
            }
            default:
                break;
        }
    }
}
