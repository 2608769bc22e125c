/*
 * Loads a server-rendered page through an EvroZaLoader and places the component view it returns
 * into containerLayout. Y subscribes to the subject read from key_refresh_disable so that each
 * emission reloads the page, then loads once. The PageLaunchParams object supplies the page code,
 * request path and page key, and the EvroZaCallback handles the results: a visible component is
 * swapped into the container, componentObservable and a global event report it, and t3Subject
 * fires on the next pre-draw. Track events are enriched before they are logged, and a refresh sets
 * BririRelFragment.pageFlag and refreshes the order red dot.
 */
package com.kuaishou.biz_misc.newcontainer.presenter

import app.account.ConfigPlugin
import app.account.LoginPlugin
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.google.gson.JsonElement
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.merchant.core.reddot.RedDotEventType
import com.kuaishou.merchant.core.reddot.RedDotManager
import com.kuaishou.render.engine.communication.SPB.Event
import com.smile.gifmaker.mvps.presenter.PresenterV2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.evroza.EvroZaCallback
import app.evroza.EvroZaLoader
import app.evroza.PageLaunchParams
import bririrel.BririRelFragment
import app.prefs.user.ProfilePrefs
import res.ViewIds
import app.service2.ServiceRegistry
import app.util.EvroZaCacheUtil
import app.util.StatLogger2
import viewmodel.PgyHomeViewModel

