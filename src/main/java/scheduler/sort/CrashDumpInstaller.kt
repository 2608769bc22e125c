/*
 * Installs a process-wide default uncaught-exception handler. On the first uncaught exception it
 * records every task into UmlGraph and dumps the graph, then passes the exception to whatever
 * default handler was set before validate ran.
 */
package scheduler.sort

import com.kwai.performance.fluency.startup.scheduler.debug.UmlGraph
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

/**
 * 任务校验器：安装全局崩溃处理器。
 * 出现未捕获异常时 dump 任务图表，之后再交给原有的崩溃处理器。
 */
internal class CrashDumpInstaller : TaskValidator {

    private class DumpOnCrashHandler(private val tasks: List<DependencyTask>) :
        Thread.UncaughtExceptionHandler {

        /**
         * The handler is built inside validate just before it replaces the default, so this holds
         * the handler that was set before it, which may be null.
         */
        private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

        @Volatile
        private var dumping = false

        override fun uncaughtException(t: Thread, e: Throwable) {
            // The finally block forwards every exception to previousHandler, including ones that
            // arrive after the dump and return early from inside try.
            try {
                // 只 dump 一次
                if (dumping) return
                dumping = true
                tasks.forEach { UmlGraph.recordTaskStart(it, true) }
                // dump 任务图表
                UmlGraph.dump(true)
            } finally {
                previousHandler?.uncaughtException(t, e)
            }
        }
    }

    override fun validate(tasks: List<DependencyTask>) {
        Thread.setDefaultUncaughtExceptionHandler(DumpOnCrashHandler(tasks))
    }
}
