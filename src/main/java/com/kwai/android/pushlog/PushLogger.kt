/*
 * Exposes six event loggers as lazily created singletons, each built on first access from the same
 * commonParams map, with @JvmStatic letting Java callers reach them as static getters.
 */
package com.kwai.android.pushlog

import fd0.BundleConfig
import fd0.ChatParams
import fd0.DimenRes2
import fd0.MediaSourceManager
import fd0.PictureController
import fd0.TokenEvent

object PushLogger {
  /**
   * Typed as a read-only map but backed by a mutable one, and every logger below is constructed
   * with this same instance.
   */
  val commonParams: Map<String, String> = mutableMapOf()

  private val actionEventLazy = lazy {
    MediaSourceManager(commonParams)
  }

  @JvmStatic
  val actionEvent by actionEventLazy

  private val initEventLazy = lazy {
    BundleConfig(commonParams)
  }

  @JvmStatic
  val initEvent by initEventLazy

  private val processNotificationEventLazy = lazy {
    ChatParams(commonParams)
  }

  @JvmStatic
  val processNotificationEvent by processNotificationEventLazy

  private val processCommandEventLazy = lazy {
    PictureController(commonParams)
  }

  @JvmStatic
  val processCommandEvent by processCommandEventLazy

  private val tokenEventLazy = lazy {
    TokenEvent(commonParams)
  }

  @JvmStatic
  val tokenEvent by tokenEventLazy

  private val internalEventLazy = lazy {
    DimenRes2(commonParams)
  }

  @JvmStatic
  val internalEvent by internalEventLazy
}
