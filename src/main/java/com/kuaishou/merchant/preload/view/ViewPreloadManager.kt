/*
 * Inflates views ahead of use on a background HandlerThread and hands them out later by cache key.
 * Callers post request lists through schedulePreload or preloadView, or store them per page with
 * registerPending and start them with preloadPending. Each PreloadTask first drops entries whose
 * views were cleared, then tops each key up to its preload count by inflating a layout or calling
 * a ViewProvider. Cached views are held through CachedViewRef objects tied to one ReferenceQueue.
 * Their contexts point at the application context until acquireCachedView swaps in the caller's
 * context, and the cache is guarded by synchronizing on the object.
 */
package com.kuaishou.merchant.preload.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.os.HandlerThread
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.UiThread
import androidx.appcompat.app.DayNightLayoutInflaterFactory
import com.kuaishou.merchant.preload.PreloadConfig
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker
import i50.AppEnvironment
import m50.PageTracker
import m50.PreloadPerfReporter
import n50.CachedViewRef
import n50.PreloadRequest
import n50.ViewProvider
import ri1.KwaiFixedContextThemeWrapper
import rh0.LayoutInflaterHelper
import java.lang.ref.ReferenceQueue

@SuppressLint("NewApi")
object ViewPreloadManager {
    private const val TAG = "ViewPreloadManager"

    private const val THREAD_NAME = "Merchant_View_Preload"
    /**
     * ensurePreloadThread creates this lazily and nothing here resets it, so one thread serves
     * every task.
     */
    private var preloadThread: HandlerThread? = null
    private var preloadHandler: Handler? = null

    const val INVOKE_ID_VIEW_PRELOAD_REGISTER = "INVOKE_ID_VIEW_PRELOAD_REGISTER"

    /**
     * Maps a page name to its requests; a second registerPending for the same page replaces the
     * earlier list.
     */
    val pendingRequests = mutableMapOf<String, List<PreloadRequest>>()

    private val viewRefQueue = ReferenceQueue<View>()

    /**
     * Bounded to 50 keys, but each key holds a list, so the number of views is not capped at 50.
     */
    private val viewCache = LruCache<String, MutableList<CachedViewRef>>(50)
    /**
     * Keeps view counts for only the 3 most recently written pages.
     */
    private val viewNameCounts = LruCache<String, MutableMap<String, Int>>(3)

    private val dayNightFactory by lazy {
        DayNightLayoutInflaterFactory()
    }

    /**
     * Runs on first access to the object, so registerViewPreload is called once before any other
     * member is used.
     */
    init {
        registerViewPreload()
    }

    /**
     * The thread is started before the Handler is built because its looper exists only once the
     * thread runs.
     */
    private fun ensurePreloadThread() {
        if (preloadThread == null) {
            preloadThread = HandlerThread(THREAD_NAME).apply {
                start()
                preloadHandler?.removeCallbacksAndMessages(null)
                preloadHandler = Handler(looper)
            }
        }
    }


    /**
     * Appends to the key's list, or creates a one-element list when the key is absent or was
     * evicted.
     */
    private fun cacheView(cacheKey: String?, view: View?) {
        if (!cacheKey.isNullOrEmpty() && view != null) {
            synchronized(this){
                viewCache[cacheKey]?.add(CachedViewRef(cacheKey, view, viewRefQueue))
                    ?: run {
                        viewCache.put(cacheKey, mutableListOf(CachedViewRef(cacheKey, view, viewRefQueue)))
                    }
            }
        }
    }

    /**
     * Drains every cleared reference from the queue and removes it from its key's list, so the
     * counts in preloadItem see only live views; stops when poll returns null.
     */
    private fun removeCollectedViews() {
        while (true) {
            val ref = viewRefQueue.poll() as CachedViewRef? ?: break
            synchronized(this){
                viewCache[ref.cacheKey]?.remove(ref)
            }
        }
    }

    private fun createViewGroup(rootViewClass: Class<out ViewGroup>, context: Context): ViewGroup =
        rootViewClass.getConstructor(Context::class.java).newInstance(context)

