/*
 * Runs on its own thread to open one Netty client connection for IVipService and then act as its
 * sender. It holds a wake lock for the whole run, connects to the server host and port, and stores
 * the channel on the service. It then loops under sendLock, writing the request built from the
 * service's pending request before each wait. A notifyAll on sendLock from PingHandler drives each
 * later pass. An interrupt clears connected and ends the loop, after which the last write is
 * awaited and the channel, wake lock and timeout callback are released.
 */
package taltenor.play.com.bom.service;

import android.os.PowerManager;

import taltenor.play.com.bom.network.PipelineFactory;
import taltenor.play.com.bom.util.WakeLockHelper;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.FixedReceiveBufferSizePredictorFactory;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

/**
 * Opens the connection, sends the waiting request, then one request each time sendLock is notified
 * (the heartbeat); IVipService writes the other requests itself.
 */
class ClientConnectTask implements Runnable {

    final IVipService service;
    private ChannelBuffer buffer;

    public ClientConnectTask(IVipService service,
                             ChannelBuffer buffer) {
        this.service = service;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        PowerManager.WakeLock localWakeLock = WakeLockHelper.getWakeLock(service, service.getServiceName());
        // The lock is released in the finally block, so the device stays awake from here until the
        // thread leaves run, whether through an interrupt or an exception.
        localWakeLock.acquire();
        try {
            service.scheduleTimeout();
            // Configure the client.
            NioClientSocketChannelFactory factory = new NioClientSocketChannelFactory(
                    Executors.newCachedThreadPool(),
                    Executors.newCachedThreadPool());
            service.bootstrap = new ClientBootstrap(factory);

            service.bootstrap.setPipelineFactory(new PipelineFactory(service));
            // Every read is sized to a fixed 4096 bytes instead of a size the predictor adapts
            // from earlier reads.
            service.bootstrap.setOption("receiveBufferSizePredictorFactory", new FixedReceiveBufferSizePredictorFactory(4096));
            // Start the connection attempt.
            ChannelFuture connectFuture = service.bootstrap.connect(new InetSocketAddress(service.resolveIp(IVipService.serverHost), IVipService.serverPort));

            // Blocks until the attempt has succeeded or failed and ignores interrupts, so the
            // sender loop below never starts before the outcome is known.
            connectFuture.awaitUninterruptibly();
            service.channel = connectFuture.getChannel();


            // wait releases sendLock, which lets PingHandler enter its own synchronized block and
            // call notifyAll; calling wait without holding this monitor would throw
            // IllegalMonitorStateException.
            synchronized (service.sendLock) {
                service.connected = true;

                while (service.connected) {
                    try {
                        System.out.println("wait");
                        // The request is built from the pending request, which PingHandler
                        // updates before it notifies.
                        byte[] req = service.buildRequest(service.getPendingRequest());
                        if (req != null) {
                            // The write future is kept on the service so the last write can be
                            // awaited once the loop ends; copiedBuffer copies req into a new
                            // buffer.
                            service.connectFuture = service.channel.write(ChannelBuffers.copiedBuffer(req));
                        }
                        service.sendLock.wait();
                        System.out.println("after wait"+service.connected);
                    } catch (InterruptedException e) {
                        System.out.println("Exit currentThread");
                        Thread.currentThread().interrupt();
                        // Clearing connected ends the loop, so the sender exits.
                        service.connected = false;
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Waits for the last write to finish before the finally block clears the channel
            // field.
            if (service.connectFuture != null) {
                try {
                    service.connectFuture.awaitUninterruptibly();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            System.out.println("Exit clientThread");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            localWakeLock.release();
            // PingHandler checks channel for null, so once it is cleared, later pings no longer
            // notify this sender; removing timeoutRunnable drops any timeout still pending.
            service.channel = null;
            service.timeoutHandler.removeCallbacks(service.timeoutRunnable);
        }
    }
}
