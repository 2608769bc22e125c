/*
 * IAlbumErrorReporter that only logs. Each report overload first offers the call to PatchProxy,
 * then formats its arguments into one message string for KLogger. The two threshold getters return
 * fixed numbers and have no patch hook.
 */
package com.velbeno.gifshow.album

import com.kwai.robust.PatchProxy
import com.velbeno.utility.KLogger

class DefaultAlbumErrorReporter : IAlbumErrorReporter {
  /**
   * Fixed values with no patch hook: a count threshold of 20 here and a percent threshold of 0.2
   * below.
   */
  override fun getCountDeclineThreshold(): Int {
    return 20
  }

  override fun getCountDeclinePercentThreshold(): Float {
    return 0.2f
  }

  override fun report(tag: String, msg: String?, priority: Int) {
    if (PatchProxy.isSupport(DefaultAlbumErrorReporter::class.java) && PatchProxy.applyVoidThreeRefs(
            tag,
            msg,
            priority,
            this,
            DefaultAlbumErrorReporter::class.java,
            "1")) {
      return
    }
    // String templates render a null msg as the text null, so report("album", null, 3) logs "msg:
    // null, priority: 3".
    KLogger.c(tag, "msg: $msg, priority: $priority")
  }

  override fun report(tag: String, msg: String?, extParam: Map<String, Any?>?, priority: Int) {
    if (PatchProxy.isSupport(DefaultAlbumErrorReporter::class.java) && PatchProxy.applyVoidFourRefs(
            tag,
            msg,
            extParam,
            priority,
            this,
            DefaultAlbumErrorReporter::class.java,
            "2")) {
      return
    }
    // extParam is printed through the map's toString, so a map holding size 3 appears as {size=3},
    // and a null map as null.
    KLogger.c(tag, "msg: $msg, priority: $priority, extParam: $extParam")
  }

  override fun report(tag: String, msg: String?, throwable: Throwable, priority: Int) {
    if (PatchProxy.isSupport(DefaultAlbumErrorReporter::class.java) && PatchProxy.applyVoidFourRefs(
            tag,
            msg,
            throwable,
            priority,
            this,
            DefaultAlbumErrorReporter::class.java,
            "3")) {
      return
    }
    // Overloads that receive a Throwable call KLogger.d with it as a third argument; the others
    // call KLogger.c with the message only.
    KLogger.d(tag, "msg: $msg, priority: $priority", throwable)
  }

  override fun report(
    tag: String,
    msg: String?,
    extParam: Map<String, Any?>?,
    throwable: Throwable,
    priority: Int
  ) {
    if (PatchProxy.isSupport(DefaultAlbumErrorReporter::class.java) && PatchProxy.applyVoid(
            arrayOf<Any?>(tag, msg, extParam, throwable, priority), this,
            DefaultAlbumErrorReporter::class.java, "4")) {
      return
    }
    KLogger.d(tag, "msg: $msg, priority: $priority, extParam: $extParam", throwable)
  }
}
