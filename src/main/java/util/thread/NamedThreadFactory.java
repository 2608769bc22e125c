/*
 * Thread factory that names threads prefix-pool-thread and places them in the security manager's
 * thread group or the creating thread's group. Each thread lowers its own Android priority when it
 * starts running. The pool counter is shared by every instance and the thread counter is per
 * instance. For example, the second factory created with prefix io names its threads io-2-1,
 * io-2-2.
 */
package util.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory
        implements ThreadFactory {
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        SecurityManager s = System.getSecurityManager();
        this.group = (s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup());
        this.namePrefix = (namePrefix + "-" + POOL_NUMBER.getAndIncrement() + "-");
    }

    @Override
    public Thread newThread(Runnable r) {
        // A null task becomes a no-op so the thread can still be created.
        Runnable newRunnable = r != null ? r : () -> {
        };
        // Tasks run at Android background thread priority (10).
        Runnable priorityRunnable = new PriorityRunnable(newRunnable, 10);
        Thread t = new Thread(this.group, priorityRunnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);

        // Normalized to non-daemon and Java priority 5. The Android priority is set separately by
        // PriorityRunnable inside the new thread.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != 5) {
            t.setPriority(5);
        }
        return t;
    }

    public class PriorityRunnable
            implements Runnable {
        public final Runnable task;

        public final int priority;

        public PriorityRunnable(Runnable task, int priority) {
            this.task = task;
            this.priority = priority;
        }


        @Override
        public void run() {
            Process.setThreadPriority(this.priority);
            this.task.run();
        }
    }
}
