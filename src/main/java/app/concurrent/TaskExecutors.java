/*
 * Holds one process-wide set of executors, created once when INSTANCE is built and handed out by
 * static getters. The IO executor is a cached pool on a plain JVM and a ThreadPools pool on
 * Android. The scheduled executor has a single thread. The serial executor runs work inline on the
 * calling thread and moves it to the IO executor once nesting grows too deep.
 */
package app.concurrent;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 任务执行
 */
public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public final Executor serialExecutor;

    public final ExecutorService ioExecutor;
    public final ScheduledExecutorService scheduledExecutor;

    /**
     * 初始化执行器
     */
    public TaskExecutors() {
        ioExecutor = !isAndroid() ? Executors.newCachedThreadPool() : ThreadPools.newThreadPool();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        serialExecutor = new SerialExecutor();
    }

    /**
     * 工具方法
     * 获取IO执行器
     */
    public static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    /**
     * 工具方法
     * 获取在当前线程直接执行的执行器
     */
    public static Executor getSerialExecutor() {
        return INSTANCE.serialExecutor;
    }

    /**
     * 工具方法
     * 获取调度执行器
     */
    public static ScheduledExecutorService getScheduledExecutor() {
        return INSTANCE.scheduledExecutor;
    }

    /**
     * 工具方法
     * 是否运行在Android系统中
     */
    public static boolean isAndroid() {
        // Android is detected by the java.runtime.name system property containing "android" in any
        // case; a missing property counts as not Android.
        final String name = System.getProperty("java.runtime.name");
        if (name == null) {
            return false;
        }
        final String lowerName = name.toLowerCase(Locale.US);
        return lowerName.contains("android");
    }

    /**
     * 在当前线程直接执行，嵌套过深时交给IO执行器
     */
    public static class SerialExecutor implements Executor {

        /**
         * With this limit, the fifteenth nested execute on one thread still runs inline and the
         * sixteenth is posted to the IO executor, which ends the recursion on this stack.
         */
        public static final int MAX_NESTING_DEPTH = 15;

        public ThreadLocal<Integer> nestingDepth = new ThreadLocal<>();

        public SerialExecutor() {
        }

        public final int decrementDepth() {
            Integer oldDepth = nestingDepth.get();
            if (oldDepth == null) {
                oldDepth = 0;
            }
            int newDepth = oldDepth - 1;
            if (newDepth == 0) {
                // Removing the entry at zero leaves no thread-local value behind once the
                // outermost call returns.
                nestingDepth.remove();
            } else {
                nestingDepth.set(newDepth);
            }
            return newDepth;
        }

        public final int incrementDepth() {
            Integer oldDepth = nestingDepth.get();
            if (oldDepth == null) {
                oldDepth = 0;
            }
            int newDepth = oldDepth + 1;
            nestingDepth.set(newDepth);
            return newDepth;
        }

        @Override
        public void execute(Runnable r) {
            int depth = incrementDepth();
            try {
                if (depth <= MAX_NESTING_DEPTH) {
                    r.run();
                } else {
                    TaskExecutors.getIoExecutor().execute(r);
                }
            } finally {
                // The depth is lowered in finally, even when the task throws or was handed off, so
                // the count matches the execute calls still on this thread's stack.
                decrementDepth();
            }
        }
    }

}
