/*
 * Starts one load-more request for its owning list component when invoked. It builds a PageConfig
 * and adds the owner's request extra. If the owner supplies load-more params, it also adds custom
 * params, extended with local API params from the caller context and with page params. A bizType
 * and request URL saved for the page take precedence. It then disables load-more on the adapter,
 * subscribes a LoadMoreSource and hands the disposable to the owner. Success, error and disposal
 * each go to a helper class that holds this task.
 */
package com.kuaishou.pagedy.container.component

import com.google.gson.JsonElement
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import com.kwai.robust.PatchProxy

import caller.CallerContext

import scheduler.SchedulerHolder

import io.reactivex.Observable

import kotlin.jvm.internal.Ref

import live.watch.PageConfig

class LoadMoreTask(
    val owner: DynamicNestListComponent,
    val callerContext: CallerContext?,
    val dynamicComponentAdapter: DynamicComponentAdapter,
    val channelParams: Ref.ObjectRef<JsonElement>
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, LoadMoreTask::class.java, "1")) return
        val configBuilder = PageConfig.Builder("", "", "")
        // Custom params are used only when the owner returns load-more params; otherwise the
        // builder's defaults stay.
        owner.getLoadMoreParams()?.let { outParams ->
            configBuilder.setUseCustomParams(true)
            owner.appendLocalApiParams(
                outParams,
                callerContext?.getParam("localApiParam")
            )
            owner.appendPageParams(outParams)
            configBuilder.setCustomParams(outParams)
        }
        configBuilder.setExtra(owner.getRequestExtra())
        val requestConfig = configBuilder.build()
        // The saved config for this page hash code overrides bizType and requestUrl. Without one,
        // the built values remain.
        val savedConfig = PageConfig.getBizType(owner.pageHashCode)
        savedConfig?.let {
            requestConfig.bizType = it.bizType
            requestConfig.requestUrl = it.requestUrl
        }
        // Load-more is turned off before the request starts, so the adapter does not trigger a
        // second load while this one runs.
        dynamicComponentAdapter.setLoadMoreEnabled(false)
        owner.setLoadMoreDisposable(
            Observable.create(LoadMoreSource(this, requestConfig))
                .observeOn(SchedulerHolder.ioScheduler)
                .doOnDispose(DisposeReloadAction(this))
                .subscribe(
                    SuccessConsumer(this),
                    ErrorConsumer(this)
                )
        )
    }
}
