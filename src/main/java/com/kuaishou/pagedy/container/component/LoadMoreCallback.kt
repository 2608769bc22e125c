/*
 * Forwards each outcome of a load-more request to the nested list component, always along with the
 * adapter held by the LoadMoreAction.
 */
package com.kuaishou.pagedy.container.component

import com.google.gson.JsonElement
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.callback.IPageDyCallback

class LoadMoreCallback(private val action: LoadMoreAction) : IPageDyCallback {

    override fun onError(component: Component?, index: Int, throwable: Throwable) {
        action.component.onLoadMoreError(action.dynamicComponentAdapter, throwable)
    }

    override fun onSuccess(component: Component?, hasMore: Boolean, isRefresh: Boolean) {
        // channelParams.element is cast to JsonElement?, so a non-null value of any other type
        // throws ClassCastException. hasMore and isRefresh are not passed on.
        action.component.onLoadMoreSuccess(component, action.dynamicComponentAdapter, action.channelParams.element as JsonElement?)
    }

    override fun onCancel() = action.component.onLoadMoreCancel(action.dynamicComponentAdapter)
}
