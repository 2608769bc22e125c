package com.kwai.library.widget.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows one toast at a time. A toast asks to be shown with {@link #show}; the one showing is told
 * to dismiss so the newest takes its place. Once its entrance is over ({@link #addPending}) its
 * duration starts, and when that runs out it is told to dismiss. {@link #remove} ends it and lets
 * the next one show.
 */
public class ToastManager {

    /** What the manager tells a toast to do. */
    public interface ManagerCallback {
        void show();

        void onDismiss(boolean animated);
    }

    private static final int MSG_TIMEOUT = 0;
    private static final ToastManager INSTANCE = new ToastManager();

    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_TIMEOUT) {
            onTimeout((Record) message.obj);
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

    /** Queues the toast; a toast already showing is dismissed to make room for it. */
    public void show(int duration, @NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current.duration = duration;
                if (current.pending) {
                    scheduleTimeout(current);
                }
                return;
            }
            if (isNext(callback)) {
                next.duration = duration;
            } else {
                next = new Record(duration, callback);
            }
            if (current != null && !current.dismissing) {
                dismiss(current, true);
                return;
            }
            if (current == null) {
                showNext();
            }
        }
    }

    /** The toast's entrance is over: its duration starts now. */
    public void addPending(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !current.dismissing) {
                current.pending = true;
                scheduleTimeout(current);
            }
        }
    }

    /** The toast is gone; the next one, if any, shows. */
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

    private void showNext() {
        if (next == null) {
            return;
        }
        current = next;
        next = null;
        current.callback.show();
    }

    private void dismiss(Record record, boolean animated) {
        handler.removeCallbacksAndMessages(record);
        record.dismissing = true;
        record.callback.onDismiss(animated);
    }

    private void scheduleTimeout(Record record) {
        handler.removeCallbacksAndMessages(record);
        long millis;
        if (record.duration == Toast.LENGTH_SHORT) {
            millis = 1500;
        } else if (record.duration == Toast.LENGTH_LONG) {
            millis = 2000;
        } else if (record.duration > 0) {
            millis = record.duration;
        } else {
            // Any other negative duration stays until it is dismissed or replaced.
            return;
        }
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), millis);
    }

    private void onTimeout(Record record) {
        synchronized (lock) {
            if (current == record && !record.dismissing) {
                dismiss(record, true);
            }
        }
    }

    private boolean isCurrent(ManagerCallback callback) {
        return current != null && current.callback == callback;
    }

    private boolean isNext(ManagerCallback callback) {
        return next != null && next.callback == callback;
    }

    private static final class Record {
        final ManagerCallback callback;
        int duration;
        boolean pending;
        boolean dismissing;

        Record(int duration, ManagerCallback callback) {
            this.duration = duration;
            this.callback = callback;
        }
    }
}
