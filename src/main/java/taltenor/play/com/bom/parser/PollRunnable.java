/*
 * One poll tick: sends message 0 to the monitor's handler to start a speed test, then posts itself
 * again 120 seconds ahead through schedulePoll.
 */
package taltenor.play.com.bom.parser;

class PollRunnable implements Runnable {
    final ConnectionMonitor owner;

    PollRunnable(ConnectionMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.obtainMessage(0, 0, 0).sendToTarget();
        owner.schedulePoll();
    }
}
