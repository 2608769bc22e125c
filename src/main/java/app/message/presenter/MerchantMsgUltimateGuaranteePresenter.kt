/*
 * Renders a merchant component message through a TK render engine into a container, and shows a
 * fallback view whenever that render cannot be shown or fails. onCreate reads the injected
 * message, target id and fragment. onBind keeps the message's ChatExtraInfo and calls
 * renderComponent. renderComponent either re-renders the existing engine's view with fresh params
 * or destroys it and builds a new engine. Tapping the fallback preloads the bundle and runs
 * renderComponent again. onUnbind destroys the engine and clears the view, so the next bind always
 * builds a new one.
 */
package app.message.presenter

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config3.ViewIds
import app.render2.PageContainerFactory
import app.render2.RenderParams
import app.tk.BundleInfo
import app.tk.BundleLoadCallback
import app.util.ViewBinder
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment
import com.kuaishou.merchant.message.base.MerchantBaseFragment
import com.kuaishou.merchant.message.log.BusinessLogger
import com.kuaishou.merchant.message.sdk.message.KMerchantComponentMsg
import com.kuaishou.merchant.tk.BundlePreloadUtil
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto
import com.kuaishou.render.engine.tk.TKRenderEngine
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.widget.SafeClickListener
import com.velbeno.utility.TextUtils
import java.util.LinkedHashMap

class MerchantMsgUltimateGuaranteePresenter : PresenterV2() {

    companion object {
        private const val TAG = "MerchantMsgUltimateGuaranteePresenter"
    }

    /**
     * Injected once in onCreate; componentMsg supplies both the payload map sent to the bundle and
     * the component descriptor read in onBind.
     */
    private var componentMsg: KMerchantComponentMsg? = null
    private var targetId: String? = null
    private var subBiz: String? = null
    private var showRealTime: Boolean? = null

    private var containerLayout: FrameLayout? = null
    private var fallbackView: View? = null
    private var renderEngine: TKRenderEngine? = null
    /**
     * Its tag carries the bundle id it was rendered from, which renderComponent compares to decide
     * whether to reuse the engine.
     */
    private var renderedView: View? = null

    private var merchantComponent: KwaiMessageProto.ChatExtraInfo? = null
    private var fragment: BaseFragment? = null
    override fun onCreate() {
        super.onCreate()
        componentMsg = inject("LIST_ITEM") as KMerchantComponentMsg?
        targetId = inject("MSG_TARGET_ID") as String?
        subBiz = inject("SUBBIZ") as String?
        showRealTime = inject("MESSAGE_SHOW_REAL_TIME") as Boolean?
        fragment = inject("FRAGMENT") as BaseFragment?
    }

    override fun bindViews(rootView: View?) {
        super.bindViews(rootView)
        containerLayout = ViewBinder.findView(rootView, ViewIds.component_container)
        fallbackView = ViewBinder.findView(rootView, ViewIds.fallback_view)
        // A tap preloads the bundle and re-renders only once loading succeeds; a failed load is
        // just logged and the fallback stays visible.
        ViewBinder.bindClickListener(rootView, object : SafeClickListener() {
            override fun doClick(v: View) {
                loadTkBundle()
            }
        }, ViewIds.fallback_view)
    }

    override fun onBind() {
        super.onBind()
        // A message without a merchantComponent does nothing here, so merchantComponent keeps
        // whatever an earlier bind stored.
        componentMsg?.merchantComponent?.let {
            merchantComponent = it
            renderComponent()
        }
    }

    private fun renderComponent() {
        // Both bundle id and component key must be non-empty; otherwise the container and fallback
        // stay exactly as they were.
        if (TextUtils.isEmpty(merchantComponent?.bundleId)
            || TextUtils.isEmpty(merchantComponent?.componentKey)
        ) {
            return
        }

        // Insertion order is kept, so the bundle receives msg, targetId and kpn in that order.
        val msgParams: MutableMap<String, Any?> = LinkedHashMap()
        msgParams["msg"] = componentMsg?.msgMap
        msgParams["targetId"] = targetId
        msgParams["kpn"] = "EXAMPLE.EXAMPLESHOP.COMMERCIAL"

        // The view tag holds the bundle it was rendered from; reuse it when unchanged
        val cachedUri = renderedView?.tag as? String
        // After onUnbind both engine and view are null, so the first bind after it always takes
        // the rebuild path below.
        if (TextUtils.equals(cachedUri, merchantComponent?.bundleId)
            && renderEngine != null && renderedView != null
        ) {
            renderEngine?.render(renderedView, msgParams)
            return
        }

        // The previous engine is destroyed before being replaced, so only one engine per presenter
        // is alive.
        renderEngine?.destroy()
        renderEngine = PageContainerFactory.create(activity as FragmentActivity?, createRenderRequest(merchantComponent?.bundleId, msgParams)) as TKRenderEngine

        // Later render results toggle the fallback: hidden on success, shown on failure.
        renderEngine!!.setRenderListener(object : TKViewContainerWrapView.RenderListener {
            override fun onRenderSuccess(
                pageContainer: TKViewContainerWrapView?,
                bundleInfo: bundle.BundleInfo?
            ) {
                fallbackView!!.visibility = View.GONE
            }
            override fun onRenderFailed(
                pageContainer: TKViewContainerWrapView?,
                errorType: Int,
                error: Throwable?,
                bundleInfo: bundle.BundleInfo?
            ) {
                fallbackView!!.visibility = View.VISIBLE
            }
        })

        renderedView = renderEngine?.getView()
        // Cleared first so the container holds only the newly rendered view.
        containerLayout?.removeAllViews()
        renderedView?.let {
            it.tag = merchantComponent?.bundleId
            containerLayout?.addView(it)
            renderEngine?.render(it, msgParams)
            fallbackView?.visibility = View.GONE
        } ?: run {
            fallbackView?.visibility = View.VISIBLE
        }
    }
    /**
     * Caching is turned off; the page tag is set only when the fragment is a MerchantBaseFragment.
     */
    private fun createRenderRequest(uri: String?, payloadParams: Map<String, *>?): RenderParams {
        val request = RenderParams(merchantComponent!!.bundleId, payloadParams)
        request.cacheEnabled = false
        request.fragmentTag = fragmentTag(fragment)
        if (fragment is MerchantBaseFragment) {
            request.pageTag = (fragment as MerchantBaseFragment).getPageTag()
        }
        return request
    }
    /**
     * For a fragment of class a.B whose hash code is 255 this yields "a.B@ff"; a null fragment
     * yields an empty string.
     */
    private fun fragmentTag(fragment: Fragment?): String {
        return if (fragment == null) "" else fragment.javaClass.name + "@" + Integer.toHexString(
            fragment.hashCode()
        )
    }
    private fun loadTkBundle() {
        BundlePreloadUtil.preloadFromUri(merchantComponent?.bundleId, object : BundleLoadCallback {
            override fun onLoaded(tkBundleInfo: BundleInfo) {
                renderComponent()
            }

            override fun onLoadFailed(bundle: BundleInfo?, e: Throwable) {
                BusinessLogger.logError(TAG,  "load error + ${bundle?.bundleName?:""}", e)
            }
        })
    }
    /**
     * Dropping the view and engine here makes the tag check in renderComponent fail on the next
     * bind.
     */
    override fun onUnbind() {
        super.onUnbind()
        renderedView = null
        renderEngine?.destroy()
        renderEngine = null
    }
}
