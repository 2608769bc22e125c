package com.kwai.library.widget.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;


/**
 * Lets one toast show at a time. A toast asks to show with {@link #show}; if another is on screen,
 * that one is told to go and the new one shows once it has been removed. Once a toast is on screen
 * ({@link #addPending}) its duration runs, and at the end it is told to go (animated). A toast that
 * has left the screen calls {@link #remove}.
 */
public class ToastManager {

    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2000;

    private static final ToastManager INSTANCE = new ToastManager();

    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_TIMEOUT) {
            handleTimeout((Record) msg.obj);
            return true;
        }
        return false;
    });

    private Record current;
    private Record next;

    /** What the manager tells a toast. */
    public interface ManagerCallback {
        void show();

        void onDismiss(boolean animated);
    }

    private static final class Record {
        // Held strongly: a toast waiting behind another is referenced by nothing else.
        final ManagerCallback callback;
        int duration;
        boolean dismissing;

        Record(int duration, ManagerCallback callback) {
            this.callback = callback;
            this.duration = duration;
        }

        boolean is(ManagerCallback cb) {
            return cb != null && callback == cb;
        }
    }

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /** Asks for the toast to be shown for duration (Toast.LENGTH_SHORT/LONG, or milliseconds). */
    public void show(int duration, @NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Already on screen: only its time starts again.
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            }
            if (isNext(callback)) {
                next.duration = duration;
            } else {
                next = new Record(duration, callback);
            }
            if (current != null && dismiss(current, true)) {
                // The new toast shows once the current one has been removed.
                return;
            }
            current = null;
            showNext();
        }
    }

    /** The toast is on screen; its time starts now. */
    public void addPending(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    /** The toast has left the screen; the next one, if any, shows. */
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
            return isCurrent(callback) || isNext(callback);
        }
    }

    public boolean isDismissing(@NonNull ManagerCallback callback) {
        synchronized (lock) {
            return isCurrent(callback) && current.dismissing;
        }
    }

    private boolean isCurrent(ManagerCallback callback) {
        return current != null && current.is(callback);
    }

    private boolean isNext(ManagerCallback callback) {
        return next != null && next.is(callback);
    }

    private void showNext() {
        if (next == null) {
            return;
        }
        current = next;
        next = null;
        current.callback.show();
    }

    private boolean dismiss(Record record, boolean animated) {
        handler.removeCallbacksAndMessages(record);
        record.dismissing = true;
        record.callback.onDismiss(animated);
        return true;
    }

    private void scheduleTimeout(Record record) {
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs(record.duration));
    }

    private void handleTimeout(Record record) {
        synchronized (lock) {
            if (current == record || next == record) {
                dismiss(record, true);
            }
        }
    }

    private static long durationMs(int duration) {
        if (duration == Toast.LENGTH_SHORT) {
            return SHORT_DURATION_MS;
        }
        if (duration == Toast.LENGTH_LONG) {
            return LONG_DURATION_MS;
        }
        return duration;
    }
}
