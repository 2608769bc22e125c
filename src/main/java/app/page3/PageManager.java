package app.page3;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows whether app startup has finished and runs the work that pages queued until then.
 */
public final class PageManager {

    private static final PageManager INSTANCE = new PageManager();

    private final List<Runnable> pending = new ArrayList<>();
    private volatile boolean startupFinished;

    public static PageManager getInstance() {
        return INSTANCE;
    }

    public boolean isStartupFinished() {
        return startupFinished;
    }

    /** Runs the runnable now if startup has finished, else when it does. */
    public void runAfterStartup(Runnable runnable) {
        synchronized (pending) {
            if (!startupFinished) {
                pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public void onStartupFinished() {
        List<Runnable> toRun;
        synchronized (pending) {
            if (startupFinished) {
                return;
            }
            startupFinished = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }
}
