/*
 * Implements activity lifecycle callbacks to track the latest created or resumed FragmentActivity
 * through a weak reference, and opens LinkRouter containers on it, either as one cover or as
 * widgets keyed by material id. Opening and closing run as tasks posted to the main thread.
 * Widgets are filed per activity class name only once they report onShow, and are closed and
 * dropped when an activity of that class is destroyed. init supplies the loader every open uses
 * and sends the agreement request once per login. assistFlags stop further widgets on an activity
 * after an assist_app url opened there.
 */
package com.kuaishou.link

import merchant.agreement.AgreementSingleton
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.api2.TrafficApiHolder
import com.kuaishou.link.loader.ILinkLoadListener
import com.kuaishou.link.loader.ShowType
import com.kuaishou.link.trigger.PageEnterTrigger
import com.kuaishou.merchant.core.model.AccountInfo
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.config2.SwitchConfigManagerImpl
import app.link.router.LinkLoaderHolder
import app.link.router.LinkRouter
import app.util5.MisarenEventManager
import app.link2.LinkLogger
import app.account.LoginPlugin
import app.match.MatchResult
import render2.RenderManager
import app.service2.ServiceRegistry
import trigger.TriggerCenter
import util.MainThreadExecutor
import java.lang.ref.WeakReference

object LinkManager : Application.ActivityLifecycleCallbacks {

    private const val LOG_TAG = "Link-"

    private var application: Application? = null

    /**
     * Set by init. It supplies the loader passed to each container's open, and before init that
     * loader is null.
     */
    private var initParams: LinkLoaderHolder? = null

    /**
     * Held weakly so the tracked activity can still be collected. It is updated on create and
     * resume and not cleared on pause, so it points at the latest such activity rather than a
     * visible one.
     */
    private var resumedActivity: WeakReference<FragmentActivity>? = null
    /**
     * Only the latest cover is held here; openCover overwrites it and reset clears it.
     */
    private var currentContainer: LinkRouter? = null

    /**
     * Guards requestAgreementApi so the request goes out once, until onLogout clears it.
     */
    private var agreementRequested = false

    // login service looked up by its id
    private val accountService: LoginPlugin? = ServiceRegistry.getService(1005742908) as LoginPlugin?

    private val loginListener = LoginStatusListener()

    /**
     * Read once when the object initializes. When true, init adds no login listener, so only a
     * user already authorized at init time triggers the agreement request, and logout never resets
     * the flag.
     */
    private val assistMountRollBack =
        SwitchConfigManagerImpl.getInstance().getBooleanValue("assistMountFixRollBack", false)

    /**
     * Maps activity class name to (material id to widget). It is filled by addToWidgetMap from
     * WidgetLoadListener.onShow, read by closeWidget and emptied per class by releaseWidgets.
     * Because the keys are class names, two live instances of one activity class share one inner
     * map.
     */
    var widgetMap: MutableMap<String, MutableMap<Long, LinkRouter>>? = null

    init {
        widgetMap = mutableMapOf()
    }

    /**
     * Keyed by the tracked activity's hashCode, or 0 when the weak reference is empty. A true
     * value makes openWidget build widgets on that activity without opening them.
     */
    val assistFlags = mutableMapOf<Int,Boolean>()

    // close the cover and drop the current container and activity
    fun reset() {
        if (PatchProxy.isSupport(LinkManager::class.java) &&
            PatchProxy.applyVoid(null, this, LinkManager::class.java, "14")
        ) {
            return
        }
        // The container is captured before the field is cleared so the posted close still reaches
        // it after currentContainer becomes null.
        val container = currentContainer
        closeCoverAsync()
        currentContainer = null
        resumedActivity = null
        MainThreadExecutor.post { container?.close() }
    }