    fun acquireView(
        context: Context?,
        @LayoutRes layoutId: Int?
    ): View? {
        return acquireCachedView(context, layoutId?.toString())
    }

    /**
     * Returns the oldest view for the key, or null when the key or context is null, nothing is
     * cached, or the reference is cleared. Example: with two views under "42", the first call
     * takes one and keeps the list; the second removes the key and takes the last view.
     */
    fun acquireCachedView(context: Context?, cacheKey: String?): View? {
        if (cacheKey != null && context != null) {
            synchronized(this){
                val cachedViews = viewCache[cacheKey]
                // Dropping the key when one view remains removes the soon-empty list, while the
                // local reference still yields that view below.
                if (cachedViews?.size == 1) {
                    viewCache.remove(cacheKey)
                }

                // Points the view's context at the caller's context, either directly or through
                // the MutableContextWrapper inside a KwaiFixedContextThemeWrapper; other context
                // types are left unchanged.
                return cachedViews?.removeFirstOrNull()?.get()?.let { view: View ->
                    (view.context as? MutableContextWrapper)?.apply {
                        setBaseContext(context)
                    } ?: (view.context as? KwaiFixedContextThemeWrapper)?.apply {
                        (this.baseContext as? MutableContextWrapper)?.setBaseContext(context)
                    }
                    view
                }
            }
        }
        return null
    }

    @UiThread
    fun preloadPending(pageName: String?, ksProfileTag: String?) {
        pageName?.let {
            pendingRequests[it]

                ?.let { requests: List<PreloadRequest> ->
                    schedulePreload(requests, ksProfileTag)
                }
        }
    }

    /**
     * Builds only the shortfall: with preloadCount 3 and 1 cached view, requiredCount is 2; with 3
     * or more cached, nothing is built. A layout resource takes priority over a provider.
     */
    private fun preloadItem(request: PreloadRequest?) {
        request ?: return
        val requiredCount = request.preloadCount() - (viewCache[request.cacheKey]?.size ?: 0)
        if (requiredCount <= 0) {
            return
        }
        (1..requiredCount).forEach { _ ->
            if (request.preloadViewRes() != null) {
                preloadLayout(
                    request.preloadViewRes()!!,
                    request.cacheKey,
                    request.rootClass(),
                    request.kepperTag(),
                    request.preloadCloneWithThemeWrapper()
                )
            } else if (request.viewProvider() != null) {
                preloadFromProvider(request.cacheKey, request.viewProvider())
            }
        }
    }

    /**
     * Provider exceptions are swallowed. A view is cached only when its own context is a
     * MutableContextWrapper, which is rebased onto the application context first.
     */
    private fun preloadFromProvider(cacheKey: String?, provider: ViewProvider?) {
        if (cacheKey == null) {
            return
        }
        val view = try {
            provider?.loadView()
        } catch (e: Exception) {
            null
        }
        if (view?.context is MutableContextWrapper) {
            (view.context as MutableContextWrapper).setBaseContext(AppEnvironment.appContext())
            cacheView(cacheKey, view)
        } else {
            AppEnvironment.logger()
                .i(TAG, "View Context is not MutableContextWrapper, load failed")
        }
    }

    private fun preloadLayout(
        @LayoutRes layoutId: Int,
        cacheKey: String?,
        rootClass: Class<out ViewGroup>,
        kepperTag: Int,
        wrapperContext: Boolean
    ) {
        if (cacheKey == null) {
            return
        }
        // The current activity is used only when config allows it and the activity is neither
        // finishing nor destroyed; otherwise the application context is used.
        val appContext = if (PreloadConfig.shouldUseActivityContext()) {
            val currentActivity: Activity? = AppEnvironment.currentActivity()
            if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                AppEnvironment.appContext()
            } else {
                currentActivity
            }
        } else {
            AppEnvironment.appContext()
        }

        var baseContext: Context = MutableContextWrapper(appContext)

