/*
 * Prepares the home container page. onBind injects the host fragment and a readiness subject, and
 * initViews looks up the child views; both must run before bindViewModels, because setupComponents
 * uses all of them. bindViewModels gets the view models from the fragment, sets up the components,
 * and then starts the home data subscription and refresh. setupComponents shows the content and
 * hides the placeholder, opens several components through the loader service, and schedules a
 * page-enter report for 2 seconds later. It also subscribes to "openShopUrl" events, whose JSON is
 * parsed into a ShopLinkInfo and routed. The first draw of the root view emits true on
 * readySubject, and onDestroy drops pending posts and the event subscription.
 */
package com.kuaishou.biz_misc.newcontainer.presenter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.MessageBubbleController
import app.activity.ActivityProvider
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.main.ComponentIcons
import app.main.ViewIds
import app.evroza.ComponentEntry
import app.evroza.ComponentRegistry
import app.evroza.EvroZaLoader
import app.registry.ProviderRegistry
import app.service2.ServiceRegistry
import app.shop.ShopLinkInfo
import app.util.UrlRouter
import com.kuaishou.biz_home.homepage.model.bean.UnsupportDataBean
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.biz_home.evroza.PgyComponentModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.merchant.core.notify.VelsaDexHelper
import com.kuaishou.render.engine.communication.SPB
import com.smile.gifmaker.mvps.presenter.PresenterV2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import merchant.agreement.AgreementSingleton
import merchant.agreement.NativePageNotifier
import reactive.GsonHolder

/**
 * When pageName is null, reportPageName reports a default name instead.
 */
class HomeContainerPresenter(private val pageName: String?) : PresenterV2() {

    private var parentFragment: BaseVMFragment? = null

    private var rootView: View? = null
    private var containerLayout: View? = null
    private var floatingView: View? = null
    private var contentView: View? = null
    private var placeholderView: View? = null
    private var homeViewModel: HomeViewModel? = null
    private var messageBubbleHelper: MessageBubbleController? = null
    /**
     * onBind replaces this placeholder subject with the injected one. The pre-draw listener reads
     * the field when the draw happens, so it emits into the injected subject.
     */
    private var readySubject:Subject<Boolean> = PublishSubject.create()
    /**
     * Holds the id returned by SPB.Event.addSubscriber, and is non-null while subscribed.
     * setupComponents skips subscribing when it is set, and onDestroy removes the subscriber and
     * clears the id.
     */
    private var subscriberId: String? = null
    /**
     * Bound to the main looper, so the delayed reportPageName call runs on the UI thread.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())
    private val logTag = "BririRelCorePresenter"



    override fun onBind() {
        super.onBind()
        // This fragment supplies both view models and is passed to every openPage call.
        parentFragment = inject("key_fragment") as BaseVMFragment?
        readySubject = inject("key_common_t3_subject") as Subject<Boolean>
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        // If view is null, every view field stays null and only an error is logged. Later uses of
        // these views are mostly null-safe calls, which then do nothing.
        view?.let {
            rootView = view
            containerLayout = it.findViewById<View>(ViewIds.G)
            contentView = it.findViewById<View>(ViewIds.h)
            placeholderView = it.findViewById<View>(ViewIds.U)
            floatingView = it.findViewById<View>(ViewIds.k)
        } ?: run {
            ShopErrorLog.logMessage(logTag, "initView is Error, rootView is null")
        }
    }

    override fun bindViewModels() {
        super.bindViewModels()
        // If parentFragment is null, both view models stay null and the calls on them below are
        // skipped.
        homeViewModel = parentFragment?.getFragmentViewModel(HomeViewModel::class.java)
        messageBubbleHelper = parentFragment?.getFragmentViewModel(MessageBubbleController::class.java)
        // Components are set up before the data sources are subscribed and refreshed.
        setupComponents()
        homeViewModel?.subscribeDataSources()
        homeViewModel?.refreshHomeData()


    }


    override fun onCreate() {
        super.onCreate()
        ShopCodebaseLog.info("MerchantFragmentDynamic", "onCreate")
    }



    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending post. If the presenter is destroyed within 2 seconds
        // of setup, the page-enter report is never sent.
        mainHandler?.removeCallbacksAndMessages(null)
        // Clearing the id lets a later setupComponents call subscribe again.
        subscriberId?.let { SPB.Event.removeSubscriber(it) }
        subscriberId = null


    }

    companion object {
        /**
         * Takes the presenter so it can read its private pageName from the companion.
         */
        private fun reportPageName(presenter:HomeContainerPresenter) {
            // 若无page name，取默认值
            val pageName = presenter.pageName ?: "NEWAPP_BUSINESS_PAGE"
            NativePageNotifier.notifyNativePageEnter(pageName)
        }

