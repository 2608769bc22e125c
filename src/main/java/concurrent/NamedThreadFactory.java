/*
 * Builds named, non-daemon threads for the executors in ThreadPools and lowers each thread's OS
 * scheduling priority once it starts running. Each factory takes the next number from a shared
 * static counter into its name prefix, and each thread adds its own per-factory number, so names
 * look like poolName-3-1, poolName-3-2. The Java priority is reset to normal here, while
 * PriorityRunnable applies the Android background priority from the worker thread itself.
 */
package concurrent;

import android.os.Process;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * Shared by every factory in the process: the first factory built gets 1, the next 2, and so
     * on.
     */
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(String poolName) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = poolName + "-" + POOL_NUMBER.getAndIncrement() + "-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Object result = PatchProxy.applyOneRefs(r, this, NamedThreadFactory.class, "1");
        if (result != PatchProxyResult.class) {
            return (Thread) result;
        }
        // A null task is replaced by an empty one, so the thread still starts and PriorityRunnable
        // never calls run on null.
        if (r == null) r = new Runnable() {
            @Override
            public void run() {
            }
        };
        // Process.setThreadPriority without a thread id acts on the calling thread, so the
        // background priority can only be set from inside run on the new thread, not here.
        PriorityRunnable priorityRunnable = new PriorityRunnable(r, Process.THREAD_PRIORITY_BACKGROUND);
        Thread t = new Thread(group, priorityRunnable, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }

    public class PriorityRunnable implements Runnable {

        public final Runnable delegate;
        public final int priority;

        public PriorityRunnable(Runnable delegate, int priority) {
            this.delegate = delegate;
            this.priority = priority;
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, PriorityRunnable.class, "1")) {
                return;
            }
            Process.setThreadPriority(priority);
            delegate.run();
        }

    }


}
