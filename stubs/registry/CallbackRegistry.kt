// Stand-in for the page engine's per-page registry: the callbacks and values a page registers by
// key (keyed by the page's hash code), the page's own settings, and the builder of a component request.
package registry

import java.util.concurrent.ConcurrentHashMap

object CallbackRegistry {

    /** A registered callback; its value is the callback itself unless it holds a plain value. */
    interface Callback {
        fun getValue(): Any? = this
    }

    /** What one page registered: its settings and its callbacks. */
    class PageRegistry {
        var pageType: String? = null
        var commonParams: Map<String, Any>? = null
        val callbacks: MutableMap<String, Callback> = ConcurrentHashMap()
    }

    /** One component request: which component, what api, and how. */
    class ComponentRequest(
        val pageName: String,
        val componentName: String,
        val instanceId: String,
        val api: String?,
        val extraParams: Map<String, Any>,
        val commonParams: Map<String, Any>?,
        val isRefresh: Boolean,
        val isSingleRequest: Boolean,
        val sourceId: Long
    )

    class ComponentRequestBuilder(
        private val pageName: String,
        private val componentName: String,
        private val instanceId: String
    ) {
        private var api: String? = null
        private var extraParams: Map<String, Any> = HashMap()
        private var commonParams: Map<String, Any>? = null
        private var refresh = false
        private var singleRequest = false
        private var sourceId = 0L

        fun setExtraParams(params: HashMap<String, Any>) = apply { extraParams = params }

        fun setApi(api: String?) = apply { this.api = api }

        fun setRefresh(refresh: Boolean) = apply { this.refresh = refresh }

        fun setSingleRequest(single: Boolean) = apply { singleRequest = single }

        fun setSourceId(id: Long) = apply { sourceId = id }

        fun setCommonParams(params: Map<String, Any>?) = apply { commonParams = params }

        fun build() = ComponentRequest(
            pageName, componentName, instanceId, api, extraParams, commonParams,
            refresh, singleRequest, sourceId
        )
    }

    private val registries = ConcurrentHashMap<Int, PageRegistry>()

    @JvmStatic
    fun getRegistry(pageHashCode: Int): PageRegistry? = registries[pageHashCode]

    @JvmStatic
    fun getCallback(pageHashCode: Int, key: String): Callback? =
        registries[pageHashCode]?.callbacks?.get(key)
}
