/*
 * Reads the switch for automatic retry after a load exception from the config store. It defaults
 * to false when the store or value is absent.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object IsAutoRetryWhenLoadExceptionEnabled : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krn_auto_retry_when_load_exception", false
  ) ?: false

}
