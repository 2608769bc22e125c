// Stand-in for the startup scheduler library's barrier: blocks until the tasks naming it have finished.
package com.kwai.performance.fluency.startup.scheduler.task.base;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A point in startup that waits for every task that names it in its barriers. Running it blocks
 * the caller until those tasks have finished; on the main thread it meanwhile runs the ready
 * main-thread tasks handed out by the {@link MainTaskSource}, so they cannot deadlock it.
 */
public abstract class BarrierTask extends DependencyTask {

    /** Hands out main-thread tasks that are ready to run, or null. */
    public interface MainTaskSource {
        DependencyTask pollMainTask();
    }

    private static volatile MainTaskSource mainTaskSource;

    public static void setMainTaskSource(MainTaskSource source) {
        mainTaskSource = source;
    }

    /** How long one wait lasts before the state is checked again. */
    private static final long WAIT_STEP_MS = 10L;

    private final List<DependencyTask> waitFor = new CopyOnWriteArrayList<>();

    /** Adds a task this barrier waits for. */
    public void addDependency(DependencyTask task) {
        if (task != null && task != this && !waitFor.contains(task)) {
            waitFor.add(task);
        }
    }

    @Override
    public List<DependencyTask> dependencies() {
        return new ArrayList<>(waitFor);
    }

    @Override
    public void run() {
        if (isFinished()) {
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        while (!allDone()) {
            state = STATE_WAITING;
            MainTaskSource source = mainTaskSource;
            DependencyTask next = onMain && source != null ? source.pollMainTask() : null;
            if (next != null) {
                next.setThreadMode(THREAD_MAIN);
                next.run();
                continue;
            }
            DependencyTask pending = firstPending();
            if (pending == null) {
                break;
            }
            synchronized (pending) {
                if (!pending.isFinished()) {
                    try {
                        pending.wait(WAIT_STEP_MS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        super.run();
    }

    private boolean allDone() {
        return firstPending() == null;
    }

    private DependencyTask firstPending() {
        for (DependencyTask task : waitFor) {
            if (!task.isFinished()) {
                return task;
            }
        }
        return null;
    }
}
