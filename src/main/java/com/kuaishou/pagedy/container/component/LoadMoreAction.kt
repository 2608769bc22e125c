/*
 * Builds a PageConfig for the nested list's next page and asks PagedyManager to load it. The
 * result comes back through LoadMoreCallback. Adapter loading is switched off before the request
 * goes out.
 */
package com.kuaishou.pagedy.container.component

import com.kuaishou.pagedy.PagedyManager
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import caller.CallerContext
import kotlin.jvm.internal.Ref
import live.watch.PageConfig

class LoadMoreAction(
    val component: DynamicNestListComponent,
    private val callerContext: CallerContext?,
    val dynamicComponentAdapter: DynamicComponentAdapter,
    val channelParams: Ref.ObjectRef<Any?>
) : () -> Unit {
    override fun invoke() {
        val pageConfigBuilder = PageConfig.Builder("", "", "")
        // When extra params exist, local API and common params are added to that same map, and it
        // becomes the config's params. With none, hasParams keeps the builder's default.
        component.getExtraParams()?.let {
            pageConfigBuilder.setHasParams(true)
            component.putLocalApiParam(it, callerContext?.get("localApiParam"))
            component.putCommonParams(it)
            pageConfigBuilder.setParams(it)
        }
        pageConfigBuilder.setExtras(component.getChannelParams())
        val pageConfig = pageConfigBuilder.build()
        // Loading stays off until something turns it back on. The anchor callbacks in this package
        // do so after an anchor scroll.
        dynamicComponentAdapter.setLoadingEnabled(false)
        // When a config is stored for this page hash, its bizType and requestUrl are copied onto
        // the new config.
        val oriPageConfig = PageConfig.getBizType(component.pageHashCode)
        if (oriPageConfig != null) {
            pageConfig.bizType = oriPageConfig.bizType
            pageConfig.requestUrl = oriPageConfig.requestUrl
        }
        PagedyManager.getInstance().loadComponent(component.getCurFragment(), pageConfig, LoadMoreCallback(this))
    }
}
