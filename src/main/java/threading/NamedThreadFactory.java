package threading;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.h_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Factory that creates threads with a given thread name. */
@KeepForSdk
public class NamedThreadFactory implements ThreadFactory {

  /** Number of threads created so far. */
  public final AtomicInteger threadCount = new AtomicInteger();

  /** Default factory to create the actual threads. */
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  public final String name;

  /**
   * Creates a new factory.
   *
   * @param name name for the threads created through this factory: threads will be named
   *     "name[i]", where i is the number of threads that have been created through this factory.
   */
  @KeepForSdk
  public NamedThreadFactory(@NonNull String name) {
    h_2.i(name, "Name must not be null");
    this.name = name;
  }

  @NonNull
  @Override
  public final Thread newThread(@NonNull Runnable runnable) {
    // Wrapping resets each thread to the default priority before the task runs.
    PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
    Thread thread = defaultFactory.newThread(priorityRunnable);
    // getAndIncrement gives concurrent callers distinct numbers starting at 0: the first thread is
    // "name[0]", the next "name[1]".
    int threadNumber = threadCount.getAndIncrement();
    thread.setName(name + "[" + threadNumber + "]");
    return thread;
  }
}
