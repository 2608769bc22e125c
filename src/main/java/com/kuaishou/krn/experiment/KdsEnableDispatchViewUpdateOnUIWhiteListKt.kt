package com.kuaishou.krn.experiment

/**
 * Computed once on first access, then shared by all callers.
 */
val enableDispatchViewUpdateOnUIForAll = lazy(EnableDispatchViewUpdateOnUIForAllSupplier)

// "WhateverEnableAll" in a bundle list stands for every bundle
public fun containsEnableAll(bundleList: List<String>): Boolean {
    return bundleList.contains("WhateverEnableAll")
}
