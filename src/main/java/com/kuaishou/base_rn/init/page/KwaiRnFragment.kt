/*
 * Hosts a React Native page. It inflates a layout with an error view and a state controller, then
 * adds a KrnContainerFragment child built from the LaunchModel in the arguments. Once
 * childFragment is set, most host, page-lifecycle, activity and key calls are forwarded to it.
 * Before that, setters keep their values in fields, and bindContainerConfig replays them into the
 * child when the child reaches onCreate. InnerKrnStateListener holds the fragment weakly and
 * relays loading, retry and load-error events to the optional listeners, the top bar controller
 * and the empty-error renderer.
 */
package com.kuaishou.base_rn.init.page

import app.activity.ActivityProvider
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bv.CloseHandler
import bv.DegradeHandler
import bv.KrnActivityController
import bv.PageHost
import bv.PageLifecycleListener
import bv.StateHandler
import bv.TopBarCallback
import bv.TopBarController
import bv.UserVisibilityAware
import bv.ViewTransformDispatcher
import com.facebook.react.modules.core.PermissionListener
import com.kuaishou.base_rn.init.preload.KrnPreconnectListener
import com.kuaishou.krn.delegate.KrnDelegateConfig
import com.kuaishou.krn.listener.KrnRequestListener
import com.kuaishou.krn.model.LaunchModel
import com.kuaishou.krn.page.KrnContainerFragment
import com.kuaishou.krn.page.KrnStateController
import com.kuaishou.krn.page.KrnStateController.KrnDefaultStateListener
import com.kwai.library.widget.emptyview.KwaiEmptyStateView
import com.velbeno.utility.SystemUtil
import app.log3.ShopCodebaseLog
import app.account.FragmentScheduler
import app.config2.SwitchConfigManagerImpl
import app.krn.page.MelvaNixContext
import merchant.agreement.PageVisibilityRecorder
import fu.EmptyErrorRenderer
import fv.TopBarConfig
import gl1.UriQueryUtils
import h8.PermissionHost
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import ne1.BaseFragment
import app.krn3.LayoutResIds
import app.merchant.ViewIds
import krn.floating.KrnTabFragment
import krn.floating.KrnTabHelper
import krn.launch.BackgroundColorApplier
import app.service2.ServiceRegistry
import app.registry.ProviderRegistry
import app.krn3.DrawableResIds
import app.krn3.IconResIds
import app.krn3.RnConstants
import app.krn3.StringResIds

