package monitor;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the marketing-protocol request: when it last finished (with or without data) and who
 * waits for that; listeners added after a finish hear of it at once.
 */
public final class BowlRequestMonitor {

    public interface Listener {
        void onRequestFinished();
    }

    private static final BowlRequestMonitor INSTANCE = new BowlRequestMonitor();

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile long lastFinishedAt = -1L;
    private volatile int finishedCount;

    private BowlRequestMonitor() {
    }

    public static BowlRequestMonitor getInstance() {
        return INSTANCE;
    }

    public void onRequestFinished() {
        lastFinishedAt = SystemClock.elapsedRealtime();
        finishedCount++;
        for (Listener listener : listeners) {
            listener.onRequestFinished();
        }
    }

    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        if (isFinished()) {
            listener.onRequestFinished();
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean isFinished() {
        return finishedCount > 0;
    }
}
