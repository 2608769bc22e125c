/*
 * Reads the async page-load switch from the config store. The default is false, even when the
 * store is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 是否开启页面异步加载能力
 */
object KrnEnableViewLoadAsync : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krnEnableViewLoadAsync", false
  ) ?: false

}
