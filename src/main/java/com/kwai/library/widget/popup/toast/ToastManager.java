package com.kwai.library.widget.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Shows one toast at a time. A toast asks to be shown with {@link #show}; when its turn comes the
 * manager calls {@link ManagerCallback#show()}. Once its view is up the toast reports it with
 * {@link #addPending}, and the manager dismisses it after its duration. A newer toast replaces
 * the one on screen. A toast leaves the manager with {@link #remove}, which lets the next one in.
 */
public class ToastManager {

    /** How the manager drives one toast. */
    public interface ManagerCallback {
        void show();

        void onDismiss(boolean animated);
    }

    private static final class Record {
        final ManagerCallback callback;
        int duration;
        boolean dismissing;

        Record(ManagerCallback callback, int duration) {
            this.callback = callback;
            this.duration = duration;
        }
    }

    private static final ToastManager INSTANCE = new ToastManager();

    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Record current;
    private Record next;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /** Asks for the toast to be shown for duration (a Toast constant or milliseconds). */
    public void show(int duration, @NonNull ManagerCallback callback) {
        Record toShow = null;
        Record toDismiss = null;
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Already on screen: only the duration changes, and the timeout starts again.
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            }
            if (isNext(callback)) {
                next.duration = duration;
            } else {
                next = new Record(callback, duration);
            }
            if (current != null && !current.dismissing) {
                current.dismissing = true;
                handler.removeCallbacksAndMessages(current);
                toDismiss = current;
            } else if (current == null) {
                current = next;
                next = null;
                toShow = current;
            }
        }
        if (toDismiss != null) {
            toDismiss.callback.onDismiss(false);
        }
        if (toShow != null) {
            toShow.callback.show();
        }
    }

    /** The toast's view is up: its time on screen starts now. */
    public void addPending(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !current.dismissing) {
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
            }
        }
    }

    /** The toast is gone; the next one waiting, if any, is shown. */
    public void remove(@NonNull ManagerCallback callback) {
        Record toShow = null;
        synchronized (lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
                current = null;
                if (next != null) {
                    current = next;
                    next = null;
                    toShow = current;
                }
            } else if (isNext(callback)) {
                next = null;
            }
        }
        if (toShow != null) {
            toShow.callback.show();
        }
    }

    public boolean isShowing(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            return isCurrent(callback) && !current.dismissing;
        }
    }

    public boolean isDismissing(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            return isCurrent(callback) && current.dismissing;
        }
    }

    private boolean isCurrent(ManagerCallback callback) {
        return current != null && current.callback == callback;
    }

    private boolean isNext(ManagerCallback callback) {
        return next != null && next.callback == callback;
    }

    private void scheduleTimeout(final Record record) {
        long delay;
        if (record.duration == Toast.LENGTH_SHORT) {
            delay = 1500;
        } else if (record.duration == Toast.LENGTH_LONG) {
            delay = 2000;
        } else {
            delay = record.duration;
        }
        handler.postAtTime(() -> onTimeout(record), record,
                android.os.SystemClock.uptimeMillis() + delay);
    }

    private void onTimeout(Record record) {
        synchronized (lock) {
            if (current != record || record.dismissing) {
                return;
            }
            record.dismissing = true;
        }
        record.callback.onDismiss(true);
    }
}
