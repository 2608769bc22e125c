// Stand-in for the utility library's AsyncTask: runs tasks on the platform AsyncTask.
package com.velbeno.utility;

/**
 * Background task with results on the main thread; the platform {@link android.os.AsyncTask}
 * does the scheduling (serial executor for execute()).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
