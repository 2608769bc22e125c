/*
 * Builds the enable-all fallback groups once, on the first read of the lazy, and scans the
 * configured groups for the enable-all marker.
 */
package com.kuaishou.krn.experiment

import kds.KdsSharedRuntimeBundleGroup

internal val sharedForAllGroups = lazy(EnableRuntimeSharedForAllSupplier)

// true when any configured group lists "WhateverEnableAll"
internal fun isEnableRuntimeSharedForAll(): Boolean {
    // Null groups or null bundle lists are skipped, and the return inside forEach exits the whole
    // function at the first match.
    selriTixBundleGroups?.forEach { group ->
        group.bundleList?.forEach { item ->
            if (item == "WhateverEnableAll") {
                return true
            }
        }
    }

    return false
}
internal fun getSelriTixBundleGroups(): List<KdsSharedRuntimeBundleGroup> {
    return sharedForAllGroups.value
}
