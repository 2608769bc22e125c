/*
 * Supplies a single shared-runtime bundle group whose list holds only the enable-all marker;
 * sharedForAllGroups wraps it as the fallback groups.
 */
package com.kuaishou.krn.experiment

import kds.KdsSharedRuntimeBundleGroup

internal object EnableRuntimeSharedForAllSupplier: Function0<List<KdsSharedRuntimeBundleGroup>> {
    override fun invoke(): List<KdsSharedRuntimeBundleGroup> {
        return listOf(
            KdsSharedRuntimeBundleGroup(
                listOf("WhateverEnableAll")
            )
        )
    }
}
