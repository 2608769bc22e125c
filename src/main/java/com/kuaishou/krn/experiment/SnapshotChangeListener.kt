/*
 * Reacts to each pushed snapshot config by storing the model in RemoteFlags and recomputing
 * whether the TurboModule cache is on.
 */
package com.kuaishou.krn.experiment

import com.facebook.react.config.KrnSnapshotExJsModel
import com.kuaishou.krn.KrnManager
import app.ixbetra.SwitchConfigListener
import storage.DebugMonitor
import app.remoteconfig.RemoteFlags

// 快照配置变更监听器
object SnapshotChangeListener : SwitchConfigListener<KrnSnapshotExJsModel> {
  override fun onChanged(config: KrnSnapshotExJsModel) {
    RemoteFlags.snapshotExJsModel = config
    // Caching turns on only when the config is enabled, the bundle list is empty, snapshots are
    // enabled and no debugging is active.
    RemoteFlags.enableTurboModuleCache = config.enable &&
        KrnManager.get().getConfig().getBundleList().isEmpty() &&
        DebugMonitor.get().isSnapshotEnabled() && !DebugMonitor.get().isDebugging()
  }
}
