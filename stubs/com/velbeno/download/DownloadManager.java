// Stand-in for the download SDK's manager: keeps the tasks it is given, downloads nothing, and reports each start as an error (download service not available).
package com.velbeno.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public static DownloadManager m() {
        return INSTANCE;
    }

    /** The application context, or null before the application exists. */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** Registers the task and reports, on the main thread, that it cannot be downloaded. */
    public int start(DownloadTask.DownloadRequest request, DownloadListener listener) {
        final DownloadTask task = new DownloadTask(request);
        tasks.put(task.getId(), task);
        task.addListener(listener);
        task.setStatus(DownloadTask.STATUS_ERROR);
        MAIN.post(() -> {
            for (Object l : task.getListeners()) {
                if (l instanceof DownloadListener) {
                    ((DownloadListener) l).error(task, new UnsupportedOperationException("download service not available"));
                }
            }
        });
        return task.getId();
    }

    public int x(DownloadTask.DownloadRequest request, DownloadListener listener) {
        return start(request, listener);
    }

    public DownloadTask getTask(int id) {
        return tasks.get(id);
    }

    public void removeListener(int id, DownloadListener listener) {
        DownloadTask task = tasks.get(id);
        if (task != null) {
            task.removeListener(listener);
        }
    }

    /** Pausing a task that never runs only marks it paused. */
    public void pause(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null && !task.isCompleted()) {
            task.setStatus(DownloadTask.STATUS_PAUSED);
        }
    }

    public void t(int id) {
        pause(id);
    }

    /** Resuming fails the same way starting does. */
    public void resume(int id) {
        final DownloadTask task = tasks.get(id);
        if (task == null) {
            return;
        }
        task.setStatus(DownloadTask.STATUS_ERROR);
        MAIN.post(() -> {
            for (Object l : task.getListeners()) {
                if (l instanceof DownloadListener) {
                    ((DownloadListener) l).error(task, new UnsupportedOperationException("download service not available"));
                }
            }
        });
    }

    public void w(int id) {
        resume(id);
    }

    public void cancel(int id) {
        cancel(id, false);
    }

    /** Drops the task and tells its listeners; the stand-in writes no file, so there is none to delete. */
    public void cancel(int id, boolean deleteFile) {
        final DownloadTask task = tasks.remove(id);
        if (task == null) {
            return;
        }
        MAIN.post(() -> {
            for (Object l : task.getListeners()) {
                if (l instanceof DownloadListener) {
                    ((DownloadListener) l).canceled(task);
                }
            }
        });
    }

    public void d(int id) {
        cancel(id);
    }

    private static volatile DownloadConfig sConfig;

    /** Installs the download configuration. */
    public static void q(DownloadConfig config) {
        sConfig = config;
    }

    public static DownloadConfig getConfig() {
        return sConfig;
    }
}
