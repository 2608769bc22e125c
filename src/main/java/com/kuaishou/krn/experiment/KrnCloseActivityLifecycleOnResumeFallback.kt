/*
 * Reads the krnActivityLifecycleOnResumeFallback switch from the config store. It is true when the
 * store or value is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnCloseActivityLifecycleOnResumeFallback : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krnActivityLifecycleOnResumeFallback", true
  ) ?: true

}
