/*
 * Reads the shared-runtime bundle groups from the "KdsEnableShareRuntime" entry as a typed list,
 * and falls back to the enable-all groups when there is no config or the lookup gives null.
 */
package com.kuaishou.krn.experiment

import kds.KdsSharedRuntimeBundleGroup
import com.google.gson.reflect.TypeToken
import com.kuaishou.krn.KrnInternalManager

internal object SelriTixBundleGroupsSupplier
    : Function0<List<KdsSharedRuntimeBundleGroup>> {
    override fun invoke(): List<KdsSharedRuntimeBundleGroup> =
        KrnInternalManager.instance().config()?.run {
            getObject(
                "KdsEnableShareRuntime",
                object : TypeToken<List<KdsSharedRuntimeBundleGroup>>() {}.type,
                getSelriTixBundleGroups()
            ) ?: getSelriTixBundleGroups()
        } ?: getSelriTixBundleGroups()

}
