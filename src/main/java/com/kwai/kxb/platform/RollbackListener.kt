/*
 * Callback through which users run their own logic after bundles roll back.
 */
package com.kwai.kxb.platform

import bundle.BundleInfo

/**
 * 回退监听
 *
 * 使用方可通过该接口实现回退后特定逻辑
 */
public interface RollbackListener {

  public fun onRollback(rollbackBundleInfoList: List<BundleInfo>)
}