        // With wrapping, the MutableContextWrapper sits one level inside the theme wrapper, which
        // is why the context handling below and in acquireCachedView looks at baseContext.
        if (wrapperContext) {
            baseContext = KwaiFixedContextThemeWrapper.wrap(
                MutableContextWrapper(appContext),
                414,
                false,
                false
            )
        }

        var view: View? = null

        try {
            // Setting the factory on a clone leaves the inflater returned by LayoutInflater.from
            // unchanged.
            val inflater = LayoutInflater.from(baseContext).cloneInContext(baseContext)
            val proxyLayoutInflater: LayoutInflater =
                LayoutInflaterHelper.wrapInflater(inflater, kepperTag)
            proxyLayoutInflater.factory = getLayoutFactory()
            // The root built from rootClass only supplies layout params; attachToRoot is false, so
            // the view comes back unattached.
            view = proxyLayoutInflater.inflate(
                layoutId, createViewGroup(rootClass, baseContext), false
            )
        } catch (e: Exception) {
            // A failed inflation leaves view null, and cacheView ignores null, so that item adds
            // nothing.
            e.printStackTrace()
        }

        // Rebasing onto the application context keeps the cached view from holding the activity
        // until it is acquired.
        view?.context?.let { context ->
            if (context is MutableContextWrapper) {
                context.setBaseContext(AppEnvironment.appContext())
            } else if (context is KwaiFixedContextThemeWrapper) {
                (context.baseContext as? MutableContextWrapper)?.setBaseContext(AppEnvironment.appContext())
            }
        }

        cacheView(cacheKey, view)
    }

    private fun getLayoutFactory(): LayoutInflater.Factory = dayNightFactory

    @UiThread
    fun schedulePreload(requests: List<PreloadRequest>?, page: String?) {
        if (requests.isNullOrEmpty()) {
            return
        }
        ensurePreloadThread()
        preloadHandler?.post(PreloadTask(requests, page))
    }

    /** Keeps one view of the layout ready, under its id, for the layout's next inflation. */
    fun preloadView(context: Context, @LayoutRes layoutId: Int) {
        schedulePreload(listOf(PreloadRequest(layoutId.toString(), 1, layoutId)), null)
    }

    fun registerPending(pageName: String?, requests: List<PreloadRequest>?) {
        // Null or empty page names and request lists are ignored rather than stored.
        if (pageName.isNullOrEmpty() || requests.isNullOrEmpty()) {
            return
        }
        pendingRequests[pageName] = requests
    }

    /**
     * Counts uses of a view id under the current page, keyed by its resource entry name, or by the
     * id in hex when that name is empty; does nothing when tracking is off or no page name is
     * known.
     */
    fun countViewUsage(context: Context, viewId: Int) {
        if (PageTracker.isEnabled()) {
            val pageName = PageTracker.currentPageName() ?: return
            val nameToCounts = viewNameCounts[pageName] ?: mutableMapOf()
            var name = context.resources.getResourceEntryName(viewId)
            if ("" == name) {
                name = Integer.toHexString(viewId)
            }
            nameToCounts[name] = (nameToCounts[name] ?: 0) + 1
            viewNameCounts.put(pageName, nameToCounts)
        }
    }

    private class PreloadTask(
        private val requests: List<PreloadRequest>,
        private val pageName: String?
    ) : Runnable {
        /**
         * Runs on the preload thread: clears collected entries, handles requests in order, and
         * reports elapsed milliseconds only when a page name was given.
         */
        override fun run() {
            removeCollectedViews()
            val start = System.currentTimeMillis()
            requests.forEach { req ->
                preloadItem(req)
            }
            val time = System.currentTimeMillis() - start
            pageName?.let {
                PreloadPerfReporter.reportPreloadCost(it, time)
            }
        }
    }

    // Target of @ForInvoker; empty in source.
    @ForInvoker(methodId = INVOKE_ID_VIEW_PRELOAD_REGISTER)
    @JvmStatic
    fun registerViewPreload() {
    }
}
