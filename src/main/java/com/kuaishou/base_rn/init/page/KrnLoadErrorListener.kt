/*
 * Callback a KRN page calls with the failure when loading fails.
 */
package com.kuaishou.base_rn.init.page

/**
 * 实现此接口以便在KRN出现例如资源加载失败后的页面处理数据
 */
interface KrnLoadErrorListener {
    fun onLoadError(throwable: Throwable?)
}
