/*
 * Callback contract for bundle events: sub-bundle installs, info changes and rollbacks.
 */
package com.kwai.kxb.platform

import vl0.BundleEntity
import java.io.File

/**
 * Kxb向外抛出的事件的监听
 */
interface BundleInfoEventListener {
  /**
   * 当sub bundle刚刚被安装到InstalledBundles Dir
   */
  fun onSubBundleInstalled(subBundleFile: File, targetFile: File)
  /**
   * Either entity may be null.
   */
  fun onBundleInfoUpdate(oldInfo: BundleEntity?, newInfo: BundleEntity?)
  fun onBundleRollback(bundles: List<BundleEntity>)
}
