/*
 * Callbacks telling a listener when the KRN page's loading indicator shows or hides.
 */
package com.kuaishou.base_rn.init.page

/**
 * 实现此接口以便感知到KRN页面的Loading状态
 */
interface KrnLoadingListener {
    fun onShow()
    fun onHide()
}
