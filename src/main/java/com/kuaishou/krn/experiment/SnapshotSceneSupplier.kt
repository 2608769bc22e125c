/*
 * Returns the snapshot scene as a SnapshotScene ordinal read from "krn_snapshot_scene". The key
 * default and the missing-config path both give DISABLE's ordinal, so callers must map the int
 * back by ordinal.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.instance.KrnReactInstanceBuilder

internal object SnapshotSceneSupplier : Function0<Int> {

    override fun invoke(): Int {
        return KrnInternalManager.instance().config()?.run {
            getInt(
                "krn_snapshot_scene",
                KrnReactInstanceBuilder.SnapshotScene.DISABLE.ordinal,
            )
        } ?: KrnReactInstanceBuilder.SnapshotScene.DISABLE.ordinal
    }
}
