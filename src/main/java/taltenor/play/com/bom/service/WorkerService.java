/*
 * Adds intent handling to BaseService. onCreate starts a worker thread named by getServiceName.
 * handleCommand packs each intent into a message with the start id as what, and handleMessage
 * calls handleIntent under a lock while holding a wake lock. onDestroy stops the worker thread.
 */
package taltenor.play.com.bom.service;

import android.content.Intent;
import android.os.Message;

import taltenor.play.com.bom.util.WakeLockHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class WorkerService extends BaseService {
	private final Lock lock = new ReentrantLock();

	@Override
	public void onCreate() {
		super.onCreate();
		startWorkerThread(this.getServiceName());
	}

	@Override
	protected void handleCommand(final Intent intent, final int startId) {
		try {
			final Message msg = getWorkerHandler().obtainMessage();
			msg.what = startId;
			msg.obj = intent;
			// dispatchMessage calls handleMessage directly on the current thread rather than
			// queuing on the worker looper, so the intent is handled before handleCommand returns.
			getWorkerHandler().dispatchMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopWorkerThread();
	}

	@Override
	protected void handleMessage(final Message msg) {

		// The lock lets only one handleIntent run at a time; both it and the wake lock are
		// released in finally, even when handleIntent throws.
		lock.lock();
		WakeLockHelper.getWakeLock(this, this.getServiceName()).acquire();

		try {
			handleIntent((Intent) msg.obj, msg.what);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			WakeLockHelper.getWakeLock(this, this.getServiceName()).release();
			lock.unlock();
		}
	}

	public abstract void handleIntent(final Intent intent, final int startId);

	public abstract String getServiceName();
}
