// Stand-in for the page engine's per-page registry: the callbacks and values a page registers by
// key (keyed by the page's hash code), the page's own settings, and the builder of a component request.
package registry

import java.util.concurrent.ConcurrentHashMap

object CallbackRegistry {

    /** A registered callback; its value is the callback itself unless it holds a plain value. */
    interface Callback {
        fun getValue(): Any? = this

        /** The data the callback carries: its value. */
        fun getData(): Any? = getValue()
    }

    /** What one page registered: its settings and its callbacks. */
    class PageRegistry {
        var pageType: String? = null
        var pageName: String? = null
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
        val sourceId: Long,
        val mergeParams: Boolean = false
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
        private var mergeParams = false

        fun setExtraParams(params: HashMap<String, Any>) = apply { extraParams = params }

        fun setApi(api: String?) = apply { this.api = api }

        fun setRefresh(refresh: Boolean) = apply { this.refresh = refresh }

        fun setSingleRequest(single: Boolean) = apply { singleRequest = single }

        fun setSourceId(id: Long) = apply { sourceId = id }

        fun setCommonParams(params: Map<String, Any>?) = apply { commonParams = params }

        /** Whether the page's common params are merged into the request's own params. */
        fun setMergeParams(merge: Boolean) = apply { mergeParams = merge }

        fun setParams(params: Map<String, Any>) = apply { extraParams = HashMap(params) }

        fun setUrl(url: String?) = apply { this.api = url }

        fun build() = ComponentRequest(
            pageName, componentName, instanceId, api, extraParams, commonParams,
            refresh, singleRequest, sourceId, mergeParams
        )
    }

    private val registries = ConcurrentHashMap<Int, PageRegistry>()

    @JvmStatic
    fun getRegistry(pageHashCode: Int): PageRegistry? = registries[pageHashCode]

    /** The registry of the page [pageHashCode]; null when the page registered nothing. */
    @JvmStatic
    fun fromPageHashCode(pageHashCode: Int): PageRegistry? = registries[pageHashCode]

    @JvmStatic
    fun getCallback(pageHashCode: Int, key: String): Callback? =
        registries[pageHashCode]?.callbacks?.get(key)
}
