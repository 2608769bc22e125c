/*
 * Creates named, non-daemon threads for executors. Each factory takes a pool number from a shared
 * counter at construction, and each thread takes the next number from its own factory. For
 * example, a factory built second with "io" names its threads "io-2-1", "io-2-2" and so on. Tasks
 * are wrapped so that the Android background priority is set on the thread when it starts running.
 */
package thread;

import android.os.Process;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
  /**
   * Static, so pool numbering continues across every factory in the process.
   */
  public final static AtomicInteger POOL_NUMBER = new AtomicInteger(1);
  public final AtomicInteger threadNumber = new AtomicInteger(1);
  public final ThreadGroup group;
  public final String namePrefix;

  public NamedThreadFactory(String namePrefix) {
    SecurityManager s = System.getSecurityManager();
    // With no security manager, new threads join the creating thread's group.
    this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
    this.namePrefix = namePrefix + "-" +
        POOL_NUMBER.getAndIncrement() + "-";
  }

  @Override
  public Thread newThread(Runnable r) {
    Object result = PatchProxy.applyOneRefs(r, this, NamedThreadFactory.class, "1");
    if (result != PatchProxyResult.class) {
      return (Thread) result;
    }
    // A null task becomes a no-op, so a thread is still returned.
    if (r == null) r = () -> {};
    r = new PriorityRunnable(r, Process.THREAD_PRIORITY_BACKGROUND);
    final Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
    // New threads inherit daemon status and priority from their creator. These resets give a fixed
    // Java-level state, while PriorityRunnable applies the Android priority separately.
    if (thread.isDaemon())
      thread.setDaemon(false);
    if (thread.getPriority() != Thread.NORM_PRIORITY)
      thread.setPriority(Thread.NORM_PRIORITY);
    return thread;
  }

  public class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final int priority;

    public PriorityRunnable(Runnable runnable, int priority) {
      this.runnable = runnable;
      this.priority = priority;
    }

    @Override
    public void run() {
      if (PatchProxy.applyVoid(null, this, PriorityRunnable.class, "1")) {
        return;
      }
      // Runs on the new thread itself, so the priority is in place before the task starts.
      Process.setThreadPriority(priority);
      runnable.run();
    }
  }
}