        /** Runs the "openShopUrl" handling for a message that the render engine's listener receives. */
        @JvmStatic
        fun dispatchJsonMessage(json: String?) {
            handleJsonMessage(json)
        }

        /**
         * Gson returns null for null or empty input, and the method then returns without routing.
         * A parse failure is caught and printed, so a bad message never reaches UrlRouter.
         */
        private fun handleJsonMessage(json: String?) {
            try {
                val linkInfo = GsonHolder.gson.fromJson(json, ShopLinkInfo::class.java) ?: return
                UrlRouter.openUrl(linkInfo.jumpUrl)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }



    /**
     * Adds a one-shot pre-draw listener. On the first draw pass it emits true and then detaches
     * itself.
     */
    private fun registerPreDrawListener(target: View?) {
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                readySubject.onNext(true)
                // 首次绘制后移除监听器
                target?.let { view ->
                    val viewTreeObserver = view.viewTreeObserver
                    // The observer is fetched from the view again because a dead ViewTreeObserver
                    // throws when it is used.
                    if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnPreDrawListener(this)
                    }
                }
                // Returning true lets the current frame draw.
                return true
            }
        }
        // 最佳实践：在添加监听器前，检查 ViewTreeObserver 是否可用
        target?.viewTreeObserver?.let {
            // If the target is null or its observer is not alive, no listener is added and
            // readySubject never gets true from this presenter.
            if (it.isAlive) {
                it.addOnPreDrawListener(listener)
            }
        }
    }

    private fun setupComponents() {
            // The listener is registered before the visibility changes below, so the redraw they
            // cause triggers the emission.
            registerPreDrawListener(rootView)
            contentView?.visibility = View.VISIBLE
            placeholderView?.visibility = View.GONE
            (containerLayout as LinearLayout).removeView(floatingView)
            (ProviderRegistry.getProvider(-395487385) as VelsaDexHelper).requestGrayScale()
            AgreementSingleton.getInstance().requestAgreement("YhDSatsRsjE")
            // Reports the page enter 2000 ms after setup, unless onDestroy removes the post first.
            mainHandler!!.postDelayed({ reportPageName(this) }, 2000)
            (ServiceRegistry.getService(-700424443) as EvroZaLoader).openPage(parentFragment, "list_limit_component", 1, null)
            (ServiceRegistry.getService(-700424443) as EvroZaLoader).openPage(parentFragment, "seller_list_component", 1, null)
            (ServiceRegistry.getService(-700424443) as EvroZaLoader).openPage(parentFragment, "sheet_list_component", PgyComponentModel.XiAOWEI_SECOND_FLOOER.value, null)
            (ServiceRegistry.getService(-700424443) as EvroZaLoader).openPage(parentFragment, "top_seller_account_info_native_component", 1, UnsupportDataBean::class.java)
            // This component is registered right before it is opened on the next line. The other
            // components are opened without a register call here.
            ComponentRegistry.register("xiaowei_top_second_floor_guiding_native_component", ComponentEntry(UnsupportDataBean::class.java, ComponentIcons.secondFloorGuidingLayout))
            (ServiceRegistry.getService(-700424443) as EvroZaLoader).openPage(parentFragment, "xiaowei_top_second_floor_guiding_native_component", 1, UnsupportDataBean::class.java)
            (ServiceRegistry.getService(-700424443) as EvroZaLoader).openPage(parentFragment, "channel_component", 1, null)
            fetchMessageBubble()
            // The elvis keeps an existing subscription. Incoming messages take the same path as
            // dispatchJsonMessage.
            subscriberId = subscriberId ?: SPB.Event.addSubscriber(activity, "openShopUrl") { message ->
                handleJsonMessage(message)
            }
    }




    /**
     * Returns early when the presenter has no activity. Otherwise it asks the bubble helper to
     * schedule a bubble for that activity.
     */
    private fun fetchMessageBubble() {
        activity ?: return
        val packageName = (ProviderRegistry.getProvider(1898062506) as ActivityProvider).getApplication().getPackageName()
        "fetchMessageBubble: $packageName"
        messageBubbleHelper?.scheduleShowBubble(activity!!)
    }

}
