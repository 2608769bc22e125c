/*
 * Gson model of a bundle query reply, holding bundles and mismatch hints keyed by platform plus a
 * compat flag.
 */
package com.kwai.kxb.network.model

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.PlatformType
import zl0.BundleDataItem
import java.util.EnumMap

/**
 * Omitted arguments fall back to empty EnumMaps and true.
 */
class BundleResponse(@SerializedName("bundles")
                     val bundles: Map<PlatformType, List<BundleDataItem>> = EnumMap(PlatformType::class.java), @SerializedName("compat") val shouldHandleUpgrade: Boolean = true,
                     @SerializedName("mismatch_hints") val mismatchHints: Map<PlatformType, Map<String, MismatchInfo>> = EnumMap(PlatformType::class.java))
