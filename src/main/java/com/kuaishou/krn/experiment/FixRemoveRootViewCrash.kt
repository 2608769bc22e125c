/*
 * Reads the KdsFixRemoveRootViewCrash switch from the config store; it yields false when the store
 * or value is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object FixRemoveRootViewCrash : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "KdsFixRemoveRootViewCrash", false
  ) ?: false

}
