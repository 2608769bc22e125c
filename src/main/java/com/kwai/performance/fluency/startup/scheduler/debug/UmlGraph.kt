/*
 * Records start, finish, dependency and barrier times of startup tasks into one shared list, and
 * exports that list once through PlantUML writers. The first recorded start sets the base time,
 * hands the live list to each renderer and starts a poller that checks every 500 ms for a flag
 * file, whose presence forces a dump. Dependency and barrier calls fill maps that are read only
 * when a task's record is created, so they must come before that task's start to be captured.
 * Every entry point does nothing when real-time mode is off, and recording stops once dumped is
 * set, until clear resets it.
 */
package com.kwai.performance.fluency.startup.scheduler.debug

import android.os.SystemClock
import com.kwai.performance.fluency.startup.scheduler.debug.render.ClassesUmlRenderer
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import perf.startup.plantuml.PlantUmlExporter
import perf.startup.plantuml.PlantUmlWriter
import pool.TaskPool
import app.startup3.StartupScheduler
import app.startup.timing.TaskTimingRecord

object UmlGraph {
  private const val TAG = "UmlGraph"
  private const val CHECK_INTERVAL_MS = 500L
  /**
   * Copy-on-write, so renderers can iterate it while new records are added; the check-then-add in
   * recordTaskStart also locks on this list.
   */
  private val taskItems: MutableList<TaskTimingRecord> = CopyOnWriteArrayList()
  /**
   * Keyed by child, so a later recordDependency for the same child replaces the earlier parent.
   */
  private val parentTasks: MutableMap<DependencyTask, DependencyTask> = ConcurrentHashMap()
  private val barrierStartTimes: MutableMap<DependencyTask, Long> = ConcurrentHashMap()
  @Volatile
  private var startTimeMs = 0L
  private var scheduler: ScheduledExecutorService? = null
  @Volatile
  private var dumped = false
  private val umlRenderers by lazy { listOf<PlantUmlWriter>(ClassesUmlRenderer(), PlantUmlExporter()) }


  fun recordTaskStart(task: DependencyTask, readyToSchedule: Boolean = false, renderToConsole: Boolean = false) {
    if (!StartupScheduler.realTimeEnabled) {
      return
    }
    if (dumped) {
      return
    }
    synchronized(taskItems) {
      // A repeated start of the same task is ignored, so the first start time is kept.
      if (taskItems.any { it.task == task }) {
        return
      }
      // A 1-based position among tasks of the same thread kind: with two main-thread records
      // already present, the next main-thread task gets 3.
      val sortIndex = taskItems.count { it.task.isMainThread() == task.isMainThread() } + 1
      // Runs only for the first record after startup or after clear, because clear resets
      // startTimeMs to 0.
      if (startTimeMs == 0L) {
        startTimeMs = SystemClock.elapsedRealtime()
        startPolling()
        // Renderers receive the list before its first record is added; because it is the same live
        // list, later records still appear at export.
        umlRenderers.forEach { it.update(taskItems) }
      }
      val timingRecord = TaskTimingRecord(task)
      taskItems.add(timingRecord)
      timingRecord.apply {
        this.sortIndex = sortIndex
        startTime = SystemClock.elapsedRealtime()
        blockingTask = parentTasks[this.task]
        // Is 0 when no barrier start was recorded for this task.
        readyTime = barrierStartTimes[this.task] ?: 0
        createTime = startTimeMs
        label = Thread.currentThread().name
        isBlocked = readyToSchedule
        isFinished = renderToConsole
      }
    }
  }

  fun markTaskFinished(task: DependencyTask) {
    if (!StartupScheduler.realTimeEnabled) {
      return
    }
    if (dumped) {
      return
    }
    synchronized(taskItems) {
      // A finish for a task that has no start record is dropped.
      taskItems.firstOrNull { it.task == task }?.let { it.endTime = SystemClock.elapsedRealtime() }
    }
  }

  fun recordDependency(parentTask: DependencyTask, childTask: DependencyTask) {
    if (!StartupScheduler.realTimeEnabled) {
      return
    }
    if (dumped) {
      return
    }
    parentTasks[childTask] = parentTask
  }

  fun recordBarrierStart(task: BarrierTask) {
    if (!StartupScheduler.realTimeEnabled) {
      return
    }
    if (dumped) {
      return
    }
    barrierStartTimes[task] = SystemClock.elapsedRealtime()
  }

  fun clear() {
    if (!StartupScheduler.realTimeEnabled) {
      return
    }
    synchronized(taskItems) {
      taskItems.clear()
    }
    startTimeMs = 0L
    dumped = false
  }

  fun dump(force: Boolean = false) {
    if (!StartupScheduler.realTimeEnabled) {
      return
    }
    // Without force, this returns whenever TaskPool.hasPending() is false.
    if (!force && !TaskPool.hasPending()) {
      return
    }
    if (dumped) {
      return
    }
    // Set before exporting, so a second call, such as one from the poller, returns early, and all
    // recording stops.
    dumped = true
    scheduler?.shutdownNow()
    umlRenderers.forEach { it.export() }
  }

  // Its existence forces a dump.
  private val flagFile: File
    get() {
      // Prefers the external app files directory and falls back to the internal one; the directory
      // is created on every access.
      val dir = StartupScheduler.appContext!!.getExternalFilesDir(null)
        ?: StartupScheduler.appContext!!.filesDir
      File(dir, "performance/startup/plantuml").apply { mkdirs() }.also {
        return File(it, "tasks_finished.flag")
      }
    }

  private fun startPolling() {
    scheduler?.shutdownNow()
    scheduler = Executors.newSingleThreadScheduledExecutor().apply {
      // The first check runs after 500 ms, then every 500 ms on a single background thread.
      scheduleAtFixedRate(FlagPollTask, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS)
    }
  }

  private object FlagPollTask : Runnable {
    override fun run() {
      if (flagFile.exists()) {
        dump(true)
      }
    }
  }
}
