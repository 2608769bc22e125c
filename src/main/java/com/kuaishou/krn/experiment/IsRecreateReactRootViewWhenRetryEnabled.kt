/*
 * Reads whether the ReactRootView is recreated on retry. The value comes from the config store and
 * is true by default, including when the store is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 重试时是否重建 ReactRootView
 */
object IsRecreateReactRootViewWhenRetryEnabled : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krn_recreate_react_root_view_when_retry", true
  ) ?: true

}
