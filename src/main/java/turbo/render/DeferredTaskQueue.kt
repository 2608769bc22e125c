package turbo.render

import com.kwai.robust.PatchProxy
import turbo.stats.RenderStats

/**
 * While deferring, posted tasks wait in FIFO order for drain. Otherwise they run at once on the
 * caller's thread.
 */
object DeferredTaskQueue {

  private var deferring = false

  private val pendingTasks = mutableListOf<Runnable>()

  private val idleTasks = mutableListOf<Runnable>()

  /**
   * Post a task to the queue, or run it at once when not deferring.
   *
   * @param runnable The task to run.
   */
  fun post(runnable: Runnable) {
    if (PatchProxy.applyVoidOneRefs(runnable, this, DeferredTaskQueue::class.java, "3")) {
      return
    }
    if (deferring) {
      pendingTasks.add(runnable)
    } else {
      runnable.run()
    }
  }

  /**
   * Post a task to the idle queue, or run it at once when not deferring.
   * Idle tasks run after the pending tasks are done.
   *
   * @param runnable The task to run.
   */
  fun postIdle(runnable: Runnable) {
    if (PatchProxy.applyVoidOneRefs(runnable, this, DeferredTaskQueue::class.java, "2")) {
      return
    }
    if (deferring) {
      idleTasks.add(runnable)
    } else {
      runnable.run()
    }
  }


  fun reset() {
    if (PatchProxy.applyVoid(null, this, DeferredTaskQueue::class.java, "4")) {
      return
    }
    deferring = false
    pendingTasks.clear()
    idleTasks.clear()
  }

  // Runs all queued tasks and adds their time in milliseconds to the render stats.
  fun drain() {
    if (PatchProxy.applyVoid(null, this, DeferredTaskQueue::class.java, "5")) {
      return
    }
    // Pending tasks all run before idle ones. A pending task posted inside this loop runs in it.
    // One posted by an idle task waits for the next drain, since drain never clears deferring.
    while (pendingTasks.isNotEmpty()) {
      val now = System.nanoTime()
      pendingTasks.removeAt(0).run()
      val spent = System.nanoTime() - now
      // For example, 2,500,000 ns becomes 2500 after the integer divide, then 2.5 ms.
      RenderStats.setDeferredTaskCost(RenderStats.getDeferredTaskCost() + spent / 1000 / 1000F)
    }

    while (idleTasks.isNotEmpty()) {
      val now = System.nanoTime()
      idleTasks.removeAt(0).run()
      val spent = System.nanoTime() - now
      RenderStats.setIdleTaskCost(RenderStats.getIdleTaskCost() + spent / 1000 / 1000F)
    }
  }

  fun startDeferring() {
    if (PatchProxy.applyVoid(null, this, DeferredTaskQueue::class.java, "1")) {
      return
    }
    // Clearing here drops tasks left from an earlier deferral without running them.
    deferring = true
    pendingTasks.clear()
    idleTasks.clear()
  }
}
