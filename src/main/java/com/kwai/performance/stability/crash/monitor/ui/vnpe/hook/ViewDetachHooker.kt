/*
 * Reaches the platform's AccessibilityNodeIdManager singleton by reflection and swaps its inner
 * id-to-view SparseArray for a SparseArrayHook that calls back into this class. Each reported
 * append or removal is turned into a View and passed to the listener as an attach or a detach.
 * Callbacks do nothing until tryHook has succeeded. The status is settled on the first call, so
 * later calls return the cached result without retrying. Every failure path marks the status
 * Failed, logs the cause and reports an event.
 */
package com.kwai.performance.stability.crash.monitor.ui.vnpe.hook

import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.View

import app.perf.monitor.EventReporter
import app.perf.monitor.Logger2
import sparsehook.SparseArrayHook
import app.veltaria.ViewRootInspector

import com.kwai.performance.stability.crash.monitor.util.ReflectUtil

class ViewDetachHooker(private val listener: OnViewDetachChangedListener) :
  OnSparseArrayListener {

  private var hookStatus: HookStatus = HookStatus.UnHooked

  /**
   * Returns true only once the wrapper is installed; SDK 28 or lower, a null at any reflective
   * step, or any throwable marks Failed and returns false.
   */
  fun tryHook(): Boolean {
    if (hookStatus != HookStatus.UnHooked) {
      return isHooked()
    }
    if (Build.VERSION.SDK_INT <= 28) {
      logHookFailure(
        "android version is too low,current=${Build.VERSION.SDK_INT}, support min sdk=29"
      )
      return false
    }
    try {
      val instance =
        ReflectUtil.invokeStaticMethod(nodeIdManagerClassName, getInstanceMethodName)
      if (instance == null) {
        logHookFailure("hook fail for sIdManager")
        return false
      }
      val mIdsToViews = ReflectUtil.getFieldValue(instance, idsToViewsFieldName)
      if (mIdsToViews == null) {
        logHookFailure("hook fail for mIdsToViews")
        return false
      }
      val mSparseArray = ReflectUtil.getFieldValue(mIdsToViews, sparseArrayFieldName) as? SparseArray<Any>
      if (mSparseArray == null) {
        logHookFailure("hook fail for mSparseArray")
        return false
      }
      // Replace the id-to-view array with a wrapper that reports appends and removals
      val sparseArrayHook = SparseArrayHook(this, mSparseArray)
      // The field is written last, so a failure in any earlier step leaves the original array in
      // place.
      ReflectUtil.setFieldValue(mIdsToViews, sparseArrayFieldName, sparseArrayHook)
    } catch (throwable: Throwable) {
      logHookFailure("hook fail", throwable)
      return false
    }
    hookStatus = HookStatus.Success
    return true
  }

  private fun logHookFailure(reason: String, throwable: Throwable? = null) {
    hookStatus = HookStatus.Failed
    // Log.getStackTraceString gives an empty string for a null throwable, so the null-result
    // failures report an empty stack.
    val stackTraceString = Log.getStackTraceString(throwable)
    Logger2.error("ViewTreeNPEMonitor", "hook fail for $reason \n $stackTraceString")
    EventReporter.report(hookFailEventName, stackTraceString, false)
  }

  fun isHooked() = hookStatus == HookStatus.Success

  override fun onAppend(index: Int, value: Any?) {
    if (!isHooked()) {
      return
    }
    // Values that cannot be read as a View are skipped.
    val view = ViewRootInspector.asView(value) ?: return
    listener.onAttach(view)
  }

  override fun onRemove(index: Int, value: Any?) {
    // Timing starts before the hook check, and only a forwarded detach logs its cost, in
    // microseconds.
    val begin = System.nanoTime()
    if (!isHooked()) {
      return
    }
    val view = ViewRootInspector.asView(value) ?: return
    listener.onDetach(view)
    val end = System.nanoTime()
    Logger2.debug("ViewTreeNPEMonitor", "onRemove cost ${(end - begin) / 1000}us")
  }

  companion object {
    private const val nodeIdManagerClassName =
      "android.view.accessibility.AccessibilityNodeIdManager"
    private const val idsToViewsFieldName = "mIdsToViews"
    private const val sparseArrayFieldName = "mSparseArray"
    private const val getInstanceMethodName = "getInstance"

    const val hookFailEventName = "view_detach_hooker_hook_fail"
  }

  private enum class HookStatus {
    UnHooked,
    Success,
    Failed
  }
}
