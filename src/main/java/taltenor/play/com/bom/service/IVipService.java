/*
 * Keeps a Netty client session to the configured host and port, sending JSON requests and queuing
 * raw replies. onCreate queues a connect task, starts a ResponseReader thread and starts a
 * ten-minute session timer. While the session is down, a heartbeat schedules a check 30 s later,
 * and the check schedules a back-off connect alarm. Requests go through buildRequest and are
 * written under sendLock, while onResponseReceived pushes incoming buffers and notifies on
 * responseLock.
 */
package taltenor.play.com.bom.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import taltenor.play.com.bom.network.PacketWriter;
import taltenor.play.com.bom.res.AppConfig;
import taltenor.play.com.bom.util.TaskExecutor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IVipService extends WorkerService {
	// !Service define
	static boolean retryScheduled = false;
	static final String serverHost = AppConfig.serverHost;
	static final int serverPort = AppConfig.serverPort;
	// !retry connect server delay time
	static long retryDelay = 10000;
	Channel channel;
	ClientBootstrap bootstrap;
	ChannelFuture connectFuture;
	boolean connected = false;
	boolean started = false;
	/**
	 * Guards channel writes and the connected flag; disconnectSession notifies threads waiting on
	 * it.
	 */
	Object sendLock = new Object();
	/**
	 * Monitor that onResponseReceived notifies after queuing a buffer.
	 */
	Object responseLock = new Object();
	boolean pingResponse = false;
	/**
	 * Buffers in arrival order; ResponseReader takes the oldest first.
	 */
	Stack<ChannelBuffer> pendingBuffers = new Stack<ChannelBuffer>();
	Handler timeoutHandler = new PingHandler(this);
	Runnable timeoutRunnable = new PingTask(this);
	private String pendingRequest;
	private CountDownTimer sessionTimer;

	@Override
	public String getServiceName() {
		return IVipService.class.getSimpleName();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// connect to server
		TaskExecutor.addTask(new ClientConnectTask(this, null));

		ResponseReader responseReader = new ResponseReader(this);
		new Thread(responseReader).start();
		// start timer to check session
		startSessionTimer(600000L);
	}

	@Override
	public void handleIntent(Intent intent, int startId) {

		if ("vn.tdc.ivip.ACTION_CONNECT_SESSION".equals(intent.getAction())) {
			// The back-off alarm is due: a session that is still down is opened again, and the
			// next drop may schedule the next, longer delay.
			retryScheduled = false;
			if (!isConnected())
				TaskExecutor.addTask(new ClientConnectTask(this, null));

		} else if ("vn.tdc.ivip.ACTION_HEARTBEAT".equals(intent.getAction())) {
			// A heartbeat matters only while disconnected; sendHeartbeat then arms the session
			// check.
			if (!isConnected())
				sendHeartbeat();

		} else if ("vn.tdc.ivip.ACTION_CHECK_SESSION".equals(intent.getAction())) {
			scheduleReconnect();

		} else if ("vn.tdc.ivip.ACTION_DISCONNECT_SESSION".equals(intent.getAction())) {

			disconnectSession();

		} else if ("vn.tdc.ivip.ACTION_SEND_REQUEST".equals(intent.getAction())) {

			// The extras must be present. The pending request is taken from the "response" extra.
			Bundle bundle = intent.getExtras();
			// send request here
			setPendingRequest(bundle.getString("response"));

			// With an open, connected channel, the request is written at once: waking the sender
			// thread would lose it when the next request fills the one slot first. Otherwise
			// the session is dropped and a new connect task is queued.
			if (channel != null && channel.isConnected() && channel.isOpen()) {
				synchronized (sendLock) {
					connectFuture = channel.write(org.jboss.netty.buffer.ChannelBuffers.copiedBuffer(buildRequest(getPendingRequest())));
				}
			} else {
				disconnectSession();
				TaskExecutor.addTask(new ClientConnectTask(this, null));

			}

		} else if ("vn.tdc.ivip.PING".equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			// The extras bundle must be present; the flag comes from the "response_ping" extra.
			pingResponse = bundle.getBoolean("response_ping");

		}

	}

	boolean isConnected() {
		return channel != null && channel.isConnected();
	}

	/**
	 * Waits for the disconnect to finish before clearing connected, then wakes every thread
	 * waiting on sendLock so none stays blocked on a closed session.
	 */
	public void disconnectSession() {

		if (isConnected()) {
			channel.disconnect().awaitUninterruptibly();
		}

		synchronized (sendLock) {
			connected = false;
			System.out.println("notifyAll  dddd");

			sendLock.notifyAll();
			System.out.println("after notifyAll ddddd");
		}

	}

	/**
	 * Wraps one JSON object as {"req":[...]}, e.g. {"a":1} becomes {"req":[{"a":1}]}, and returns
	 * its bytes in the platform default charset. Null input, or text that isn't a JSON object,
	 * gives null.
	 */
	final byte[] buildRequest(String requestJson) {
		byte[] outPut = null;
		if (requestJson != null) {

			try {
				JSONObject json = new JSONObject(requestJson);
				Vector<JSONObject> v = new Vector<JSONObject>();
				v.addElement(json);

				if (!v.isEmpty()) {
					new PacketWriter();

					JSONArray objs = new JSONArray();

					Enumeration<JSONObject> enumObj = v.elements();
					// Convert the vector to an array
					while (enumObj.hasMoreElements()) {
						JSONObject o = enumObj.nextElement();
						objs.put(o);
					}
					JSONObject reqObj = new JSONObject();
					reqObj.put("req", objs);
					String output = reqObj.toString();
					System.out.println("[SEND] " + reqObj.toString());
					outPut = output.getBytes();

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return outPut;
	}

	/**
	 * Example: with retryDelay at 10000 and jitter 400, the alarm fires in 10400 ms and retryDelay
	 * becomes 20800. Doubling continues until the delay reaches 1800000; from 10000, that allows
	 * about eight alarms, the last near 1.3 million ms, and none after.
	 */
	public void scheduleReconnect() {
		if (!retryScheduled && retryDelay < 1800000) {
			Random random = new Random();
			retryDelay += random.nextInt(1000);

			ServiceAlarmUtils.scheduleAlarm(this, "vn.tdc.ivip.ACTION_CONNECT_SESSION", retryDelay);

			retryDelay *= 2;

			retryScheduled = true;
		}
	}

	/**
	 * Arms a session check in 30 s and cancels the heartbeat alarm, but only while disconnected.
	 */
	void sendHeartbeat() {
		if (!isConnected()) {
			ServiceAlarmUtils.scheduleAlarm(this, "vn.tdc.ivip.ACTION_CHECK_SESSION", 30000L);
			ServiceAlarmUtils.cancelScheduledAlarm(this, "vn.tdc.ivip.ACTION_HEARTBEAT");
		}
	}

	/**
	 * Stack is a Vector, so push is synchronized on its own; responseLock is taken only to notify
	 * waiting readers.
	 */
	public void onResponseReceived(ChannelBuffer buffer) {
		pendingBuffers.push(buffer);
		synchronized (responseLock) {
			System.out.println("lockResponseObject");
			responseLock.notifyAll();
			System.out.println("after lockResponseObject");
		}
	}

	public void broadcastDisconnect() {
		Intent responseIntent = new Intent("ivip.service.response");
		responseIntent.putExtra("response", "disconnect");
		sendBroadcast(responseIntent);
	}

	/**
	 * Gunzips the bytes, then decodes them with the platform default charset.
	 */
	String decodeResponse(byte[] inputData) throws IOException {
		return new String(GzipUtils.decompress(inputData));
	}

	public String getPendingRequest() {
		return pendingRequest;
	}

	public void setPendingRequest(String pendingRequest) {
		this.pendingRequest = pendingRequest;
	}

	/**
	 * Each call posts another run of timeoutRunnable 10 s later; earlier posts are not removed.
	 */
	final void scheduleTimeout() {
		timeoutHandler.postDelayed(timeoutRunnable, 10000L);
	}

	/**
	 * Joins the address bytes with dots; & 0xFF turns a signed byte such as -64 into 192. A host
	 * that can't be resolved leaves the string as first set.
	 */
	final String resolveIp(String h) {

		String address = "";
		try {

			InetAddress ia = InetAddress.getByName(h);
			byte[] bb = ia.getAddress();

			for (int i = 0; i < bb.length; i++) {
				if (i > 0)
					address += ".";
				address += bb[i] & 0xFF;

			}
			System.out.println("IP Address: " + address);
		} catch (UnknownHostException ex) {
			System.out.println("Host not found: " + ex.getMessage());
		}
		return address;
	}

	/**
	 * The timer ticks every 1000 ms for the given total, so 600000 runs ten minutes.
	 */
	void startSessionTimer(long timeout) {
		sessionTimer = null;
		sessionTimer = new GiftCountdownTimer(this, timeout, 1000);
		sessionTimer.start();
	}
}
