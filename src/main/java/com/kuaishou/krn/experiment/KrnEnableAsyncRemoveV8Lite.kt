/*
 * Reads the krnEnableAsyncRemoveV8Lite switch from the config store; it is true when the store or
 * value is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnEnableAsyncRemoveV8Lite : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krnEnableAsyncRemoveV8Lite", true
  ) ?: true

}