    fun releaseWidgetsAsync(activity: Activity) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(activity, this, LinkManager::class.java, "17")) return
        // Posted so the close runs on the main thread; the activity stays referenced until the
        // task runs.
        MainThreadExecutor.post { releaseWidgets(activity) }
    }

    private fun releaseWidgets(activity: Activity?) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(activity, null, LinkManager::class.java, "30")) return

        if (activity != null && activity.componentName != null) {
            getActivityName(activity)?.let {
                val widgets = widgetMap?.get(it)
                widgets?.let {
                    // Every widget filed under this activity class is closed, then the whole class
                    // entry is removed, including widgets opened on other instances of the same
                    // class.
                    for ((materialId,widget) in it) {
                        widget.close()
                    }
                }

                widgetMap?.remove(it)
            }
        }
    }

    private fun getActivityName(activity: Activity?): String? {
        val patchResult = PatchProxy.applyOneRefs(activity, this, LinkManager::class.java, "11")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String?
        }
        if (activity == null) {
            return null
        }
        // Yields the fully qualified class name used as the widgetMap key.
        return activity.componentName?.className
    }

    private fun getCurrentActivity(): FragmentActivity? {
        val patchResult = PatchProxy.apply(null, this, LinkManager::class.java, "10")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as FragmentActivity?
        }
        return resumedActivity?.get()
    }

    /**
     * Stores the holder and hands its client to TrafficApiHolder only when it is an a_2. It also
     * initializes the event manager and registers the pageEnter trigger on each call.
     */
    fun init(application: Application?, initParams: LinkLoaderHolder) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidTwoRefs(application, initParams, this, LinkManager::class.java, "2")) return
        LinkManager.application = application
        LinkManager.initParams = initParams
        (initParams.client as? com.velbeno.retrofit.a_2)?.let {
            TrafficApiHolder.getInstance().setApiClient(it)
        }
        MisarenEventManager.getInstance().init(application, "merchant")

        // if current user already logged in, request agreement api immediately
        if (accountService?.isAuthorized() == true) {
            requestAgreementApi()
        }
        if (!assistMountRollBack) {
            // register account listener, wait for login and logout events
            LinkLogger.logInfo(LOG_TAG + "register login listener")
            accountService?.addLoginListener(loginListener)
        }

        registerPageEnterTrigger()
        LinkLogger.logInfo(LOG_TAG + "init")
    }

    fun isShowing(): Boolean {
        val patchResult = PatchProxy.apply(null, this, LinkManager::class.java, "12")
        if (patchResult != PatchProxyResult::class.java) return patchResult as Boolean
        // False when no cover container is held.
        return currentContainer?.isShowing() ?: false
    }

    fun setContainerVisible(isVisible: Boolean) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(isVisible, this, LinkManager::class.java, "13")) return
        currentContainer?.setVisible(isVisible)
    }

    fun trackActivity(activity: Activity) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(activity, this, LinkManager::class.java, "19")) return
        // Other activity types are ignored, leaving the previous reference in place.
        if (activity is FragmentActivity) {
            resumedActivity = WeakReference(activity)
        }
    }

    private fun requestAgreementApi() {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoid(null, this, LinkManager::class.java, "1")) return
        // Once set, repeated login events and init calls send nothing until onLogout clears the
        // flag.
        if (agreementRequested) {
            return
        }
        agreementRequested = true
        LinkLogger.logInfo(LOG_TAG+"requestAgreementApi invoke")
        AgreementSingleton.getInstance().requestAgreement("YhDSatsRsjE")
    }

    /**
     * Files the widget under the class of whichever activity is tracked when onShow fires, which
     * can differ from the one it was opened on. A repeated material id replaces the earlier entry,
     * and nothing is filed when no activity is tracked.
     */
    private fun addToWidgetMap(materialId: Long,widget: LinkRouter) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidTwoRefs(materialId, widget, this, LinkManager::class.java, "9")) return
        LinkLogger.logInfo(LOG_TAG + "addToWidgetMap materialId: " + materialId)
        getActivityName(getCurrentActivity())?.let {
            var widgets = widgetMap?.get(it)
            if (widgets == null) {
                widgets = mutableMapOf()
                widgetMap?.put(it,widgets)
            }
            widgets[materialId] = widget
        }
    }

    /**
     * openWidget passes the url here, and only values containing assist_app set the flag. A
     * cleared weak reference makes the key 0.
     */
    fun markAssistApp(materialId: String){
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(materialId, this, LinkManager::class.java, "7")) return
        resumedActivity?.let {
            val key = it.get()?.hashCode() ?: 0
            if (materialId.contains("assist_app")) {
                assistFlags[key] = true
            }
        }
    }

    private fun clearAssistFlag(materialId: String){
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(materialId, this, LinkManager::class.java, "8")) return
        resumedActivity?.let {
            val key = it.get()?.hashCode() ?: 0
            if (materialId.contains("assist_app")) {
                if (assistFlags.containsKey(key)){
                    assistFlags[key] = false
                }
            }
        }
    }

    /**
     * Builds a COVER container on the tracked activity, makes it current, binds the caller's
     * listener directly and posts the open. Without a tracked activity, the listener gets onFailed
     * at once and nothing is held.
     */
    fun openCover(
        materialId: Long,
        url: String?, params: Map<String, Any>?,
        adapter: ILinkLoadListener?
    ) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidFourRefs(materialId, url, params, adapter, this, LinkManager::class.java, "5")) return
        LinkLogger.logInfo(LOG_TAG + "open link, materialId: " + materialId + ", url: " + (url ?: ""))
        val activity = getCurrentActivity()
        if (activity == null) {
            LinkLogger.logInfo("activity is null")
            adapter?.onFailed()
            return
        }
        val container = LinkRouter(
            activity,
            materialId,
            url, params, ShowType.COVER
        )
        currentContainer = container
        container.setListener(adapter)

        MainThreadExecutor.post {
            showCover(container)
        }
    }

    /**
     * Widget containers are not stored here; the WidgetLoadListener wrapper files them once they
     * show.
     */
    fun openWidget(
        materialId: Long,
        url: String?, params: Map<String, Any>?,
        adapter: ILinkLoadListener?
    ) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidFourRefs(materialId, url, params, adapter, this, LinkManager::class.java, "6")) return
        LinkLogger.logInfo(LOG_TAG + "open widget, materialId: " + materialId + ", url: " + (url ?: ""))
        val activity = getCurrentActivity()
        if (activity == null) {
            LinkLogger.logInfo("Link-open widget activity is null")
            adapter?.onFailed()
            return
        }
        val container = LinkRouter(
            activity,
            materialId,
            url, params, ShowType.WIDGET
        )
        container.setListener(WidgetLoadListener(adapter, url, materialId, container))


        // Example: after an assist_app url opens on activity A, flag[A] is true, so a later
        // openWidget on A builds a container but never opens it until that assist widget dismisses
        // or fails. The check runs before markAssistApp, so the first assist_app widget itself
        // still shows.
        if(assistFlags[resumedActivity?.get()?.hashCode() ?: 0] != true){
            MainThreadExecutor.post {
                showWidget(container)
            }
        }
        markAssistApp(url ?: "")
    }

    fun closeWidgetAsync(materialId: Long) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(materialId, this, LinkManager::class.java, "16")) return
        LinkLogger.logInfo(LOG_TAG + "close widget materialId: " + materialId)
        MainThreadExecutor.post { closeWidget(materialId) }
    }

    fun closeCoverAsync() {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoid(null, this, LinkManager::class.java, "15")) return
        LinkLogger.logInfo((LOG_TAG + "close cover"))
        MainThreadExecutor.post { closeCover() }
    }

    private fun showCover(container: LinkRouter) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(container, null, LinkManager::class.java, "26")) {
            return
        }
        try {
            // Exceptions from open are logged and swallowed inside the posted task; this method
            // does not notify the listener.
            container.open(initParams?.loader)
        } catch (e: java.lang.Exception) {
            LinkLogger.logError(LOG_TAG + "open error: " + (e.message ?: "no message"), e)
        }
    }

    private fun showWidget(widget: LinkRouter) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(widget, null, LinkManager::class.java, "27")) {
            return
        }
        try {
            // As with covers, a failing open is only logged, and the widget is never filed since
            // onShow does not fire from here.
            widget.open(initParams?.loader)
        } catch (e: java.lang.Exception) {
            LinkLogger.logError("open widget error: " + (e.message ?: "no message"), e)
        }
    }

    private fun closeWidget(materialId: Long) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(materialId, null, LinkManager::class.java, "29")) {
            return
        }
        // Only finds widgets filed under the currently tracked activity's class. An unknown id
        // does nothing, and a closed widget's entry stays in the map.
        getActivityName(getCurrentActivity())?.let {
            val widgets = widgetMap?.get(it)
            widgets?.let {
                val widget = it.get(materialId)
                widget?.close()
            }
        }
    }

    private fun closeCover() {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoid(null, null, LinkManager::class.java, "28")) {
            return
        }
        currentContainer?.close()
    }

    private fun registerPageEnterTrigger() {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoid(null, this, LinkManager::class.java, "3")) return
        TriggerCenter.getInstance().addTrigger("pageEnter", PageEnterTrigger())
    }

    fun addEventListener(matchResult: MatchResult?) {
        if (PatchProxy.isSupport(LinkManager::class.java) && PatchProxy.applyVoidOneRefs(matchResult, this, LinkManager::class.java, "4")) return
        RenderManager.getInstance().addRenderTask(matchResult)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(activity, savedInstanceState, this, LinkManager::class.java, "18")) return
        // Creation and resume both update the tracked activity; the other callbacks do nothing
        // beyond their early-return check.
        trackActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LinkManager::class.java, "20")) return
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LinkManager::class.java, "21")) return
        trackActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LinkManager::class.java, "22")) return
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LinkManager::class.java, "23")) return
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.applyVoidTwoRefs(activity, outState, this, LinkManager::class.java, "24")) return
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LinkManager::class.java, "25")) return
        // Resets only when the destroyed activity is the tracked one, but releases the widgets of
        // its class in every case.
        if (getCurrentActivity() == activity) {
            reset()
        }
        releaseWidgetsAsync(activity)
    }

    /**
     * A non-empty user id triggers the agreement request, which is skipped if already sent. Logout
     * clears the flag so the next login sends it again.
     */
    private class LoginStatusListener : ILoginStatusChangeListener {
        override fun onLoginInfoChange(accountInfo: AccountInfo?) {
            if (PatchProxy.isSupport(LoginStatusListener::class.java) && PatchProxy.applyVoidOneRefs(accountInfo, this, LoginStatusListener::class.java, "1")) return
            val userId = accountInfo?.userId
            LinkLogger.logInfo(LOG_TAG + "onLoginInfoChange received, userId=" + (userId
                ?: "null"))
            if (userId != null && userId.isNotEmpty()) {
                LinkLogger.logInfo(LOG_TAG + "login state ready, fire agreement request")
                requestAgreementApi()
            }
        }

        override fun onLogout() {
            if (PatchProxy.isSupport(LoginStatusListener::class.java)  && PatchProxy.applyVoid(null, this, LoginStatusListener::class.java, "2")) return
            LinkLogger.logInfo(LOG_TAG + "onLogout received, reset agreementRequested flag")
            agreementRequested = false
        }
    }

    /**
     * Wraps the caller's listener for one widget. It forwards each event, files non-assist widgets
     * in widgetMap on show, and clears this widget's assist flag on dismiss or failure.
     */
    private class WidgetLoadListener(
        private val listener: ILinkLoadListener?,
        private val url: String?,
        private val materialId: Long,
        private val router: LinkRouter
    ) : ILinkLoadListener {

        /**
         * Captured at construction inside openWidget, so the flag cleared later belongs to the
         * activity the widget was opened on, even if tracking has moved since.
         */
        private val activityKey = resumedActivity?.get()?.hashCode() ?: 0

        private fun clearOwnAssistFlag() {
            if ((url ?: "").contains("assist_app") && assistFlags.containsKey(activityKey)) {
                assistFlags[activityKey] = false
            }
        }

        override fun onShow() {
            if (PatchProxy.isSupport(WidgetLoadListener::class.java) && PatchProxy.applyVoid(null, this, WidgetLoadListener::class.java, "1")) return
            listener?.onShow()
            // assist_app widgets are never filed, so neither closeWidgetAsync nor releaseWidgets
            // can reach them.
            if (url?.contains("assist_app") != true) {
                addToWidgetMap(materialId, router)
            }
        }

        override fun onDismiss() {
            if (PatchProxy.isSupport(WidgetLoadListener::class.java) && PatchProxy.applyVoid(null, this, WidgetLoadListener::class.java, "2")) return
            clearOwnAssistFlag()
            listener?.onDismiss()
        }

        override fun onFailed() {
            if (PatchProxy.isSupport(WidgetLoadListener::class.java) && PatchProxy.applyVoid(null, this, WidgetLoadListener::class.java, "3")) return
            clearOwnAssistFlag()
            listener?.onFailed()
        }
    }
}
