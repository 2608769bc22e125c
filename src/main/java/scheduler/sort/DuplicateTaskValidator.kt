/*
 * Rejects tasks whose runtime classes repeat, first across the whole list and then inside each
 * task's dependencies() and barriers() lists. It throws IllegalArgumentException listing the names
 * of the repeated tasks, and findDuplicates does the comparison for all three kinds of list.
 */
package scheduler.sort

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

/**
 * 任务校验器：验证任务列表及其依赖/屏障列表中是否存在重复任务。
 */
internal class DuplicateTaskValidator : TaskValidator {

    override fun validate(tasks: List<DependencyTask>) {

        findDuplicates(tasks).let {
            if (it.isNotEmpty()) {
                throw IllegalArgumentException("fatal: exists multiple instance on the same class: ${it.map { task -> task.name() }}")
            }
        }

        // 检查任务的依赖列表和屏障列表中是否存在重复任务
        for (instance in tasks) {
            if (instance.dependencies().isEmpty() && instance.barriers().isEmpty()) {
                continue
            }
            findDuplicates(tasks = instance.dependencies()).let {
                if (it.isNotEmpty()) {
                    throw IllegalArgumentException("fatal: exists multiple instance on the ${instance.name()}#dependencies(): ${it.map { task -> task.name() }}")
                }
            }

            // An empty barrier list skips only the barrier check, because the dependency check
            // above has already run.
            if (instance.barriers().isEmpty()) {
                continue
            }
            findDuplicates(tasks = instance.barriers()).let {
                if (it.isNotEmpty()) {
                    throw IllegalArgumentException("fatal: exists multiple instance on the ${instance.name()}#barriers(): ${it.map { task -> task.name() }}")
                }
            }
        }
    }

    /**
     * Compares by javaClass rather than equals, so two distinct instances of one class count as
     * duplicates. Every member of a repeated class is returned, so two instances named A give [A,
     * A]. The scan is quadratic in the list size.
     */
    private fun findDuplicates(tasks: List<DependencyTask>): List<DependencyTask> {
        return tasks.filter { instance ->
            tasks.count { it.javaClass == instance.javaClass } > 1
        }
    }
}
