/*
 * Reads the KrnEnablePreRequire switch from the config store; it is true when the store or value
 * is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnEnablePreRequire : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "KrnEnablePreRequire", true
  ) ?: true

}
