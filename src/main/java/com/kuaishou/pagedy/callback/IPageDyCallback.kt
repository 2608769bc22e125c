package com.kuaishou.pagedy.callback

import com.kuaishou.bowl.core.component.Component

/**
 * Outcome of one component load: exactly one of the three callbacks is called.
 */
interface IPageDyCallback {

    fun onSuccess(component: Component?, hasMore: Boolean, isRefresh: Boolean)

    fun onError(component: Component?, index: Int, throwable: Throwable)

    fun onCancel()
}
