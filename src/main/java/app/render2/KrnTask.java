package app.render2;

import android.os.MessageQueue;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.event.utils.StageName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One KRN preload of a page, queued by KrnPreloadManager so that only one runs at a time. It runs
 * posted to the main thread, or, with runWhenIdle, once the main looper is idle. Its listener hears
 * when it starts and how it ended; the result waits in preloadResult until a page acquires it.
 */
public abstract class KrnTask implements Runnable, MessageQueue.IdleHandler {

    /** Hears the course of a task; pageHashCode names the page that asked for it. */
    public interface TaskListener {
        void onTaskStarted(String pageHashCode, String krnKey, KrnTask krnTask);

        void onTaskSucceeded(String pageHashCode, String krnKey, KrnTask krnTask);

        void onTaskFailed(String pageHashCode, String krnKey, KrnTask krnTask);
    }

    public final String pageHashCode;
    public final String krnKey;
    public final boolean runWhenIdle;
    @Nullable
    public final TaskListener listener;
    @Nullable
    public volatile KrnPreloadResult preloadResult;
    @Nullable
    public volatile PageListener pageListener;
    /** The stages the task went through, with their elapsed-realtime stamps. */
    public final Map<StageName, Long> stages = new LinkedHashMap<>();
    public volatile boolean released;

    public KrnTask(String pageHashCode, String krnKey, boolean runWhenIdle, @Nullable TaskListener listener) {
        this.pageHashCode = pageHashCode;
        this.krnKey = krnKey;
        this.runWhenIdle = runWhenIdle;
        this.listener = listener;
    }

    /** Builds the page ahead of time; null when it could not be built. */
    @Nullable
    protected abstract KrnPreloadResult preload() throws Exception;

    @Override
    public void run() {
        if (released) {
            return;
        }
        if (listener != null) {
            listener.onTaskStarted(pageHashCode, krnKey, this);
        }
        KrnPreloadResult result = null;
        try {
            result = preload();
        } catch (Exception e) {
            result = null;
        }
        preloadResult = result;
        if (listener != null) {
            if (result != null) {
                listener.onTaskSucceeded(pageHashCode, krnKey, this);
            } else {
                listener.onTaskFailed(pageHashCode, krnKey, this);
            }
        }
    }

    /** Runs once when the main looper goes idle, then drops the idle handler. */
    @Override
    public boolean queueIdle() {
        run();
        return false;
    }

    public void recordStage(StageName stage) {
        synchronized (stages) {
            stages.put(stage, SystemClock.elapsedRealtime());
        }
    }

    /** The page that took the preloaded result; it hears the page's events from now on. */
    public void setPageListener(@Nullable PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** Drops the result and the page listener; a released task no longer runs. */
    public void release() {
        released = true;
        preloadResult = null;
        pageListener = null;
    }
}