class PgyRenderPagePresenter(
    val pageCode: String?,
    val pageName: String?
) : PresenterV2() {

    private var viewModel: PgyHomeViewModel? = null
    private var refreshDisableSubject: PublishSubject<Boolean>? = null
    private var fragment: BaseVMFragment? = null
    private var t3Subject: Subject<Boolean>? = null
    private var containerLayout: LinearLayout? = null
    private var componentView: View? = null

    private val logTag = "BririRelCorePresenter"
    private var homeBgSubject: Subject<String> = PublishSubject.create<String>()

    private var componentObservable = PublishSubject.create<Boolean>()

    override fun D() {
        super.D()
        fragment = K("key_fragment") as BaseVMFragment?
        componentObservable = K("key_component_observable") as PublishSubject<Boolean>
        refreshDisableSubject = K("key_refresh_disable") as PublishSubject<Boolean>?
        homeBgSubject = K("key_home_bg") as Subject<String>
        t3Subject = K("key_common_t3_subject") as Subject<Boolean>?
    }

    override fun N(view: View?) {
        super.N(view)
        view?.let { rootView ->
            containerLayout = rootView.findViewById<LinearLayout>(ViewIds.contentContainer)
        } ?: ShopErrorLog.logMessage(logTag, "initView is Error, rootView is null")
    }

    override fun Y() {
        super.Y()

        // The emitted Boolean is ignored: true and false both trigger a full reload.
        refreshDisableSubject?.subscribe {
            requestPoseidonRender()
        }

        requestPoseidonRender()
    }

    override fun Z() {
        super.Z()
        ShopCodebaseLog.info(logTag, "onCreate")
        viewModel = fragment?.getFragmentViewModel(PgyHomeViewModel::class.java)
    }

    private fun requestPoseidonRender() {
        // The loader is fetched from the registry again on every load, including each
        // refresh-triggered one.
        val loader = ServiceRegistry.getService(-700424443) as EvroZaLoader
        loader.loadPage(fragment, object : PageLaunchParams {
            override fun getCommonParams(): MutableMap<String, Any> {
                val result = HashMap<String, Any>()
                val loginPlugin = ServiceRegistry.getService(1656278170) as ConfigPlugin
                // A non-null pageCode is always used as it is; only when it is null does isAgreed
                // choose between the two fallback codes.
                if (loginPlugin.isAgreed){
                    result["pageCode"] = pageCode ?: "fLbBKyzgV_Y"
                }else  result["pageCode"] = pageCode ?: "wVRsv7nDGdg"
                // These two flags go out with the same fixed values on every request.
                result["relatedRefreshToken"] = "false"
                result["onChangeConfig"] = ""
                return result
            }

            override fun getRequestPath(): String {
                return "/gateway/app/workbench/center/render/poseidonRender"
            }

            override fun getPageKey(): String {
                // When pageName is null the page key falls back to NEWAPP_BUSINESS_PAGE.
                return pageName ?: "NEWAPP_BUSINESS_PAGE"
            }

            override fun getExtraParams(): Map<String, Any> {
                // A new empty map is returned each time, so no extra parameters are sent.
                return HashMap()
            }


        }, ((object : EvroZaCallback {
            override fun onComponentError(v: View?, errorCode: Int, throwable: Throwable) {
                super.onComponentError(v, errorCode, throwable)
                // An error without a view emits false; an error that still comes with a view emits
                // true, as if a component were present.
                if (v == null) {
                    componentObservable.onNext(false)
                } else {
                    componentObservable.onNext(true)
                }
                ShopErrorLog.logMessage(logTag, "onError")
            }

            override fun onComponentVisible(v: View, visible: Boolean, first: Boolean) {
                super.onComponentVisible(v, visible, first)
                // The identity check compares only against containerLayout itself, so a view that
                // sits inside a nested child of the container still goes through the swap.
                if (v.parent != null && v.parent === containerLayout) return
                // Emits the T3 signal on the container's first draw, then unregisters itself.
                val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        t3Subject?.onNext(true)
                        containerLayout?.viewTreeObserver?.takeIf { it.isAlive }
                            ?.removeOnPreDrawListener(this)
                        // Returning true lets the pending draw go ahead.
                        return true
                    }
                }

                // When containerLayout is null or its observer is no longer alive, no listener is
                // added and t3Subject gets no signal for this load.
                containerLayout?.viewTreeObserver?.takeIf { it.isAlive }?.addOnPreDrawListener(preDrawListener)

                // The visible and first flags are not checked; a view already in the container
                // is skipped, and a reload replaces the previous component view.
                componentView?.let { containerLayout?.removeView(it) }
                (v.parent as? ViewGroup)?.removeView(v)
                componentView = v
                // addView throws for a child that still has a parent, which is why v is detached
                // from any previous parent just before this.
                containerLayout?.addView(v)
                componentObservable.onNext(true)
                // The event is dispatched with no payload after each successful swap.
                Event.dispatchGlobalEvent("SwitchContainerLoaded", null)

            }

            override fun onDataLoaded(data: JsonElement) {
                super.onDataLoaded(data)

            }

            override fun onPageParams(params: MutableMap<String, Any>) {
                super.onPageParams(params)

            }

            override fun onPageTrack(map: MutableMap<String, Any>, eventName: String?) {
                super.onPageTrack(map, eventName)
                // Empty maps are neither enriched nor logged.
                if (map.isNotEmpty()) {
                    // identity_type comes from cached star data that is looked up with the
                    // logged-in user's id.
                    map["identity_type"] =
                        EvroZaCacheUtil.getIsStarCacheData((ServiceRegistry.getService(1005742908) as LoginPlugin).userId)
                    // When a phase is present, it is saved both to the EvroZa cache and to the
                    // profile prefs before the event is logged.
                    map["phase"]?.let {
                        EvroZaCacheUtil.saveAppIsEvroZaPhase(it as String)
                        ProfilePrefs.setPhase(it as String)
                    }
                    // eventName may be null and is passed on unchanged.
                    StatLogger2.logActionWithParams(eventName,map)
                }
            }

            override fun onRefresh() {
                super.onRefresh()
                ShopCodebaseLog.info(logTag, "onRefresh")
                // The static flag is set on every refresh, before the order red dot is refreshed.
                BririRelFragment.pageFlag = true
                RedDotManager.getInstance().refresh(RedDotEventType.RED_DOT_ORDER)
            }

        })))
    }


}
