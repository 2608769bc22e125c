/*
 * Provides three shared RxJava schedulers: the Android main thread, a network pool and a
 * background pool. The two pools are built once during class initialization by the factory
 * methods, and each factory consults PatchProxy first. Any direct call to a factory builds a
 * separate new pool unless PatchProxy supplies one.
 */
package emotion.resource;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.thread.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadSchedulers {

  /**
   * Rx thread schedulers for Main thread
   */
  public static final Scheduler MAIN_THREAD = AndroidSchedulers.mainThread();

  /**
   * Rx thread schedulers for Network thread
   */
  public static final Scheduler NETWORK_SCHEDULER = createNetworkScheduler();

  /**
   * Rx thread schedulers for background thread
   */
  public static final Scheduler ASYNC_SCHEDULER = createAsyncScheduler();

  public static Scheduler createAsyncScheduler() {
    Object result = PatchProxy.apply(null, null, ThreadSchedulers.class, "2");
    if (result != PatchProxyResult.class) {
      return (Scheduler) result;
    }

    // Core and maximum size are both 2 with an unbounded queue, so at most two tasks run at once
    // and the rest wait. allowCoreThreadTimeOut lets idle threads end after one minute, and new
    // threads are started when work arrives.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 1,
        TimeUnit.MINUTES, new LinkedBlockingQueue<>(),
        new NamedThreadFactory("async-thread-emotionsdk"));
    executor.allowCoreThreadTimeOut(true);

    return Schedulers.from(executor);
  }

  public static Scheduler createNetworkScheduler() {
    Object result = PatchProxy.apply(null, null, ThreadSchedulers.class, "1");
    if (result != PatchProxyResult.class) {
      return (Scheduler) result;
    }
    ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 1,
        TimeUnit.MINUTES, new LinkedBlockingQueue<>(),
        new NamedThreadFactory("networking-thread-emotionsdk"));
    executor.allowCoreThreadTimeOut(true);

    return Schedulers.from(executor);
  }
}
