package com.kwai.kxb.platform

import bundle.BundleInfo

/**
 * Bundle更新或覆盖安装通知
 */
interface BundleInfoUpdateListener {
  /**
   * @param oldInfo 旧的BundleInfo
   * @param newInfo 新的BundleInfo
   */
  fun onBundleInfoUpdate(oldInfo: BundleInfo?, newInfo: BundleInfo?)
}
