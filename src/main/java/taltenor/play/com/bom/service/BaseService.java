/*
 * Base for started, unbound services. Both the legacy onStart and onStartCommand hand the intent
 * to the subclass's handleCommand, and onBind returns null, so clients can't bind. Subclasses get
 * one background HandlerThread, created or revived by startWorkerThread, with a ServiceHandler on
 * its looper that routes messages back to handleMessage. onCreate looks up startForeground and
 * stopForeground by reflection and keeps the Method objects, or nulls if the lookup fails.
 */
package taltenor.play.com.bom.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Method;

public abstract class BaseService extends Service {

	private static final Class<?>[] startForegroundSignature = new Class[] {
	    int.class, Notification.class};
	private static final Class<?>[] stopForegroundSignature = new Class[] {
	    boolean.class};
	
	private Method startForegroundMethod;
	private Method stopForegroundMethod;
	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];

	protected HandlerThread workerThread = null;
	protected ServiceHandler workerHandler = null;
	
	public BaseService()
    {

    }
	
    @Override
    public void onCreate() {

        try {
            // getMethod searches public methods, including inherited ones, so it finds the Service
            // versions when the platform declares these exact parameter types.
            startForegroundMethod = getClass().getMethod("startForeground", startForegroundSignature);
            stopForegroundMethod = getClass().getMethod("stopForeground", stopForegroundSignature);
        }
        catch (NoSuchMethodException e) {
            stopForegroundMethod = null;
            startForegroundMethod = null;
        }
    }

	@Override
	public void onStart(final Intent intent, final int startId) {
		handleCommand(intent, startId);
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		handleCommand(intent, startId);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	protected abstract void handleCommand(final Intent intent, final int startId);

	protected abstract void handleMessage(final Message message);

	/**
	 * Null or TERMINATED builds and starts a new thread, NEW starts the existing one, and WAITING
	 * (an idle looper) only rebuilds the handler; any other state, such as RUNNABLE, keeps both
	 * unchanged.
	 */
	protected void startWorkerThread(String name)
	{
		if (workerThread == null)
		{
			workerThread = null;
			workerThread = new HandlerThread(name);
			workerThread.start();
			workerHandler = null;
			workerHandler = new ServiceHandler(this, workerThread.getLooper());
		}
		else if(workerThread.getState() == Thread.State.NEW)
		{
			workerThread.start();
			workerHandler = null;
			workerHandler = new ServiceHandler(this, workerThread.getLooper());
		}
		else if(workerThread.getState() == Thread.State.WAITING)
		{
			workerHandler = null;
			workerHandler = new ServiceHandler(this, workerThread.getLooper());
		}
		else if (workerThread.getState() == Thread.State.TERMINATED)
		{
			workerThread = null;
			workerThread = new HandlerThread(name);
			workerThread.start();
			workerHandler = null;
			workerHandler = new ServiceHandler(this, workerThread.getLooper());
		}
	}

	/**
	 * Needs a prior startWorkerThread, since workerThread is dereferenced. The handler is nulled
	 * first, so getWorkerHandler returns null from here on; quit ends the looper and interrupt
	 * wakes a blocked thread.
	 */
	protected void stopWorkerThread()
	{
		workerHandler = null;
		HandlerThread t = workerThread;
		workerThread = null;
		t.quit();
		t.interrupt();		
	}

	protected  ServiceHandler getWorkerHandler()
	{
		return workerHandler;
	}
}
