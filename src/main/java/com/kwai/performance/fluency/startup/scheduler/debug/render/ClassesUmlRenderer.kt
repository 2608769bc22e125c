/*
 * Builds a PlantUML class diagram of recorded startup tasks and writes it to task_classes.plantuml
 * under the app's files directory. update keeps a reference to the record list and deletes any
 * earlier output. export must follow an update, because it iterates that list: it emits one class
 * block per record, holding the thread kind, scheduling index, barriers, duration and thread name,
 * followed by one arrow per dependency. An arrow is drawn red and dashed when both tasks are
 * blocked and each can reach the other through dependencies.
 */
package com.kwai.performance.fluency.startup.scheduler.debug.render

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import java.io.File
import perf.startup.plantuml.PlantUmlWriter
import app.startup3.StartupScheduler
import app.startup.timing.TaskTimingRecord
import timing.isOptimizedScheduled
import timing.scheduledThreadName

class ClassesUmlRenderer : PlantUmlWriter {

  /**
   * Calling export before update throws UninitializedPropertyAccessException.
   */
  private lateinit var mUmlTaskItems: List<TaskTimingRecord>

  override fun update(umlTaskItems: List<TaskTimingRecord>) {
    this.mUmlTaskItems = umlTaskItems
    // Deleting the old file means no stale diagram remains if export never runs.
    outputFile.delete()
  }

  override fun export() {
    val builder = StringBuilder()
    builder.append("@startuml\n")
    mUmlTaskItems.forEach { builder.append(it.describeTask()) }
    builder.append("@enduml\n")
    outputFile.writeText(builder.toString())

  }

  private fun TaskTimingRecord.describeTask(): String = buildString {
    append("class ").append(task.name()).append(" {\n")
    append("  ranThread = ").append(if (task.isMainThread()) "main" else "child").append('\n')
    append(describeSchedulerThread(this@describeTask))
    append("  scheduledIndex = ").append(sortIndex).append('\n')
    append(describeBarriers(this@describeTask))
    // The time cost is endTime minus startTime, so a start of 1200 and an end of 1450 give 250ms.
    append("  timeCost = ").append(endTime - startTime).append("ms\n")
    append("  threadName = ").append(label).append('\n')
    append("}\n")
    // Arrows are written after the closing brace, because PlantUML relations sit outside class
    // bodies.
    append(describeDependencies(this@describeTask)).append('\n')
  }

  private fun describeBarriers(record: TaskTimingRecord): String {
    return if (record.task.barriers().isNotEmpty()) {
      "  barriers = ${record.task.barriers().map { it.name() }}\n"
    } else {
      ""
    }
  }

  private fun describeDependencies(record: TaskTimingRecord): String {
    return if (record.task.dependencies().isNotEmpty()) {
      record.task.dependencies().joinToString("\n", postfix = "\n") {
        val blocking = try {
          // first throws when a dependency has no record; the catch turns that dependency into an
          // empty entry in the joined text.
          mUmlTaskItems.first { umlItem -> umlItem.task == it }
        } catch (e: Throwable) {
          return@joinToString ""
        }
        // Reachability in both directions means the two tasks form a cycle.
        if (blocking.isBlocked && record.isBlocked && blocking.task.hasDependencyPath(record.task) && record.task.hasDependencyPath(blocking.task)) {
          "${record.task.name()} --> ${it.name()}#line:red;line.dashed;text:red : circle dependency"
        } else {
          "${record.task.name()} --> ${it.name()}"
        }
      }
    } else {
      ""
    }
  }

  private fun describeSchedulerThread(record: TaskTimingRecord): String {
    return when {
      // A threadIndex of 0 or below is shown in red as unknown.
      record.task.threadIndex() <= 0 -> {
        "  <color:#red>scheduledThread = unknown\n"
      }

      record.isOptimizedScheduled() -> {
        "  <color:#green>scheduledThread = ${record.scheduledThreadName()}\n"
      }

      else -> {
        "  scheduledThread = ${record.scheduledThreadName()}\n"
      }
    }
  }

  // True if this task is reachable from target's dependencies.
  private fun DependencyTask.hasDependencyPath(target: DependencyTask, visited: MutableList<DependencyTask> = mutableListOf()): Boolean {
    // visited is shared across all branches, so each target is expanded at most once per query,
    // and cycles cannot recurse forever.
    if (target in visited) {
      return false
    }
    visited += target
    // If A depends on B and B depends on C, C.hasDependencyPath(A) finds C missing from [B],
    // recurses into B, and returns true.
    if (this in target.dependencies()) {
      return true
    }
    return target.dependencies().any { hasDependencyPath(it, visited) }
  }

  private val outputFile: File
    get() {
      // Uses the same directory choice as the flag file, and creates the directory on every
      // access.
      val dir = StartupScheduler.appContext!!.getExternalFilesDir(null)
        ?: StartupScheduler.appContext!!.filesDir
      File(dir, "performance/startup/plantuml").apply { mkdirs() }.also {
        return File(it, "task_classes.plantuml")
      }
    }
}
