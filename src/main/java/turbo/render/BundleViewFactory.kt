/*
 * Supplies render views for one bundle by name, reusing pooled views before building new ones.
 * obtainView maps each alias to a pool key, asks the ViewCache, falls back to findView on a miss,
 * and adds the elapsed time to RenderStats. clearCache sets per-key pool limits from BundleConfig
 * or from fixed defaults, and release empties the pool.
 */
package turbo.render

import com.kuaishou.merchant.dalrevan.widget.TNBaseView
import com.kuaishou.merchant.dalrevan.widget.TNView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import render.ViewPool
import turbo.cache.ViewCache
import turbo.stats.RenderStats
import turbo.widget.PictureController

class BundleViewFactory(private val bundleName: String) : ViewPool<TNBaseView<*>> {

    private val viewCache = ViewCache(this)

    override fun findView(viewName: String): TNBaseView<*>? {
        val result = PatchProxy.applyOneRefs(viewName, this, BundleViewFactory::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as TNBaseView<*>?
        }
        return when (viewName){
            "Show", "View", "show", "view"  -> TNView()
            "For", "for" -> TNView()
            "Text", "text" -> com.kuaishou.merchant.dalrevan.widget.TNTextView()
            "Image", "image" -> PictureController()
            else -> null
        }
    }





    override fun obtainView(viewName: String): TNBaseView<*>? {
        val patched = PatchProxy.applyOneRefs(viewName, this, BundleViewFactory::class.java, "4")
        if (patched != PatchProxyResult::class.java) {
            return patched as TNBaseView<*>?
        }
        val now = System.nanoTime()
        // Aliases share a pool key: "Show", "For" and "view" all map to "view". An unknown name is
        // kept as it is, so it can still hit a pool entry with that name.
        val realViewName = when (viewName){
            "Show", "View", "show", "view" -> "view"
            "For", "for" -> "view"
            "Text", "text" -> "text"
            "Image", "image" -> "image"
            else -> viewName
        }
        val viewFromPool = viewCache.take(realViewName)
        // findView gets the original name, not the pool key, and returns null for an unknown name.
        val result = viewFromPool ?: let {
            findView(viewName)
        }
        val spent = System.nanoTime() - now
        // Nanoseconds become milliseconds in two steps. For example, 2,500,400 ns / 1000 is 2500
        // by integer division, then / 1000F gives 2.5 ms, so sub-microsecond remainders are
        // dropped.
        RenderStats.setViewCreateCost(RenderStats.getViewCreateCost() + spent / 1000 / 1000F)
        return result
    }

    // Sets the pool size per view type, from the bundle's config or from defaults.
    override fun clearCache() {
        if (PatchProxy.applyVoid(null, this, BundleViewFactory::class.java, "1")) {
             return
        }
        // The fallback limits apply only when the bundle has no entry in the config. With an
        // entry, any missing key gets 30, 20 or 20.
        BundleConfig.getCacheSizes()[bundleName]?.apply {
            viewCache.setMaxSize("view", this["view"] ?: 30)
            viewCache.setMaxSize("text", this["text"] ?: 20)
            viewCache.setMaxSize("image", this["image"] ?: 20)
        } ?: apply {
            viewCache.setMaxSize("view", 50)
            viewCache.setMaxSize("text", 30)
            viewCache.setMaxSize("image", 20)
        }
    }

    override fun release() {
        if (PatchProxy.applyVoid(null, this, BundleViewFactory::class.java, "2")) {
             return
        }
        viewCache.clear()
    }
}
