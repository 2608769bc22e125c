// Stand-in for the startup scheduler library's task base: a task with dependencies, barriers and thread hints that reports its finish.
package com.kwai.performance.fluency.startup.scheduler.task.base;

import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A startup task that runs after the tasks of {@link #dependencies()} and before the barriers of
 * {@link #barriers()}. The work goes into {@link #l()} (Kotlin tasks) or {@link #execute()} (Java
 * tasks); {@link #run()} times it and reports the finish once to the {@link FinishListener}.
 */
public abstract class DependencyTask implements Runnable, Comparable<DependencyTask> {

    /** state(): not started yet */
    public static final int STATE_IDLE = 0;
    /** state(): running */
    public static final int STATE_RUNNING = 1;
    /** state(): finished */
    public static final int STATE_FINISHED = 2;
    /** state(): a barrier waiting for its dependencies */
    public static final int STATE_WAITING = 3;

    /** thread modes: 0 main, 1 child pool, 2 real-time thread */
    public static final int THREAD_MAIN = 0;
    public static final int THREAD_CHILD = 1;
    public static final int THREAD_REAL_TIME = 2;

    /** Told once per task when it has finished. */
    public interface FinishListener {
        void onFinished(DependencyTask task);
    }

    private static volatile FinishListener finishListener;

    public static void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    private final AtomicInteger inDegree = new AtomicInteger(0);
    private final List<DependencyTask> children = new CopyOnWriteArrayList<>();
    private final AtomicBoolean finished = new AtomicBoolean(false);

    protected volatile int state = STATE_IDLE;
    private volatile int threadMode = -1;
    private volatile boolean ranOnMainThread;
    private volatile int threadIndex;
    private volatile long startTime;
    private volatile long cost;

    /** Number of dependencies that have not finished yet. */
    public AtomicInteger getInDegree() {
        return inDegree;
    }

    /** Tasks that wait for this one. */
    public List<DependencyTask> getChildren() {
        return children;
    }

    public List<DependencyTask> dependents() {
        return children;
    }

    @Override
    public void run() {
        if (finished.get()) {
            return;
        }
        state = STATE_RUNNING;
        ranOnMainThread = Looper.myLooper() == Looper.getMainLooper();
        threadIndex = (int) Thread.currentThread().getId();
        startTime = SystemClock.elapsedRealtime();
        try {
            l();
        } finally {
            finish();
        }
    }

    /** The task's work; by default {@link #execute()}. */
    public void l() {
        execute();
    }

    public void execute() {
    }

    /**
     * Marks the task finished and tells the listener; only the first call counts.
     *
     * @return whether this call finished the task
     */
    public final boolean finish() {
        if (!finished.compareAndSet(false, true)) {
            return false;
        }
        if (startTime != 0L) {
            cost = SystemClock.elapsedRealtime() - startTime;
        }
        state = STATE_FINISHED;
        synchronized (this) {
            notifyAll();
        }
        FinishListener listener = finishListener;
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    public final boolean isFinished() {
        return finished.get();
    }

    public List<DependencyTask> dependencies() {
        return new ArrayList<>();
    }

    /** The barriers this task must finish before. */
    public List<BarrierTask> barriers() {
        return c();
    }

    public List<BarrierTask> c() {
        return getBarriers();
    }

    public List<BarrierTask> getBarriers() {
        return getBarrierTasks();
    }

    public List<BarrierTask> getBarrierTasks() {
        return barrierTasks();
    }

    public List<BarrierTask> barrierTasks() {
        return new ArrayList<>();
    }

    public List<DependencyTask> mergedTasks() {
        return Collections.emptyList();
    }

    public boolean isMainThreadOnly() {
        return false;
    }

    public boolean isAsync() {
        return false;
    }

    public boolean isSerial() {
        return false;
    }

    /** Whether the task must run on the main thread. */
    public boolean q() {
        return isMainThreadOnly();
    }

    public boolean runOnMainThread() {
        return q();
    }

    /** Whether the task said itself where it runs. */
    public boolean isThreadSpecified() {
        return q() || isAsync();
    }

    public int priority() {
        return 0;
    }

    public int threadPriority() {
        return 0;
    }

    public void setThreadMode(int mode) {
        threadMode = mode;
    }

    /** The thread mode the scheduler gave: 0 main, 1 child, 2 real-time, -1 not scheduled. */
    public int r() {
        return threadMode;
    }

    public int threadType() {
        return threadMode < 0 ? THREAD_MAIN : threadMode;
    }

    public int state() {
        return state;
    }

    public boolean isMainThread() {
        return ranOnMainThread;
    }

    /** The id of the thread the task ran on, 0 before it ran. */
    public int threadIndex() {
        return threadIndex;
    }

    public String name() {
        return getClass().getSimpleName();
    }

    public long getCost() {
        return cost;
    }

    /** Ignored tasks are left out of the cost analysis. */
    public boolean isIgnored() {
        return false;
    }

    @Override
    public String toString() {
        return name();
    }

    /** Natural order: by priority, lower first. */
    @Override
    public int compareTo(DependencyTask other) {
        return Integer.compare(priority(), other.priority());
    }
}
