/*
 * Runs background Runnables on one worker thread fed by a bounded queue. The executor and queue
 * are created once in the static initializer, and the core thread is prestarted. addTask puts work
 * straight onto the queue instead of calling execute, so the prestarted worker is what takes and
 * runs it, in FIFO order.
 */
package taltenor.play.com.bom.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	
	private static final int DEFAULT_CORE_THREADS	= 1;
	
	private static final int DEFAULT_POOL_SIZE 		= 1;
	
	/**
	 * Applies only to threads above the core count. With one core thread that does not time out,
	 * the single worker stays alive while idle.
	 */
	private static final int DEFAULT_IDLE_TIME 		= 0;
	
	private static final int DEFAULT_QUEUE_SIZE 	= 32;
	
	private static final int DEFAULT_MAX_TASK 		= 1048576;
	
	private static ThreadPoolExecutor executor 		= null;
	
	private static BlockingQueue<Runnable> taskQueue= null;

	static
	{
		initExecutor();
	}

	protected static synchronized void initExecutor()
	{
		if (taskQueue == null)
		{
			taskQueue 	= new LinkedBlockingQueue<Runnable>( DEFAULT_QUEUE_SIZE );
		}
		if (executor == null)
		{
			// Core and maximum sizes are both 1, so tasks never run in parallel.
			executor 	= new ThreadPoolExecutor(DEFAULT_CORE_THREADS, DEFAULT_POOL_SIZE, DEFAULT_IDLE_TIME, TimeUnit.SECONDS, taskQueue);
		}
		// The worker must be running before addTask is used, because queued tasks are taken only
		// by an existing thread. prestartCoreThread returns false if it has already started.
		if (!executor.prestartCoreThread()) {
		}
	}

	/**
	 * Offers directly to the queue rather than the executor. offer drops the task when the queue
	 * holds 32, and false is returned then.
	 */
	public static final synchronized boolean addTask(Runnable guest)
	{
		if(guest == null)
		{
			throw new NullPointerException("guest is null.");
		}
		boolean isOK = false;
		// Only the queue's own capacity of 32 limits how many tasks can wait, and offer does not
		// block.
		if(taskQueue.size() < DEFAULT_MAX_TASK)
		{
			isOK = taskQueue.offer(guest);
		}
		return isOK;
	}
}
