package com.kwai.library.widget.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows one toast at a time. A toast asks for its turn with show; the one showing is replaced at
 * once and the new one waits until it is gone. Once a toast's view is in (addPending), its time
 * starts; when the time is up it is told to dismiss, and it reports the end with remove.
 */
public class ToastManager {

    /** What the manager tells a toast. */
    public interface ManagerCallback {
        /** Its turn: the toast should put its view up. */
        void show();

        /** The toast should take its view down, animated or at once. */
        void onDismiss(boolean animated);
    }

    private static final int MSG_TIMEOUT = 0;
    private static final long SHORT_DURATION_MS = 1500;
    private static final long LONG_DURATION_MS = 2000;

    private static final ToastManager INSTANCE = new ToastManager();

    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_TIMEOUT) {
            onTimeout((Record) msg.obj);
            return true;
        }
        return false;
    });

    @Nullable
    private Record current;
    @Nullable
    private Record next;

    public static ToastManager getInstance() {
        return INSTANCE;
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

    /** Queues the toast; a toast already showing is dismissed so this one follows it. */
    public void show(int duration, @NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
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
            if (current != null) {
                if (!current.dismissing) {
                    current.dismissing = true;
                    handler.removeCallbacksAndMessages(current);
                    current.callback.onDismiss(true);
                }
                return;
            }
            showNext();
        }
    }

    /** The toast's view is in: its showing time starts now. */
    public void addPending(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !current.dismissing) {
                scheduleTimeout(current);
            }
        }
    }

    /** The toast is gone; the next waiting toast, if any, gets its turn. */
    public void remove(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
                current = null;
                if (next != null) {
                    showNext();
                }
            } else if (isNext(callback)) {
                next = null;
            }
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

    private void showNext() {
        current = next;
        next = null;
        if (current != null) {
            current.callback.show();
        }
    }

    private void scheduleTimeout(Record record) {
        long millis;
        if (record.duration == Toast.LENGTH_SHORT) {
            millis = SHORT_DURATION_MS;
        } else if (record.duration == Toast.LENGTH_LONG) {
            millis = LONG_DURATION_MS;
        } else {
            millis = record.duration;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), millis);
    }

    private void onTimeout(Record record) {
        synchronized (lock) {
            if (current == record && !record.dismissing) {
                record.dismissing = true;
                record.callback.onDismiss(true);
            }
        }
    }
}
