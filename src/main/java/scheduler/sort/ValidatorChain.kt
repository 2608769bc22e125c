/*
 * Runs the validators in a fixed order on the same list. The first one to throw stops the rest, so
 * the sorter, the timeout watcher and the crash handler are set up only after the duplicate and
 * reference checks pass.
 */
package scheduler.sort

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

internal object ValidatorChain : TaskValidator {
    override fun validate(tasks: List<DependencyTask>) {
        listOf(
            DuplicateTaskValidator(),
            DependencyValidator(),
            TopologicalTaskSorter(),
            BarrierTimeoutWatcher(),// 屏障等待过久时 dump 任务图表并抛出超时异常
            CrashDumpInstaller()// 出现未捕获异常时 dump 任务图表
        ).forEach { it.validate(tasks) }
    }
}
