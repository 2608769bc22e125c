/*
 * Lazily builds and holds three shared static executors: a fixed pool of three threads, one
 * HandlerThread with its Handler, and a single-thread low-priority pool. execute sends a LogTask
 * whose content equals LogTask.LOG_TYPE to the low-priority pool. Other tasks go to the fixed
 * pool, or to the handler thread once that pool is shut down. Every submission reschedules
 * releaseTask on the handler. While not in foreground it fires after ten minutes, or five after
 * setForeground(false), and shuts all three down; the getters then rebuild them on next use.
 * Creation is guarded by the class lock with a null check before and inside it.
 */
package app.log.executor;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类.
 */
public class ExecutorHolder {

    public static ExecutorService fixedThreadPool = null;
    public static HandlerThread singleThreadHandlerThread;
    public static Handler singleThreadHandler;

    public static ThreadPoolExecutor lowPriorityExecutor;
    public static boolean isForeground;

    /**
     * Stops the fixed pool, which interrupts running tasks and drops queued ones. It then releases
     * the handler thread and shuts the low-priority pool. Nulling each field lets the lazy getters
     * create fresh instances on the next call.
     */
    public static Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            ExecutorService exec = ExecutorHolder.peekExecutorService();
            if (exec != null)   //中断正在执行的任务
            {
                List<Runnable> runnables = exec.shutdownNow();
                if (runnables != null) {
                    runnables.size();
                }
            }
            ExecutorHolder.setExecutorService(null);
            // The thread must be read before the next line clears it, or releaseHandlerThread
            // would receive null.
            HandlerThreadHelper.releaseHandlerThread(getHandlerThread());
            ExecutorHolder.setHandlerThread(null);
            ExecutorHolder.setHandler(null);


            if (null != lowPriorityExecutor) {
                lowPriorityExecutor.shutdownNow();
            }
            lowPriorityExecutor = null;
        }
    };


    public static ExecutorService getDefaultExecutorService() {
        return getExecutorService();
    }

    public static ExecutorService peekExecutorService()
    {
        return fixedThreadPool;
    }

    public static ExecutorService setExecutorService(ExecutorService service)
    {
        fixedThreadPool = service;
        return fixedThreadPool;
    }

    public static HandlerThread getHandlerThread()
    {
        return singleThreadHandlerThread;
    }

    public static HandlerThread setHandlerThread(HandlerThread handlerThread)
    {
        singleThreadHandlerThread = handlerThread;
        return singleThreadHandlerThread;
    }

    public static Handler setHandler(Handler handler)
    {
        singleThreadHandler = handler;
        return singleThreadHandler;
    }

    /**
     * Created at most once under the class lock until releaseTask nulls it; a shut-down pool stays
     * here until then, which is why execute checks isShutdown.
     */
    public static ExecutorService getExecutorService() {
        if (null == fixedThreadPool) {
            synchronized (ExecutorHolder.class) {
                if (null == fixedThreadPool) {
                    fixedThreadPool = Executors.newFixedThreadPool(3);
                }
            }
        }
        return fixedThreadPool;
    }

    /**
     * Creates the thread and its Handler together, so scheduleRelease and runOnSingleThread also
     * spin up the thread when it is absent.
     */
    public static Handler getHandler() {
        if (null == singleThreadHandler) {
            synchronized (ExecutorHolder.class) {
                if (null == singleThreadHandler) {
                    singleThreadHandlerThread = HandlerThreadHelper.newHandlerThread("SingleThreadControl");
                    singleThreadHandler = new Handler(singleThreadHandlerThread.getLooper());
                }

            }
        }
        return singleThreadHandler;
    }

    public static ThreadPoolExecutor getLowPriorityExecutor() {
        // Works on a local copy so the value that passed the null check is the one returned, even
        // if releaseTask nulls the field meanwhile.
        ThreadPoolExecutor executor = lowPriorityExecutor;
        if (null == executor) {
            synchronized (ExecutorHolder.class) {
                executor = lowPriorityExecutor;
                if (null == executor) {
                    // Core size 0 with max 1 means at most one worker, which exits after 10 s
                    // idle. Tasks beyond the running one wait in a 30-slot queue, and threads get
                    // priority 1, the lowest.
                    executor = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new ArrayBlockingQueue(30), new ThreadFactory() {
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable);
                            thread.setPriority(1);
                            return thread;
                        }
                    }, new ThreadPoolExecutor.DiscardOldestPolicy());

                    // This replaces the DiscardOldestPolicy given to the constructor. With one
                    // task running and 30 queued, a 32nd submission is silently dropped.
                    executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                        }
                    });
                    lowPriorityExecutor = executor;
                }
            }
        }
        return executor;
    }

    /**
     * The flag is set before scheduling because scheduleRelease reads it. In foreground the
     * pending release is cancelled and not reposted; in background it is posted for five minutes.
     */
    public static void setForeground(final boolean foreground) {
        ExecutorHolder.isForeground = foreground;
        if (foreground) {
            scheduleRelease();
        } else {
            scheduleShortRelease();
        }
    }

    public static void executeLowPriority(Runnable runnable) {
        ThreadPoolExecutor executor = getLowPriorityExecutor();
        // A pool shut down by releaseTask but not yet nulled makes the task get dropped here
        // without running.
        if (!executor.isShutdown()) {
            executor.execute(runnable);
        }
    }

    /**
     * 便捷方法，因为有延时回收机制，所以需要
     */
    public static void execute(Runnable runnable) {
        // Each call pushes the release back, so the executors live until ten idle minutes pass in
        // background.
        scheduleRelease();
        if (runnable != null) {
            // For example, new LogTask("log") goes to the low-priority pool, while new
            // LogTask("business") or any other Runnable goes to the fixed pool.
            if (runnable instanceof LogTask && LogTask.LOG_TYPE.equals(((LogTask) runnable).getContent())) {
                executeLowPriority(runnable);
                return;
            }

            ExecutorService service = getExecutorService();
            if (null != service && !service.isShutdown()) {
                service.execute(runnable);
            } else {
                runOnSingleThread(runnable);
            }
        }
    }

    /**
     * 在单线程上执行任务，所有调用都在同一个线程中排队执行
     */
    public static void runOnSingleThread(Runnable runnable) {
        scheduleRelease();
        if (runnable != null) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    public static void scheduleRelease() {
        Handler handler = getHandler();
        if (handler != null) {
            // Removing first keeps at most one pending release; 600000 ms is 10 minutes.
            handler.removeCallbacks(releaseTask);
            if (!isForeground) {
                handler.postDelayed(releaseTask, 600000L);// 不在前台的时候才10分钟之后删除队列
            }
        }
    }


    public static void scheduleShortRelease() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(releaseTask);
            // Posted even in foreground; 300000 ms is 5 minutes.
            handler.postDelayed(releaseTask, 300000L);// 5分钟之后删除队列
        }
    }
}
