/*
 * Reads the KdsTempFixCatalystLeak switch from the config store; it is false when the store or
 * value is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KdsTempFixCatalystLeak : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "KdsTempFixCatalystLeak", false
  ) ?: false

}
