/*
 * Collects the settings for one bundle load in public mutable fields, which the with* methods set
 * and return for chaining. The build method hands this builder to FrameStore to produce a
 * ReloadHandler. The fields without a with* method keep their defaults unless assigned directly.
 */
package fendatra

import android.app.Activity
import android.view.ViewGroup
import tkreload.ReloadHandler
import com.kuaishou.tk.api.export.sdk.ITKExceptionListener
import tkbundle.CacheConfig
import tkbundle.JsBridgeHandler
import tkbundle.LoadListener

class TkRequestBuilder(
    val activity: Activity,
    val container: ViewGroup?,
    val bundleId: String,
    val businessName: String
) {

    var enabled = false

    /**
     * 已注册的拦截器
     */
    var interceptors: MutableList<JsBridgeHandler>? = null

    var cacheConfig: CacheConfig? = null

    var exceptionListener: ITKExceptionListener? = null

    /**
     * 页面加载状态监听
     */
    var loadListener: LoadListener? = null

    /**
     * 页面名称
     */
    var pageName: String? = null

    /**
     * 是否透明View
     */
    var transparent = false

    /**
     * 优先级，默认为-1
     */
    var priority = -1

    /**
     * 是否强制加载
     */
    var forceLoad = false

    fun withInterceptor(value: JsBridgeHandler): TkRequestBuilder = apply {
        addInterceptor(value)
    }

    fun withPageName(value: String):TkRequestBuilder = apply {
        this.pageName = value
    }

    fun withTransparent(transparent: Boolean): TkRequestBuilder = apply {
        this.transparent = transparent
    }

    /**
     * A null interceptor is ignored; the list is created on first use and keeps the order in which
     * interceptors are added, so repeated calls add more rather than replacing earlier ones.
     */
    private fun addInterceptor(interceptor: JsBridgeHandler?): TkRequestBuilder = apply {
        if (interceptor != null) {
            if (interceptors == null) {
                interceptors = ArrayList()
            }
            interceptors?.add(interceptor)
        }
    }

    /**
     * The builder itself is passed on, not a snapshot of its fields.
     */
    fun build(): ReloadHandler {
        return FrameStore(this)
    }
}
