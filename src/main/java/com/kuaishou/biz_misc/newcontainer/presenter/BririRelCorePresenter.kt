/*
 * Drives one container page of merchant components through the presenter lifecycle. onBind takes
 * the host and a shared Boolean subject from injection, and onViewCreated caches the root,
 * container, content, placeholder and guide views. onResume needs both done first, because it
 * reads view models from the host and then calls setupComponents before asking the home view model
 * to subscribe and load its first page. setupComponents swaps the placeholder for the content,
 * removes the guide, adds components through PageDelegate, schedules a delayed page report and
 * subscribes once to "openShopUrl" events, whose JSON handleEvent routes. onDestroy drops pending
 * handler posts and that subscription.
 */
package com.kuaishou.biz_misc.newcontainer.presenter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.kuaishou.biz_home.homepage.model.bean.UnsupportDataBean
import com.kuaishou.biz_home.evroza.PgyComponentModel
import com.kuaishou.biz_home.homepage.vm.HomePageViewModel
import com.kuaishou.merchant.core.mvvm.base.ComponentViewModelHost
import com.kuaishou.merchant.core.notify.NotifyService
import com.kuaishou.render.engine.communication.SPB.Event
import com.smile.gifmaker.mvps.presenter.PresenterV2

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import appcontext.AppContextProvider
import appservice.AppServiceLocator
import bubble.MessageBubbleService
import app.evroza.ComponentTypeRegistry
import app.evroza.PageDelegate
import app.evroza.TypeEntry
import event.RouteEvent
import jsonutil.JsonHelper
import logging.AppLog
import logging.ErrorLogger
import moduleservice.ServiceLocator
import hybrid.PendingStore
import monitor.PerfMonitor
import resource.LayoutIds
import resource.ViewIds
import app.merchant.util.UrlRouter

class BririRelCorePresenter(private val pageName: String?) : PresenterV2() {
    /**
     * Injected in onBind; onResume reads both view models from it, and setupComponents passes it
     * as the owner of each added component.
     */
    private var fragment: ComponentViewModelHost? = null

    private val logTag = "BririRelCorePresenter"

    private var rootView: View? = null
    private var containerView: View? = null
    private var contentView: View? = null
    private var placeholderView: View? = null
    private var guideView: View? = null

