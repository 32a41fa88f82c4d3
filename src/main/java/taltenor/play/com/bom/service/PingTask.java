/*
 * Runs one ping step: when the service's pingResponse flag is set, it posts message 113 to
 * timeoutHandler and calls scheduleTimeout again; otherwise it does nothing.
 */
package taltenor.play.com.bom.service;

class PingTask implements Runnable {
    final IVipService service;
    PingTask(IVipService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.pingResponse) {
            service.timeoutHandler.obtainMessage(113, 0, 0).sendToTarget();
            service.scheduleTimeout();
        }
    }
}
