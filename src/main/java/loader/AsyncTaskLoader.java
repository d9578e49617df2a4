package loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * A Loader that loads its data on a background thread and delivers it on the main thread.
 */
public abstract class AsyncTaskLoader<D> extends Loader<D> {
    public LoadTask task;
    public LoadTask cancellingTask;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncTaskLoader(Context context) {
        super(context);
    }

    public abstract D loadInBackground();

    @Override
    public void forceLoad() {
        cancelLoad();
        task = new LoadTask();
        executePendingTask();
    }

    @Override
    public boolean cancelLoad() {
        if (task == null) return false;
        cancellingTask = task;
        task = null;
        return true;
    }

    /** Starts the waiting task unless a canceled one still runs: that one starts it when it ends. */
    public void executePendingTask() {
        if (cancellingTask == null && task != null) AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    public class LoadTask implements Runnable {
        @Override
        public void run() {
            final D data = loadInBackground();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancellingTask == LoadTask.this) {
                        cancellingTask = null;
                        executePendingTask();
                    } else if (task == LoadTask.this && !abandoned) {
                        task = null;
                        deliverResult(data);
                    }
                }
            });
        }
    }
}
