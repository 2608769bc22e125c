package com.kuaishou.krn.experiment

import kds.KdsSharedRuntimeBundleGroup
import com.kuaishou.krn.KrnInternalManager
import pg.a_2

internal object SelriTixBundleGroupsSupplier
    : Function0<List<KdsSharedRuntimeBundleGroup>> {
    // Falls back to the built-in all-bundles group when config is missing or the key yields null.
    override fun invoke(): List<KdsSharedRuntimeBundleGroup> =
        KrnInternalManager.instance().config()?.run {
            getObject(
                "KdsEnableShareRuntime",
                object : a_2<List<KdsSharedRuntimeBundleGroup>>() {}.type,
                getSelriTixBundleGroups()
            ) ?: getSelriTixBundleGroups()
        } ?: getSelriTixBundleGroups()

}
