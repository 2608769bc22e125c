/*
 * Reads the empty bundle file check switch from the config store; it is true when the store or
 * value is absent.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object IsEmptyBundleFileCheckEnabled : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krn_empty_bundle_file_check", true
  ) ?: true

}