open class KwaiRnFragment : BaseFragment(), KrnTabFragment, PageHost, PageLifecycleListener, KrnActivityController,
    UserVisibilityAware, PermissionHost {

    /**
     * Holds listeners only while there is no PageHost child; a CopyOnWriteArrayList lets
     * bindContainerConfig iterate while another add happens. Entries stay here after being
     * replayed, and removeRequestListener on a bound child only removes from the child.
     */
    private val requestListeners = CopyOnWriteArrayList<KrnRequestListener>()

    private var attachedWindow: Window? = null
    /**
     * Kept apart from attachedWindow so that an explicit setAttachedWindow(null) is still replayed
     * to the child, which a null check on attachedWindow alone could not tell apart from "never
     * set".
     */
    private var hasAttachedWindow = false

    private var krnDelegateConfig: KrnDelegateConfig? = null
    private var topBarConfig: TopBarConfig? = null
    private var loadingListener: KrnLoadingListener? = null
    private var pendingReactProperties: Bundle? = null
    /**
     * Same role as hasAttachedWindow: a null Bundle passed to updateReactProperties is still
     * replayed, and only the last Bundle stored is sent.
     */
    private var reactPropertiesPending = false
    private var closeHandler: CloseHandler? = null

    /**
     * Starts true and, unlike the other buffered values, is stored even when a child exists, so
     * every later bind pushes the current value.
     */
    private var userVisible = true

    /**
     * Null until showKrnFragment sets it, either at once or from the new child's onCreate
     * observer. Every forwarding method checks its type, so calls made earlier fall back to the
     * local fields.
     */
    private var childFragment: Fragment? = null
    private lateinit var launchModel: LaunchModel
    private var lifecycleObserver: LifecycleObserver? = null
    private var permissionListener: PermissionListener? = null

    private var rootView: View? = null
    private var topBarController: TopBarController? = null
    private var krnStateController: KrnStateController? = null
    private var stateHandler: StateHandler? = null

    private var loadErrorListener: KrnLoadErrorListener? = null
    /**
     * Read once when the fragment object is built, from the "krnNetworkOptimize" switch (default
     * false); onCreate uses it to decide on preconnecting.
     */
    private var networkOptimizeEnabled = SwitchConfigManagerImpl.getInstance().getBooleanValue(
        "krnNetworkOptimize", false)
    /**
     * Forwards to the child when it is a PageHost, otherwise buffers the listener for
     * bindContainerConfig.
     */
    override fun addRequestListener(listener: KrnRequestListener) {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer addRequestListener")
            f.addRequestListener(listener)
            return
        }
        log("KwaiRnFragment addRequestListener")
        requestListeners.add(listener)
    }

    /**
     * With no child, each call overwrites the pending Bundle, so two calls before binding deliver
     * only the second.
     */
    override fun updateReactProperties(properties: Bundle?) {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer updateReactProperties")
            f.updateReactProperties(properties)
            return
        }
        log("KwaiRnFragment updateReactProperties")
        pendingReactProperties = properties
        reactPropertiesPending = true
    }

    override fun onTabVisibilityChanged(visible: Boolean) {
        KrnTabHelper.dispatchVisibility(this, visible)
    }

    /**
     * Page lifecycle events are forwarded only; with no child they are dropped, not buffered.
     */
    override fun onPageShown() {
        val f = childFragment
        if (f is PageLifecycleListener) {
            f.onPageShown()
        }
    }

    override fun onPageHidden() {
        val f = childFragment
        if (f is PageLifecycleListener) {
            f.onPageHidden()
        }
    }

    override fun onPageReleased() {
        val f = childFragment
        if (f is PageLifecycleListener) {
            f.onPageReleased()
        }
    }

    /**
     * With no PageHost child, retry goes through showKrnFragment, which shows loading and adds a
     * fresh container fragment.
     */
    override fun retry() {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer retry")
            f.retry()
            return
        }
        log("KwaiRnFragment retry")
        showKrnFragment()
    }

    /**
     * Returns null until a PageHost child exists, which makes showEmptyError render nothing.
     */
    override fun getKrnContext(): Any? {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer getKrnContext")
            return f.getKrnContext()
        }
        log("KwaiRnFragment getKrnContext")
        return null
    }

    /**
     * launchModel is lateinit, so calling this before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun getLaunchModel(): LaunchModel {
        return requireLaunchModel()
    }

    override fun setAttachedWindow(window: Window?) {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer setAttachedWindow")
            f.setAttachedWindow(window)
            return
        }
        log("KwaiRnFragment setAttachedWindow")
        attachedWindow = window
        hasAttachedWindow = true
    }

    override fun setDegradeHandler(handler: DegradeHandler?) {
        super.setDegradeHandler(handler)
    }

    override fun getDegradeHandler(): DegradeHandler? {
        return super.getDegradeHandler()
    }

    /**
     * The controller passed in is not stored; this fragment uses the one it builds in onCreateView
     * and passes that to the child in bindContainerConfig.
     */
    override fun setKrnStateController(controller: KrnStateController) {
    }

    override fun setKrnTopBarController(controller: TopBarController) {
        super.setKrnTopBarController(controller)
    }

    override fun setKrnDelegateConfig(config: KrnDelegateConfig) {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer setKrnDelegateConfig")
            f.setKrnDelegateConfig(config)
            return
        }
        log("KwaiRnFragment setKrnDelegateConfig")
        this.krnDelegateConfig = config
    }

    override fun setTopBarConfig(config: TopBarConfig) {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer setTopBarConfig")
            f.setTopBarConfig(config)
            return
        }
        log("KwaiRnFragment setTopBarConfig")
        this.topBarConfig = config
    }

    override fun removeRequestListener(listener: KrnRequestListener) {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer removeRequestListener")
            f.removeRequestListener(listener)
            return
        }
        log("KwaiRnFragment removeRequestListener")
        requestListeners.remove(listener)
    }

    /**
     * The close handler gets the first chance and stops the default path by returning true.
     * Otherwise the activity is finished, and when delay is false overridePendingTransition(0, 0)
     * removes the exit animation.
     */
    override fun finishPage(delay: Boolean) {
        val handler = closeHandler
        if (handler != null && handler.handleClose(delay)) {
            return
        }
        val activity = activity
        if (activity != null) {
            activity.finish()
            if (!delay) {
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    override fun setUserVisible(visible: Boolean) {
        userVisible = visible
        val f = childFragment
        if (f is UserVisibilityAware) {
            f.setUserVisible(visible)
        }
    }

    /**
     * Unlike the other setters, the handler is kept locally even after forwarding, because
     * finishPage reads closeHandler itself.
     */
    override fun setCloseHandler(handler: CloseHandler) {
        val f = childFragment
        if (f is PageHost) {
            log("KrnContainer setCloseHandler")
            f.setCloseHandler(handler)
        } else {
            log("KwaiRnFragment setCloseHandler")
        }
        closeHandler = handler
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val f = childFragment
        if (f is KrnActivityController) {
            log("KrnActivityController onActivityResult")
            f.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * false means the back press was not consumed here, leaving it to the caller.
     */
    override fun onBackPressed(): Boolean {
        val f = childFragment
        if (f is KrnActivityController) {
            log("KrnActivityController onBackPressed")
            return f.onBackPressed()
        }
        log("KwaiRnFragment onBackPressed")
        return false
    }

    /**
     * Returns true whenever a KrnActivityController child exists, without looking at what the
     * child did with the intent.
     */
    override fun onNewIntent(intent: Intent): Boolean {
        val f = childFragment
        if (f is KrnActivityController) {
            log("KrnActivityController onNewIntent")
            f.onNewIntent(intent)
            return true
        }
        log("KwaiRnFragment onNewIntent")
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments and the launch model are required; a fragment not built by one of the
        // newInstance overloads fails here.
        val arguments = getArguments()!!
        launchModel = arguments.getParcelable<LaunchModel>("rn_launch_model")!!
        // Both the elapsed-realtime and the wall-clock creation times are recorded;
        // putLaunchExtras below writes the tracker's createTimestamp into the extras.
        requireLaunchModel().timeTracker.markCreateElapsed(SystemClock.elapsedRealtime())
        requireLaunchModel().timeTracker.markCreateWall(System.currentTimeMillis())
        // Debug builds fail fast when the launch extras lack "containerSource"; release builds
        // skip the check.
        if (SystemUtil.isDebugBuild()) {
            val extras = requireLaunchModel().extras
            if (!extras.containsKey("containerSource")) {
                throw AssertionError("请在启动参数launchModel传入自定义容器的类型参数，key为LaunchModel.KRN_CONTAINER_SOURCE，如有疑问,请kim联系devcontact01")
            }
        }
        putLaunchExtras(requireLaunchModel().extras, requireLaunchModel().timeTracker.createTimestamp)
        // Preconnect starts here, before any view exists, so it can overlap with inflation and
        // child creation.
        if (networkOptimizeEnabled) {
            KrnPreconnectListener.preconnect(getContext(), requireLaunchModel())
        }
        // childFragment is still null during onCreate, so this listener is buffered in
        // requestListeners and reaches the child through bindContainerConfig. On native page
        // success it registers this fragment under the launch model's pageKey with the
        // FragmentScheduler taken from ServiceRegistry.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("MerchantRnSolneTecDetectEnable", false)) {
            this.addRequestListener(object : KrnRequestListener {
                override fun onNativePageSuccess(time: Long) {
                    (ServiceRegistry.get(848329332) as FragmentScheduler)
                        .registerFragment(requireLaunchModel().pageKey, this@KwaiRnFragment)
                }
            })
        }
    }

    public fun requireLaunchModel(): LaunchModel {
        return launchModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // rootView is cached, so a view recreated after onDestroyView returns the same tree and
        // showKrnFragment runs only on the first creation. initErrorView runs first because it
        // builds topBarController. The state controller and its listener are then set up before
        // showKrnFragment, which calls showLoading on that controller.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutResIds.krn_fragment_layout, container, false)
            initErrorView(rootView!!)
            krnStateController = KrnStateController(rootView as ViewGroup, stateHandler)
            krnStateController!!.setStateListener(InnerKrnStateListener(this))
            showKrnFragment()
        }
        return rootView
    }


    /**
     * Each call adds another KrnContainerFragment to krn_container. When the switch read below is
     * true (its default), childFragment keeps its old value until the new child reaches onCreate,
     * so earlier calls keep using the local fields. When false, childFragment points at the new
     * child at once, before it is created. commitAllowingStateLoss lets the transaction go through
     * even after state has been saved.
     */
    @SuppressLint("CheckResult")
    fun showKrnFragment() {
        log("try to showKrnFragment")
        krnStateController?.showLoading()
        requireLaunchModel().getTimeTracker().markShowElapsed(SystemClock.elapsedRealtime())
        BackgroundColorApplier.INSTANCE.applyBackgroundColor(rootView, requireLaunchModel())
        val fragment = KrnContainerFragment.newInstance(requireLaunchModel())
        if (isNpeFixEnabled()) {
            addLifecycleObserver(fragment, true)
        } else {
            childFragment = fragment
            addLifecycleObserver(fragment, false)
        }
        childFragmentManager.beginTransaction().add(ViewIds.krn_container, fragment!!).commitAllowingStateLoss()
        log("real fragment added")
    }

    private fun isNpeFixEnabled(): Boolean {
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("fix_krnfragment_npe_crash_switch", true)
    }

    /**
     * Uses topBarConfig only if it was set before the view was created; a config set later is
     * forwarded to the child but does not rebuild this error view. The error view gets a white
     * background and is wrapped by the TopBarController that bindContainerConfig later hands to
     * the child.
     */
    private fun initErrorView(root: View) {
        val config =
            topBarConfig ?: createDefaultTopBarConfig()
        val callback = TopBarCallback(
            this,
            root as ViewGroup,
            requireLaunchModel(), config
        )
        val errorView = root.findViewById<View>(ViewIds.error_view)
        errorView?.setBackgroundColor(resources.getColor(android.R.color.white))
        topBarController = TopBarController(errorView, requireLaunchModel(), callback)
    }

    /**
     * Reads resources through activity!!, so it needs an attached activity, which holds while
     * onCreateView runs.
     */
    private fun createDefaultTopBarConfig(): TopBarConfig {
        return TopBarConfig.Builder()
            .setLeftIcon(activity!!.resources.getDrawable(DrawableResIds.top_bar_left_icon))
            .setTitle(StringResIds.top_bar_title)
            .setRightText(StringResIds.top_bar_right_text)
            .setRightIcon(IconResIds.top_bar_right_icon)
            .setSubtitle(StringResIds.top_bar_subtitle)
            .build()
    }

    override fun setViewTransformDispatcher(dispatcher: ViewTransformDispatcher) {
        super.setViewTransformDispatcher(dispatcher)
    }

    /**
     * Skipped while the current activity from ProviderRegistry is a KwaiRnActivity. Otherwise it
     * reports show or hide to PageVisibilityRecorder under the key from buildPageKey. model!!
     * throws if the arguments carry no launch model.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if ((ProviderRegistry.get(1898062506) as ActivityProvider).getCurrentActivity() is KwaiRnActivity) {
            return
        }
        if (arguments != null) {
            val model = arguments!!.get("rn_launch_model") as LaunchModel?
            if (isVisibleToUser) {
                PageVisibilityRecorder.onPageVisible(buildPageKey(model!!.bundleId, model.componentName))
            } else {
                PageVisibilityRecorder.onPageInvisible(buildPageKey(model!!.bundleId, model.componentName))
            }
        }
    }

    /**
     * Example: bundleId "shop" and componentName "Home" give "bundleId=shop&componentName=Home".
     */
    private fun buildPageKey(bundleId: String, componentName: String): String {
        return "bundleId=$bundleId&componentName=$componentName"
    }

    /**
     * Called from InnerKrnStateListener.onLoadError before the top bar and the empty view are
     * updated.
     */
    fun setLoadErrorListener(listener: KrnLoadErrorListener?) {
        loadErrorListener = listener
    }

    /**
     * InnerKrnStateListener calls onShow and onHide on this listener when the state controller
     * shows or hides loading.
     */
    fun setLoadingListener(listener: KrnLoadingListener) {
        loadingListener = listener
    }

    /**
     * Detaches the cached rootView from its old parent so the next onCreateView can return it to a
     * new container; adding a view that still has a parent throws IllegalStateException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(rootView)
            }
        }
    }

    /**
     * Only the observer from the latest addLifecycleObserver call is held, because each call
     * overwrites lifecycleObserver, so only that one is removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (lifecycleObserver != null && childFragment != null) {
            childFragment!!.lifecycle.removeObserver(lifecycleObserver!!)
        }
    }

    /**
     * In both modes bindContainerConfig runs when the child reaches ON_CREATE; isRealChild only
     * decides whether childFragment is assigned at that moment. A lifecycle observer added after
     * that state still receives onCreate, as Lifecycle replays earlier events.
     */
    private fun addLifecycleObserver(fragment: Fragment?, isRealChild: Boolean) {
        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                if (isRealChild) {
                    childFragment = fragment
                }
                bindContainerConfig()
            }
        }
        fragment?.lifecycle?.addObserver(lifecycleObserver!!)
    }

    private fun bindContainerConfig() {
        // The cast throws ClassCastException if the child is not a PageHost. The two controllers
        // used at the end must already exist, which onCreateView arranges before showKrnFragment.
        val host = childFragment as PageHost
        if (childFragment is UserVisibilityAware) {
            (childFragment as UserVisibilityAware).setUserVisible(userVisible)
        }
        // Replays each value stored while no child existed, guarded by its flag or null check, so
        // values that were never set do not overwrite the child's defaults.
        if (hasAttachedWindow) {
            host.setAttachedWindow(attachedWindow)
        }
        if (krnDelegateConfig != null) {
            host.setKrnDelegateConfig(krnDelegateConfig!!)
        }
        if (topBarConfig != null) {
            host.setTopBarConfig(topBarConfig!!)
        }
        if (closeHandler != null) {
            host.setCloseHandler(closeHandler!!)
        }
        if (reactPropertiesPending) {
            host.updateReactProperties(pendingReactProperties)
        }
        // Buffered listeners are added to the child but not cleared here, so binding a later child
        // adds them again.
        for (listener in requestListeners) {
            host.addRequestListener(listener)
        }
        host.setKrnStateController(krnStateController!!)
        host.setKrnTopBarController(topBarController!!)
    }

    /**
     * Key events go to a KrnActivityController child; without one they are reported as unhandled.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val f = childFragment
        if (f is KrnActivityController) {
            log("KrnActivityController onKeyUp")
            return f.onKeyUp(keyCode, event)
        }
        log("KwaiRnFragment onKeyUp")
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val f = childFragment
        if (f is KrnActivityController) {
            log("KrnActivityController onKeyDown")
            return f.onKeyDown(keyCode, event)
        }
        log("KwaiRnFragment onKeyDown")
        return false
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        val f = childFragment
        if (f is KrnActivityController) {
            log("KrnActivityController onKeyLongPress")
            return f.onKeyLongPress(keyCode, event)
        }
        log("KwaiRnFragment onKeyLongPress")
        return false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val f = childFragment
        if (f is KrnActivityController) {
            log("KrnActivityController onWindowFocusChanged")
            f.onWindowFocusChanged(hasFocus)
        }
    }

    /**
     * Without an attached context the result is 0 instead of a real check.
     */
    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        val context = context
        return if (context != null) context.checkPermission(
            permission,
            pid,
            uid
        ) else 0 // PackageManager.PERMISSION_GRANTED
    }

    override fun checkSelfPermission(permission: String): Int {
        val context = context
        return if (context != null) context.checkCallingOrSelfPermission(permission) else 0 // PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only one listener is held, so a second request before the first result replaces it. The call
     * then goes to the two-argument Fragment.requestPermissions.
     */
    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener?) {
        permissionListener = listener
        requestPermissions(permissions, requestCode)
    }

    /**
     * The listener is cleared only when it reports it handled the result; otherwise it stays to
     * receive later results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permissionListener != null &&
            permissionListener!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ) {
            permissionListener = null
        }
    }

    /**
     * A null extras Bundle is ignored; otherwise the theme is set to "light" and the creation
     * timestamp is stored under "onCreateTimestamp".
     */
    private fun putLaunchExtras(extras: Bundle?, timestamp: Long) {
        extras?.let {
            it.putString("theme", "light")
            it.putLong("onCreateTimestamp", timestamp)
        }
    }

    /**
     * Every message goes to ShopCodebaseLog under RnConstants.bizName with a "KwaiRnFragment ==> "
     * prefix.
     */
    private fun log(message: String) {
        ShopCodebaseLog.info(RnConstants.bizName, "KwaiRnFragment ==> $message")
    }

    companion object {
        @JvmStatic
        fun newInstance(launchModel: LaunchModel?): KwaiRnFragment {
            return KwaiRnFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("rn_launch_model", launchModel)
                }
            }
        }

        fun newInstance(rnRawUrl: String?, title: String?): KwaiRnFragment {
            return KwaiRnFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "rn_launch_model",
                        createLaunchModel(
                            rnRawUrl,
                            title
                        )
                    )
                }
            }
        }

        fun createLaunchModel(rnRawUrl: String?, title: String?): LaunchModel {
            val uri = try {
                Uri.parse(rnRawUrl)
            } catch (e: Exception) {
                UriQueryUtils.toUri(title)
            }
            val builder: LaunchModel.Builder = LaunchModel.Builder()
            for (paramName in UriQueryUtils.getQueryParameterNames(uri)) {
                val paramValue = UriQueryUtils.getQueryParameter(uri, paramName)
                if (TextUtils.equals(paramName, "title")) {
                    builder.setTitle(paramValue)
                } else if (TextUtils.equals(paramName, "bundleId")) {
                    builder.setBundleId(paramValue)
                } else if (TextUtils.equals(paramName, "componentName")) {
                    builder.setComponentName(paramValue)
                } else {
                    builder.addParam(paramName, paramValue)
                }
            }
            return builder.build()
        }
    }

    /**
     * Holds the fragment through a WeakReference so the state controller does not keep it alive;
     * each callback does nothing once the fragment has been collected.
     */
    class InnerKrnStateListener(fragment: KwaiRnFragment) : KrnDefaultStateListener() {
        val mWeakRnFragment: WeakReference<KwaiRnFragment> = WeakReference<KwaiRnFragment>(fragment)
        override fun onHideLoading() {
            super.onHideLoading()
            val rnFragment = mWeakRnFragment.get()
            if (rnFragment != null && rnFragment.loadingListener != null) {
                rnFragment.loadingListener!!.onHide()
            }
        }

        override fun onShowLoading(rootView: ViewGroup?, loadingView: View?) {
            super.onShowLoading(rootView, loadingView)
            val rnFragment = mWeakRnFragment.get()
            if (rnFragment != null && rnFragment.loadingListener != null) {
                rnFragment.loadingListener!!.onShow()
            }
        }

        /**
         * The top bar is told about the retry before the fragment re-runs retry.
         */
        override fun onRetry() {
            val rnFragment = mWeakRnFragment.get()
            if (rnFragment != null) {
                rnFragment.topBarController?.onRetry()
                rnFragment.retry()
            }
        }

        /**
         * Order: the external error listener first, then the top bar, then the empty view.
         * krnStateController!! is safe here only because the controller that built this listener
         * is that same field.
         */
        override fun onLoadError(rootView: ViewGroup?, error: Throwable?) {
            val rnFragment = mWeakRnFragment.get()
            if (rnFragment != null) {
                if (rnFragment.loadErrorListener != null) {
                    rnFragment.loadErrorListener!!.onLoadError(error)
                }
                rnFragment.topBarController?.onLoadError()
                rnFragment.showEmptyError(
                    rnFragment.krnStateController!!.getEmptyView(),
                    error,
                    rnFragment.getKrnContext()
                )
            }
        }
    }

    /**
     * Renders only for a KwaiEmptyStateView with a MelvaNixContext. getKrnContext returns null
     * while there is no PageHost child, so nothing is shown then.
     */
    private fun showEmptyError(view: View?, th: Throwable?, ctx: Any?) {
        if (view !is KwaiEmptyStateView) {
            return
        }
        if (ctx !is MelvaNixContext) {
            return
        }
        EmptyErrorRenderer.showError(view, th, ctx)
    }
}
