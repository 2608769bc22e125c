/*
 * Reads the forced V8 JIT switch from the config store; the default is true, even when the store
 * is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 是否强制使用 V8 JIT
 */
object KrnEnableForceUsedV8_JIT : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krnEnableForceUsedV8_JIT", true
  ) ?: true

}
