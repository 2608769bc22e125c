/*
 * Shows a rendered page as a full-screen overlay on an activity and tracks whether it is showing.
 * A caller first stores the activity, id, url, params, show type and listener through showLink;
 * reset then builds a page container, installs a back-press interceptor and adds the container
 * view to the activity content. The page listener decides the outcome: an attached view reports
 * onShow and is made visible, while a Throwable failure releases the loader. close and release
 * both destroy the container, remove its view and clear the activity, reporting dismissal or
 * failure to the listener.
 */
package app.link.loader

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.back.press.BackPressListener
import app.back.press.BackPressManager
import app.link2.LinkLogger
import app.plugin2.TimedRecord
import app.render2.PageContainer
import app.render2.PageContainerFactory
import app.render2.PageListener
import app.render2.PageNotifier
import app.startup2.LaunchTimeSource
import app.startup2.LaunchTimes
import com.kuaishou.link.loader.ILinkLoadListener
import com.kuaishou.link.loader.ShowType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class BaseUnitLoader : LinkDialog {
    companion object {
        const val LOG_PREFIX = "UnitLoader-"
    }

    /**
     * Cleared by reset2, so after close or release, reset stops at its null check until showLink
     * sets it again.
     */
    var activity: FragmentActivity? = null
    var materialId: Long = 0
    var loadListener: ILinkLoadListener? = null
    var showType: ShowType? = null
    /**
     * Set true by showLink and show and false by reset2; isShowing reports it only for non-widget
     * show types.
     */
    var showing: Boolean = false
    var rootView: ViewGroup? = null

    /**
     * Created anew on each reset; if the factory returns null, no page listener is set and
     * rootView stays null.
     */
    var pageContainer: PageContainer? = null

    var url: String? = ""
    var params: Map<String, Any?>? = LinkedHashMap()

    override fun setExtraParams(map: MutableMap<String, Any?>?) {
        // When the patch proxy handles the call the body is skipped; most methods here open with
        // the same guard.
        if (PatchProxy.applyVoidOneRefs(map, this, BaseUnitLoader::class.java, "2")) {
            return
        }

        // Params are forwarded only once reset has created a container; before that the map is
        // dropped.
        pageContainer?.let {
            it.updateParams(map)
        }
    }

    override fun reset() {
        if (PatchProxy.applyVoid(null, this, BaseUnitLoader::class.java, "1")) {
            return
        }
        LinkLogger.logInfo(LOG_PREFIX + "load start, materialId: $materialId, url: ${url ?: "url is null"}")

        val activity = activity
        if (activity == null) {
            LinkLogger.logInfo(LOG_PREFIX + "load failed activity is null")
            return
        }

        // The hook runs before the container is built, so a subclass can still change url or
        // params, which are read on the next line.
        onPrepare()
        this.pageContainer = PageContainerFactory.create(activity, url, params)
            ?.apply {
                // Only onViewAttached and the Throwable onFailed change loader state; the other
                // callbacks just forward to PageNotifier.
                setPageListener(object : PageListener {
                    override fun onViewAttached(contentView: ViewGroup?) {
                        if (PatchProxy.applyVoidOneRefs(contentView, this, this.javaClass, "1")) {
                            return
                        }
                        LinkLogger.logInfo(LOG_PREFIX + "load success")
                        // The listener hears onShow before show makes the view visible and sets
                        // showing.
                        this@BaseUnitLoader.loadListener?.onShow()
                        this@BaseUnitLoader.show()
                    }

                    override fun onFailed(error: Throwable?) {
                        if (PatchProxy.applyVoidOneRefs(error, this, this.javaClass, "2")) {
                            return
                        }
                        LinkLogger.logDebug(LOG_PREFIX + "load failed, error: ${error?.message ?: " no error message"}")
                        // release reports onFailed, destroys the container and removes its view.
                        this@BaseUnitLoader.release()
                    }

                    override fun onRenderStart() {
                        PageNotifier.notifyRenderStart(this)
                    }

                    override fun onRenderEnd() {
                        PageNotifier.notifyRenderEnd(this)
                    }

                    override fun onVisibilityChanged(contentView: ViewGroup?, visibility: Boolean) {
                        PageNotifier.notifyVisibility(this, contentView, visibility)
                    }

                    override fun onFailed(reason: String?) {
                        PageNotifier.notifyFailed(this, reason)
                    }

                    override fun onJSPageSuccess() {
                        PageNotifier.notifyPageLoaded(this)
                    }

                    override fun onPageRenderTime(m: TimedRecord) {
                        PageNotifier.notifyRenderTime(this, m)
                    }

                    override fun onReportFmp(
                        source: LaunchTimeSource?,
                        item: LaunchTimes?,
                        ts: Long,
                    ) {
                        PageNotifier.notifyFmp(this, source, item, ts)
                    }

                })
            }
        // Registered before the view is attached; for widgets it returns early, so back presses
        // are not intercepted.
        registerBackHandler()
        rootView = pageContainer?.containerView()
        // The container view gets a transparent background, so the activity underneath stays
        // visible through it.
        rootView?.setBackgroundColor(Color.TRANSPARENT)
        // MATCH_PARENT in both directions makes the overlay cover the whole content area.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        this.activity?.addContentView(rootView, params)
    }

    override fun showLink(
        activity: FragmentActivity?,
        materialId: Long,
        url: String?,
        params: Map<String, @JvmSuppressWildcards Any?>?,
        showType: ShowType?,
        listener: ILinkLoadListener?,
    ) {
        // Only stores state; nothing loads until reset is called.
        this.activity = activity
        this.materialId = materialId
        this.url = url
        this.params = params
        this.showType = showType
        this.loadListener = listener
        // showing becomes true here even though no view exists yet.
        this.showing = true
    }

    override fun close() {
        if (PatchProxy.applyVoid(null, this, BaseUnitLoader::class.java, "7")) {
            return
        }
        LinkLogger.logInfo(LOG_PREFIX + "close")
        // Here reset2 runs before detachView, while release runs it after; either way activity is
        // null afterwards.
        reset2()
        loadListener?.onDismiss()
        detachView()
    }

    override fun release() {
        if (PatchProxy.applyVoid(null, this, BaseUnitLoader::class.java, "6")) {
            return
        }
        loadListener?.onFailed()
        detachView()
        reset2()
    }

    override fun setCancelable(cancelable: Boolean) {
        showing = cancelable
    }

    override fun isShowing(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, BaseUnitLoader::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        LinkLogger.logInfo(LOG_PREFIX + "isShowing: $showing")
        return when {
            // Widgets always report not showing, whatever the flag holds.
            isWidget() -> false
            else -> showing
        }
    }

    fun isWidget(): Boolean {
        return showType == ShowType.WIDGET
    }

    open fun onPrepare() {

    }

    /** Subclass hook that runs after close. */
    open fun onClosed() {
    }

    fun registerBackHandler() {
        if (PatchProxy.applyVoid(null, this, BaseUnitLoader::class.java, "3")) {
            return
        }
        if (isWidget()) {
            return
        }
        BackPressManager.setBackInterceptor(activity,
            object : BackPressListener {
                override fun onBackPressed(): Boolean {
                    val proxyResult = PatchProxy.apply(null, this, this.javaClass, "1")
                    if (proxyResult != PatchProxyResult::class.java) {
                        return proxyResult as Boolean
                    }
                    // Returns false so the press is not consumed when nothing is attached;
                    // otherwise it closes the page and reports the press as handled.
                    return if (rootView == null || activity == null) {
                        LinkLogger.logInfo(LOG_PREFIX + "back press, rootview or activity is null")
                        false
                    } else {
                        close()
                        BackPressManager.clearBackInterceptor(activity)
                        true
                    }
                }
            })
    }

    /**
     * Clears only the flag and the activity; url, params, listener and pageContainer keep their
     * values.
     */
    fun reset2() {
        showing = false
        activity = null
    }

    fun detachView() {
        if (PatchProxy.applyVoid(null, this, BaseUnitLoader::class.java, "8")) {
            return
        }
        // The container is destroyed before its view is taken out of the parent.
        pageContainer?.destroy()
        // A view with a parent is removed from it and dropped; one with no parent is still dropped
        // by the block below.
        rootView?.parent?.let {
            (it as ViewGroup).removeView(rootView)
            rootView = null
            LinkLogger.logInfo(LOG_PREFIX + "remove view")
        }
        rootView?.let {
            rootView = null
        }
    }

    override fun show() {
        if (PatchProxy.applyVoid(null, this, BaseUnitLoader::class.java, "4")) {
            return
        }

        // Does nothing until the container view exists; the visibility write is skipped when the
        // view is already visible.
        val view = rootView ?: return
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        showing = true
    }
}
