/*
 * Receives each appended or removed entry's index and its value, which may be null.
 */
package com.kwai.performance.stability.crash.monitor.ui.vnpe.hook

/**
 * 监听 mIdsToViews 的增加和移除
 */
interface OnSparseArrayListener {
    fun onAppend(index: Int, value: Any?)
    fun onRemove(index: Int, value: Any?)
}
