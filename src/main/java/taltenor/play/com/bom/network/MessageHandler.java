/*
 * Netty handler at the end of each connection's pipeline that passes every received frame to the
 * service and turns channel errors into a session reset. Each frame is processed under a wake
 * lock; on an exception the channel is closed before the service is told. The connect, close and
 * disconnect callbacks only delegate to the base class.
 */
package taltenor.play.com.bom.network;

import android.os.PowerManager;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.service.IVipService;
import taltenor.play.com.bom.broadcastReceiver.NetworkStateReceiver;
import taltenor.play.com.bom.util.WakeLockHelper;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

public class MessageHandler extends SimpleChannelHandler {

	/**
	 * Service that receives frames and performs disconnect, broadcast and reconnect; set once in
	 * the constructor.
	 */
	IVipService vipService;

	public MessageHandler(IVipService vipService) {
		this.vipService = vipService;
	}

	@Override
	public void channelConnected(ChannelHandlerContext ctx,
			ChannelStateEvent e) throws Exception {
		super.channelConnected(ctx, e);
	}

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
		
		// keep the device awake while the service handles the incoming frame
		PowerManager.WakeLock wakeLock = WakeLockHelper
				.getWakeLock(vipService, MessageHandler.class.getSimpleName());
		wakeLock.acquire();
		try{
			super.messageReceived(ctx, e);
			// The cast relies on the length-field decoder ahead of this handler, which passes
			// frames on as ChannelBuffer; the finally releases the wake lock even if
			// onResponseReceived throws.
			ChannelBuffer buffer = (ChannelBuffer) e.getMessage();
			vipService.onResponseReceived(buffer);
		}
		finally {
			wakeLock.release();
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
		try {
			super.exceptionCaught(ctx, e);

			// The null and isOpen checks keep close from running on a missing or already closed
			// channel.
			if(ctx.getChannel()!=null&&ctx.getChannel().isOpen() ){
				ctx.getChannel().close();	
			}

			// only reset the session when the network itself is still up
			if(NetworkStateReceiver.isOnline(GameApplication.getAppContext())){
				vipService.disconnectSession();
				vipService.broadcastDisconnect();	
				vipService.scheduleReconnect();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// If the cleanup above throws, this path disconnects and broadcasts but schedules no
			// reconnect.
			if(NetworkStateReceiver.isOnline(GameApplication.getAppContext())){
				vipService.disconnectSession();
				vipService.broadcastDisconnect();	
			}
		}

	}

	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
		super.channelClosed(ctx, e);
	}

	@Override
	public void channelDisconnected(ChannelHandlerContext ctx,
			ChannelStateEvent e) throws Exception {
		super.channelDisconnected(ctx, e);
	}
}
