/*
 * Handles message code 113 by making a heartbeat the service's pending request. If the channel is
 * connected and open, it also wakes ClientConnectTask's sender, which waits on sendLock and writes
 * the request it builds from that pending value.
 */
package taltenor.play.com.bom.service;

import android.os.Handler;
import android.os.Message;

import taltenor.play.com.bom.network.GameRequests;

class PingHandler extends Handler {
    final IVipService service;

    PingHandler(IVipService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 113:
                // The heartbeat request is stored as the pending request, and the sender thread
                // builds its next request from it.
                service.setPendingRequest(GameRequests.requestHeartbeat().toString());
                System.out.println("Ping");

                // When the channel is not ready, the heartbeat simply stays pending;
                // ClientConnectTask builds from the pending request on its first pass after
                // connecting, so it can be sent then.
                if (service.channel != null && service.channel.isConnected() && service.channel.isOpen()) {
                    // notifyAll must be called while holding sendLock's monitor, or it throws
                    // IllegalMonitorStateException.
                    synchronized(service.sendLock) {
                        System.out.println("notifyAll Ping");
                        service.sendLock.notifyAll();
                        System.out.println("after notifyAll Ping");
                    }
                }
                break;

            default:
                break;
        }
    }
}
