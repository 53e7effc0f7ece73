package be.pellatix.android.news.util;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This class is meant as a helper to start an asynctask, using the right execute method method, preventing a clash
 * with the default sequential executor used to execute an asynctask.
 */
public class AsyncTaskUtil {

	@SuppressWarnings("unused")
	public static final int EXECUTOR_MIN_API = 11;
	private static ThreadPoolExecutor executor;

	/**
	 * Returns The ThreadPoolExecutor to be used. Limit the number of threads to 15 !
	 *
	 * @return the ThreadPoolExecutor
	 */
	public static ThreadPoolExecutor getExecutor() {
		if (executor == null) {
			// Created on first use and then shared by every task; up to 15 threads run at once
			// and idle threads end after 10 seconds.
			executor = new ThreadPoolExecutor(15, 15, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			executor.allowCoreThreadTimeOut(true);
		}
		return executor;
	}

	/**
	 * Cancels the given AsyncTasks.
	 *
	 * @param asyncTasks The tasks to be cancelled.
	 */
	public static void cancel(final AsyncTask... asyncTasks) {
		// A null array cancels nothing.
		if (asyncTasks != null) {
			for (AsyncTask asycnTask: asyncTasks) {
				doCancel(asycnTask);
			}
		}
	}

	/**
	 * Null tasks are skipped; cancel(true) may interrupt the thread running the task.
	 */
	public static void doCancel(final AsyncTask asyncTask) {
		if (asyncTask != null) {
			asyncTask.cancel(true);
		}
	}

	/**
	* Starts the right execute method given the task and the params.
	*
	* @param task
	* @param params
	*/
	@SuppressWarnings("unchecked")
	public static <T, T2, T3> void execute(AsyncTask<T, T2, T3> task, T... params) {
		// executeOnExecutor does not exist below API 11, so older devices fall back to plain
		// execute.
		if (Build.VERSION.SDK_INT < EXECUTOR_MIN_API) {
			task.execute(params);
		}
		else {
			excuteTaskOnExecuter(task, params);
		}
	}

	/**
	 * Kept in its own method so the TargetApi call is only reached when SDK_INT is at least
	 * EXECUTOR_MIN_API.
	 */
	@TargetApi(EXECUTOR_MIN_API)
	private static <T, T2, T3> void excuteTaskOnExecuter(AsyncTask<T, T2, T3> task, T... params) {
		task.executeOnExecutor(getExecutor(), params);
	}
}
