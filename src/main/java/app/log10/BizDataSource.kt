/*
 * Answers kop business lookups from PatchRegistry, and returns an empty map or list when the
 * registry has nothing for that type.
 */
package app.log10

import app.kop.PatchRegistry
import app.kop.bundle.BizEvent2
import kop.api.BizRegistry

class BizDataSource: BizRegistry {
  override fun getBizCounts(bizType: String): Map<String, Int> {
    return PatchRegistry.getPresetConfig(bizType) ?: emptyMap()
  }

  override fun getBizItems(bizType: String): List<BizEvent2> {
    return PatchRegistry.getKopList(bizType) ?: listOf()
  }
}
