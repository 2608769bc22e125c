/*
 * Fetches the kds_solnetec_detect_config object from the config store and logs it before
 * returning. An all-null instance is used when nothing is available.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import it.SolneTecDetectConfig
import wu.KrnLogger

object KdsSolneTecDetectConfig : () -> SolneTecDetectConfig {

  override operator fun invoke(): SolneTecDetectConfig {
    // SolneTecDetectConfigType supplies the generic Type that the store uses to build the result
    // object.
    val model = KrnInternalManager.get().getConfigStore()?.getValue(
      "kds_solnetec_detect_config", SolneTecDetectConfigType().type,
      SolneTecDetectConfig(null, null, null)
    ) ?: SolneTecDetectConfig(null, null, null)
    KrnLogger.i("key=kds_solnetec_detect_config, value=$model")
    return model
  }

}
