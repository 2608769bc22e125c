/*
 * Callback contract through which a header view is shown with a float amount, or hidden.
 */
package com.kuaishou.biz_home.homepage.presenter

interface IHeaderViewShowListener {
    fun show(percent: Float)
    fun hide()

}
