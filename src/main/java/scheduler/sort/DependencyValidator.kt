/*
 * Rejects a task list in which any task's dependencies() or barriers() names a task that is not
 * itself in the list. It throws IllegalArgumentException at the first such reference found.
 */
package scheduler.sort

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

/**
 * 任务校验器：检查任务依赖项和屏障是否包含任务列表中不存在的任务（非法引用）。
 */
internal class DependencyValidator : TaskValidator {
    override fun validate(tasks: List<DependencyTask>) {
        for (instance in tasks) {
            if (instance.dependencies().isEmpty() && instance.barriers().isEmpty()) {
                continue
            }

            for (depend in instance.dependencies()) {
                // contains compares by equals, so a dependency counts as present only if an equal
                // object is in tasks. For example, if A depends on B and B is absent, the message
                // names A#dependencies() and B.
                if (tasks.contains(depend)) {
                    continue
                }

                throw IllegalArgumentException("fatal: exists missed instance on the " + instance.name() + "#dependencies(): " + depend.name())
            }

            // All dependencies are checked before the barriers, so a task with both kinds of
            // missing reference reports the dependency.
            if (instance.barriers().isEmpty()) {
                continue
            }

            for (barrier in instance.barriers()) {
                if (tasks.contains(barrier)) {
                    continue
                }

                throw IllegalArgumentException("fatal: exists missed instance on the " + instance.name() + "#barriers(): " + barrier.name())
            }
        }
    }
}
