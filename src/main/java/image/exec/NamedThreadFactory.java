/*
 * Creates named, non-daemon threads at Java priority 5, whose task first sets the Android thread
 * priority to 10. Each factory takes a pool number from a static counter and numbers its own
 * threads from 1, so the first factory created with "io" names its threads "io-1-1", "io-1-2" and
 * so on.
 */
package image.exec;

import android.os.Process;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by every factory in the process; getAndIncrement gives each new factory a distinct
     * number even when factories are created on several threads.
     */
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public class PriorityRunnable implements Runnable {
        public final int priority;
        public final Runnable target;

        public PriorityRunnable(Runnable target, int priority) {
            this.target = target;
            this.priority = priority;
        }

        @Override
        public void run() {
            // The priority is set inside run, on the new thread itself, because
            // Process.setThreadPriority applies to the calling thread.
            if (!PatchProxy.applyVoid(null, this, PriorityRunnable.class, "1")) {
                Process.setThreadPriority(this.priority);
                this.target.run();
            }
        }
    }

    public NamedThreadFactory(String namePrefix) {
        SecurityManager s = System.getSecurityManager();
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        StringBuilder sb = new StringBuilder();
        sb.append(namePrefix);
        sb.append("-");
        sb.append(POOL_NUMBER.getAndIncrement());
        sb.append("-");
        this.namePrefix = sb.toString();
    }

    @Override
    public Thread newThread(Runnable target) {
        Object apply = PatchProxy.applyOneRefs(target, this, NamedThreadFactory.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Thread) apply;
        }
        if (target == null) {
            // A null task becomes a no-op, so the thread starts and ends at once instead of
            // failing in run.
            target = () -> {
            };
        }
        PriorityRunnable priorityRunnable = new PriorityRunnable(target, 10);
        ThreadGroup threadGroup = this.group;
        StringBuilder sb = new StringBuilder();
        sb.append(this.namePrefix);
        sb.append(this.threadNumber.getAndIncrement());
        // A stack size of 0 leaves the stack size to the JVM default.
        Thread t = new Thread(threadGroup, priorityRunnable, sb.toString(), 0);
        // A new thread inherits daemon status and priority from the thread that creates it, so
        // both are reset here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != 5) {
            t.setPriority(5);
        }
        return t;
    }
}
