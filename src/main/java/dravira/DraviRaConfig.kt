/*
 * Gson-mapped config whose JSON key "splits" maps string keys to lists of SplitConfig.
 */
package dravira

import com.google.gson.annotations.SerializedName

data class DraviRaConfig(@SerializedName("splits") @JvmField val splits: Map<String, List<SplitConfig>>) {}
