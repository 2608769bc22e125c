/*
 * Front door for merchant preloading. Touching the object installs a ViewInflater interceptor,
 * which serves layouts from ViewPreloadManager when view preloading is on and requests a preload
 * after a miss. preloadPage and preloadPageWithParams look up the page's Preloader in
 * PreloadManager and start it when page preloading is on.
 */
package merchant.preload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.inflate.ViewInflater
import app.process.ProcessInfo
import com.kuaishou.merchant.preload.PreloadConfig
import com.kuaishou.merchant.preload.view.ViewPreloadManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object PreloadFacade {

    init {
        ViewInflater.setInterceptor(object : ViewInflater.InflateInterceptor {
            override fun createView(
                context: Context?, parent: ViewGroup?, resId: Int, attachToRoot: Boolean,
                flags: Int,
            ): View? {
                if (PatchProxy.isSupport(javaClass)) {
                    val proxyResult = PatchProxy.apply(
                        arrayOf<Any?>(context, parent, resId, attachToRoot, flags), this, javaClass, "1"
                    )
                    if (proxyResult !== PatchProxyResult::class.java) {
                        return proxyResult as View?
                    }
                }
                if (PreloadConfig.isPreloadViewEnabled) {
                    // Falls back to the parent's context when none is passed; with neither, no
                    // preloaded view is looked up.
                    var ctx = context
                    if (context == null) {
                        ctx = parent?.context
                    }
                    // Only inflations that do not attach to the root and pass flags 0 are served
                    // from preloaded views.
                    if (ctx != null && attachToRoot.not() && flags == 0) {
                        val view = ViewPreloadManager.acquireView(ctx, resId)
                        // The resource entry name is looked up only for this log line. The line is
                        // written only when preloading is enabled and a process name is known.
                        if (PreloadManager.isPreloadEnabled() && ProcessInfo.hasProcessName()) {
                            PreloadManager.getPreloadLogger().i(
                                "MerchantLayoutInflater",
                                "load view: ${ctx.resources.getResourceEntryName(resId)}"
                            )
                        }
                        if (view != null) {
                            return view
                        }
                        // On a miss, the layout is handed to preloadView, but only when a process
                        // name is known.
                        if (ProcessInfo.hasProcessName()) {
                            ViewPreloadManager.preloadView(ctx, resId)
                        }
                    }
                }
                // Reached whenever no preloaded view was returned or the checks above failed.
                return null
            }
        })
    }

    fun preloadPage(pageName: String) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, PreloadFacade::class.java, "3")) {
            return
        }
        preloadPageWithParams(pageName, null, null)
    }

    fun preloadPageWithParams(pageName: String, paramJson: String?, paramFile: String?) {
        if (PatchProxy.applyVoidThreeRefs(pageName, paramJson, paramFile, this, PreloadFacade::class.java, "4")) {
            return
        }
        if (PreloadConfig.isPagePreloadEnabled() == false) {
            return
        }
        // A page name with no registered Preloader yields null, and nothing runs.
        PreloadManager.getPreloader(pageName)?.preload(paramJson, paramFile)
    }
}
