/*
 * Consumes ChannelBuffers queued in the service's pendingBuffers, on its own thread under a wake
 * lock. While started is set, it waits on responseLock until a buffer is queued, takes one, reads
 * a length-prefixed frame and decodes it with decodeResponse. The text is passed on twice: as an
 * ivip.service.response broadcast, and as a start of GameManagerService carrying status 105, the
 * code GameManagerHandler passes to processResponse. An interrupt clears started and ends the
 * loop, and the finally block then drops every buffer still queued.
 */
package taltenor.play.com.bom.service;

import android.content.Intent;
import android.os.PowerManager;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.WakeLockHelper;

import java.util.Stack;

import org.jboss.netty.buffer.ChannelBuffer;

class ResponseReader implements Runnable {
    final IVipService service;
    public ResponseReader(IVipService service) {
        this.service = service;
    }

    @Override
    public void run() {
        PowerManager.WakeLock localWakeLock = WakeLockHelper.getWakeLock(service, service.getServiceName());
        localWakeLock.acquire();
        try {
            // responseLock stays held for the whole loop except during wait, so any code that
            // notifies on responseLock can only do so while this thread is waiting.
            synchronized (service.responseLock) {
                service.started = true;
                while (service.started) {
                        try {
                            if (service.pendingBuffers.empty()) {
                                service.responseLock.wait();
                                System.out.println("after wait");
                            }
                            ChannelBuffer buffer = null;
                            // The queue is checked again after waking because wait can return with
                            // nothing queued, for instance on a spurious wakeup; an empty queue
                            // just goes round the loop again.
                            if (!service.pendingBuffers.isEmpty()) {
                                // The oldest buffer is taken first, so frames queued together are
                                // handled in the order they arrived.
                                buffer = service.pendingBuffers.remove(0);
                            }
                            if (buffer != null) {
                                if (buffer.readable()) {
                                    try {
                                        // Each frame is a 2-byte length followed by the payload.
                                        short length = buffer.readShort();
                                        // The length is a signed 16-bit value, so one frame
                                        // carries at most 32767 payload bytes.
                                        byte[] data = new byte[length];
                                        // A buffer holding fewer bytes than the header or the
                                        // length needs makes readShort or readBytes throw
                                        // IndexOutOfBoundsException, which is logged and the
                                        // buffer dropped.
                                        buffer.readBytes(data);
                                        try {
                                            // Any failure while decoding or forwarding is caught
                                            // as Throwable and logged, so one bad frame does not
                                            // stop the reader.
                                            String ret = service.decodeResponse(data);
                                            Intent localIntent = new Intent("ivip.service.response");
                                            localIntent.putExtra("response", ret);
                                            service.sendBroadcast(localIntent);

                                            Intent gameIntent = new Intent(service, GameManagerService.class);
                                            gameIntent.setAction("arg_action_game");
                                            gameIntent.putExtra("arg_game_status", 105);
                                            gameIntent.putExtra("arg_game_response", ret);
                                            // The status 105 and the response text travel as
                                            // extras, and the intent goes through
                                            // MoneyFormatter.prepareServiceIntent before
                                            // startService.
                                            service.startService(MoneyFormatter.prepareServiceIntent(GameApplication.getInstance(), gameIntent));
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    } catch (IndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            System.out.println("Exit currentThread");
                            Thread.currentThread().interrupt();
                            // Clearing started ends the loop, so the reader exits.
                            service.started = false;
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            localWakeLock.release();
            // Replacing the stack discards buffers that were never read, so a reader started later
            // begins with an empty queue.
            service.pendingBuffers = new Stack<ChannelBuffer>();
        }
    }
}