    override fun onCreate() {
        super.onCreate()
        AppLog.i("MerchantFragmentDynamic", "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the delayed reportPage post if the page is destroyed within 2000 ms of setup.
        handler?.removeCallbacksAndMessages(null)
        subscriberId?.let { Event.removeSubscriber(it) }
        // Clearing the id lets a later setupComponents subscribe again, since it only subscribes
        // while the id is null.
        subscriberId = null
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        rootView?.let {
            this.rootView = it
            containerView = it.findViewById(ViewIds.biz_misc_merchant_fragment_dynamic_lab_container_view)
            contentView = it.findViewById(ViewIds.content_view)
            placeholderView = it.findViewById(ViewIds.placeholder_view)
            guideView = it.findViewById(ViewIds.topAdd_guide_view)
        } ?: kotlin.run {
            ErrorLogger.log(logTag, "initView is Error, rootView is null")
        }
    }

    private var homeViewModel: HomePageViewModel? = null

    override fun onResume() {
        super.onResume()
        homeViewModel = fragment?.getViewModel(HomePageViewModel::class.java)
        messageBubbleHelper = fragment?.getViewModel(MessageBubbleService::class.java)
        // This runs on every resume, so addComponent is called again each time, while the
        // subscriber guard inside keeps a single event subscription.
        setupComponents()
        homeViewModel?.subscribeHomeData()
        homeViewModel?.loadFirstPage()
    }

    /**
     * Replaced by the injected shared subject in onBind; the pre-draw listener emits on whichever
     * instance the field holds when it fires.
     */
    private var t3Subject: Subject<Boolean> = PublishSubject.create()
    /**
     * Id of the "openShopUrl" subscription; null means none is active.
     */
    private var subscriberId: String? = null

    override fun onBind() {
        super.onBind()
        fragment = inject("key_fragment") as ComponentViewModelHost?
        t3Subject = inject("key_common_t3_subject") as Subject<Boolean>
    }

    var messageBubbleHelper: MessageBubbleService? = null
    private var handler: Handler? = Handler(Looper.getMainLooper())


    private fun fetchMessageBubble() {
        // Returns before fetching when no activity is attached, which also guards the !! below.
        if (activity == null) return
        StringBuilder().append("fetchMessageBubble: ")
            .append((AppServiceLocator.get(1898062506) as AppContextProvider).application.packageName)
        messageBubbleHelper?.fetchBubble(activity!!)
    }



    // Signals t3Subject on the first pre-draw pass, then unregisters itself
    fun waitForPreDraw(view: View?) {
        // Emits true once and then unregisters itself; returning true lets the pending draw go
        // ahead.
        val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                t3Subject.onNext(true)
                view?.let {
                    // A ViewTreeObserver that is no longer alive throws on add or remove, so both
                    // calls check isAlive first.
                    if (it.viewTreeObserver != null && it.viewTreeObserver.isAlive) {
                        it.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                }
                return true
            }
        }
        view?.let {
            // With a null view or a dead observer nothing is registered, and t3Subject gets no
            // signal from this call.
            if (it.viewTreeObserver != null && it.viewTreeObserver.isAlive) {
                it.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        }
    }

    private fun setupComponents() {
        // The listener is registered before the content becomes visible, so the signal comes from
        // a pre-draw pass after the swap.
        waitForPreDraw(rootView)
        contentView?.visibility = View.VISIBLE
        placeholderView?.visibility = View.GONE
        (containerView as LinearLayout).removeView(guideView)
        (AppServiceLocator.get(-395487385) as NotifyService).refresh()
        PerfMonitor.getInstance().track("YhDSatsRsjE")
        // Reports the page 2000 ms later on the main thread; onDestroy cancels it if it is still
        // pending.
        handler!!.postDelayed({ reportPage() }, 2000)
        (ServiceLocator.get(-700424443) as PageDelegate).addComponent(fragment, "list_limit_component", 1, null)

        (ServiceLocator.get(-700424443) as PageDelegate).addComponent(
            fragment,
            "seller_list_component",
            1,
            null
        )
        (ServiceLocator.get(-700424443) as PageDelegate).addComponent(
            fragment,
            "sheet_list_component",
            PgyComponentModel.XiAOWEI_SECOND_FLOOER.value,
            null
        )
        (ServiceLocator.get(-700424443) as PageDelegate).addComponent(
            fragment,
            "top_seller_account_info_native_component",
            1,
            UnsupportDataBean::class.java
        )
        // Maps the guiding component name to its data class and layout just before that name is
        // added.
        ComponentTypeRegistry.register(
            "xiaowei_top_second_floor_guiding_native_component",
            TypeEntry(UnsupportDataBean::class.java, LayoutIds.second_floor_guiding_layout)
        )
        (ServiceLocator.get(-700424443) as PageDelegate).addComponent(
            fragment,
            "xiaowei_top_second_floor_guiding_native_component",
            1,
            UnsupportDataBean::class.java
        )
        (ServiceLocator.get(-700424443) as PageDelegate).addComponent(
            fragment,
            "channel_component",
            1,
            null
        )
        fetchMessageBubble()
        // Keeps an existing id, so repeated resumes subscribe only once; each payload goes to
        // handleEvent.
        subscriberId = subscriberId ?:
            Event.addSubscriber(activity, "openShopUrl") { data ->
                handleEvent(data)
            }
    }

    private fun reportPage() {
        // Falls back to a fixed page key when no pageName was given.
        PendingStore.report(pageName ?: "NEWAPP_BUSINESS_PAGE")
    }

    companion object {
        /**
         * Static on the JVM so Java code can call it on the class directly.
         */
        @JvmStatic
        fun handleEvent(data: String?) {
            handleJsonEvent(data)
        }

        private fun handleJsonEvent(data: String?) {
            try {
                // Gson returns null for null input, which ends here without routing; malformed
                // JSON throws and is caught below.
                val event = JsonHelper.gson.fromJson(data, RouteEvent::class.java) ?: return
                UrlRouter.route(event.url)
            } catch (e: Exception) {
                // Parse and routing failures are printed and swallowed, so the event subscriber
                // never sees them.
                e.printStackTrace()
            }
        }
    }
}
