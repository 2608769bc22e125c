/*
 * Records a cost for each task, keyed by its class name, and saves the costs once every
 * non-ignored task has finished. On a later run it reloads them so tasks can be ordered by cost.
 * initPendingCount must come first: it sets the countdown and starts reading saved costs in the
 * background, and the comparator stays neutral until that read sets ready. onTaskFinished counts
 * down, and reaching zero writes the properties file, plus a JSON copy when real-time mode is on.
 * recordCost, onTaskFinished and initPendingCount return at once when async scheduling is off.
 */
package com.kwai.performance.fluency.startup.scheduler.analyser

import com.google.gson.Gson
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.math.abs
import app.startup3.StartupScheduler
import taskpool.TaskPool

object TaskAnalyser : Comparator<DependencyTask> {

  override fun compare(left: DependencyTask, right: DependencyTask): Int {
    if (!ready) {
      return 0
    }
    // Gaps of 2 or less count as equal. For example, costs 10 and 12 give 0, while 10 and 15 give
    // -5, so the cheaper task sorts first.
    val diff = left.getCost() - right.getCost()
    if (abs(diff) > 2) {
      return diff.toInt()
    }
    return 0
  }

  fun recordCost(task: DependencyTask) {
    if (!StartupScheduler.asyncEnabled) {
      return
    }
    val name = task.javaClass.name
    costs[name] = task.getCost()
  }

  fun onTaskFinished(task: DependencyTask) {
    if (!StartupScheduler.asyncEnabled) {
      return
    }
    // Ignored tasks were left out of the count in initPendingCount, so they must not count down
    // here.
    if (!task.isIgnored()) {
      if (pendingCount.decrementAndGet() == 0) {
        writeAnalysisResult()
      }
    }
  }

  private fun getJsonFile(): File {
    return File(StartupScheduler.appContext!!.getExternalFilesDir(null), "performance/startup/scheduler/taskCost.json")
      .apply {
        val parentFile = this.parentFile
        parentFile?.mkdirs()
      }
  }

  private fun getPropertiesFile(): File {
    return File(StartupScheduler.appContext!!.filesDir, "performance/startup/scheduler/taskCost.properties")
      .apply {
        val parentFile = this.parentFile
        parentFile?.mkdirs()
      }
  }

  fun initPendingCount(tasks: List<DependencyTask>) {
    if (!StartupScheduler.asyncEnabled) {
      return
    }
    pendingCount.set(tasks.count { !it.isIgnored() })
    readAnalysisResult()
  }

  private fun readAnalysisResult() = submitTask {
    if (!getPropertiesFile().exists()) {
      return@submitTask
    }
    // Any failure, such as a value that is not a number, stops the whole load and leaves ready
    // false.
    runCatching {
      with(costs) {
        getPropertiesFile().forEachLine {
          val list = it.split(":")
          if (list.size <= 1) {
            return@forEachLine
          }
          // putIfAbsent keeps a cost already recorded in this run over a saved one; lines without
          // a colon are skipped.
          putIfAbsent(list[0], list[1].toLong())
        }
      }
      TaskPool.putCosts(costs)
      ready = true
    }
  }

  fun writeAnalysisResult() = submitTask {
    runCatching {
      with(StringBuilder()) {
        costs.forEach {
          append("${it.key}:${it.value.toLong()}\n")
        }
        getPropertiesFile().writeText(toString())
      }
      if (!StartupScheduler.realTimeEnabled) {
        return@runCatching
      }
      // save readable json
      costs.map {
        // Drops everything up to the first dot, so "com.a.Task" becomes "a.Task".
        it.key.substring(it.key.indexOf(".") + 1) to it.value
      }.toMap().let {
        getJsonFile().writeText(Gson().toJson(it))
      }
    }
  }

  // Runs on the configured executor, or on a new thread when there is none.
  private fun submitTask(block: () -> Unit) {
    StartupScheduler.executorService?.submit(Runnable(block)) ?: thread(block = block)
  }

  /**
   * Shared between task threads and the background read and write, hence the concurrent map.
   */
  private val costs = ConcurrentHashMap<String, Long>()

  private val pendingCount = AtomicInteger()

  /**
   * Set by the background read and checked in compare on other threads.
   */
  @Volatile
  private var ready = false

  const val TAG = "TaskAnalyser"
}
