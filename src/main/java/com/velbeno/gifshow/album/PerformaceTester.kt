package com.velbeno.gifshow.album

import android.os.Handler
import android.os.Looper

import com.kwai.library.widget.popup.toast.ToastUtil
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.util.AlbumLogger

object PerformaceTester {
  var startTime = 0L
  var uiFinishTime = 0L
  fun start() {
    if (PatchProxy.applyVoid(null, this, PerformaceTester::class.java, "1")) {
      return
    }
    startTime = System.currentTimeMillis()
  }

  /**
   * Runs on the main looper because showing a toast is UI work; the start time is taken when the
   * runnable is posted, the finish time when it fires.
   */
  fun toast(delay: Long) {
    if (PatchProxy.isSupport(PerformaceTester::class.java) &&
      PatchProxy.applyVoidOneRefs(delay, this, PerformaceTester::class.java, "3")
    ) {
      return
    }
    val begin = startTime
    Handler(Looper.getMainLooper()).postDelayed(
      {
        "data: ${uiFinishTime - begin}"
        ToastUtil.show("data: ${uiFinishTime - begin}")
        startTime = 0L
      }, delay
    )
  }

  fun uiFinish(type: Int) {
    if (PatchProxy.isSupport(PerformaceTester::class.java) &&
      PatchProxy.applyVoidOneRefs(type, this, PerformaceTester::class.java, "2")
    ) {
      return
    }
    // Only type 36 records a finish time and logs the cost; every other type is ignored.
    if (type == 36) {
      uiFinishTime = System.currentTimeMillis()
      val time = uiFinishTime - startTime
      "ui finish time: ${time}"
      AlbumLogger.logCreateCost(time)
      // Cleared so the next measurement needs a fresh start() call.
      startTime = 0L
    }
  }
}
