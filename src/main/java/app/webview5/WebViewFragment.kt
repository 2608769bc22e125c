package app.webview5

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bridge4.ResultCallback
import app.timing.StatusBarListener
import app.webview2.WebViewLaunchConfigurer
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar
import com.kuaishou.merchant.core.webview.MerchantYodaWebView
import com.kwai.bridge.BridgeCenter
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import com.kwai.yoda.interfaces.ManagerProvider
import com.kwai.yoda.manager.c_2
import com.kwai.yoda.manager.d_2
import com.kwai.yoda.model.LaunchModel
import merchant.webview.LayoutResources
import q61.JsonUtils
import webmanager.MerchantPageActionManager
import webmanager.MerchantStatusBarManager
import webmanager.MerchantTitleBarManager
import widget.ViewIds

/**
 * The app's H5 container as a fragment (university tab, in-call page, web tabs): the page of the
 * "model" argument in the web page layout, with the managers and JS bridges a full web page gets
 * (JsBridgeRegistrar), and the bridge-center modules (voip.*, ...) answering the page as well.
 */
open class WebViewFragment : Fragment() {

    /** Hands the page's web view its title bar, status bar, view-component and page-action managers. */
    class MerchantController internal constructor(
        private val webView: MerchantYodaWebView,
        root: View,
        activity: Activity
    ) : ManagerProvider {
        private val titleBarManager = MerchantTitleBarManager(root.findViewById(ViewIds.titleBar), webView)
        private val statusBarManager = MerchantStatusBarManager(activity, webView)
        private val viewComponentManager =
            com.kwai.yoda.manager.ViewComponentManager(root.findViewById(ViewIds.viewComponentContainer), webView)
        private val pageActionManager = MerchantPageActionManager(activity, webView)

        fun getWebView(): YodaBaseWebView = webView

        override fun a(): com.kwai.yoda.interfaces.a_2 = viewComponentManager

        override fun b(): d_2 = titleBarManager

        override fun c(): StatusBarListener = statusBarManager

        override fun d(): c_2 = pageActionManager
    }

    private var webView: MerchantYodaWebView? = null
    private var controller: MerchantController? = null

    /** Null before the view exists. */
    fun getMerchantController(): MerchantController? = controller

    fun getLaunchModel(): LaunchModel? = arguments?.getSerializable(KEY_MODEL) as? LaunchModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutResources.activity_merchant_web_view, container, false)
        val view: MerchantYodaWebView = root.findViewById(ViewIds.webView)
        val activity = requireActivity()
        webView = view
        controller = MerchantController(view, root, activity).also { view.managerProvider = it }
        // The page's own functions are registered last, so they win over a module's of the same name.
        registerBridgeCenterModules(view)
        JsBridgeRegistrar.setupWebView(view, activity, lifecycle)
        view.launchModel = getLaunchModel()
        WebViewLaunchConfigurer.applyLaunchStyle(view)
        view.launchModel?.url?.takeIf { it.isNotEmpty() }?.let { view.loadUrl(it) }
        return root
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        webView?.onDestroy()
        webView = null
        controller = null
        super.onDestroyView()
    }

    /** Each bridge-center method is callable by the page as namespace.method. */
    private fun registerBridgeCenterModules(view: MerchantYodaWebView) {
        if (BridgeCenter.config == null) {
            return
        }
        val context = MerchantBridgeContext(view)
        val function = BridgeCenterFunction(context)
        BridgeCenter.getAllBridges(context).forEach { (nameSpace, methods) ->
            methods.forEach { view.javascriptBridge.r(nameSpace, it, function) }
        }
    }

    /** Calls the module method through BridgeCenter and answers the page's callback with its result. */
    private class BridgeCenterFunction(private val context: MerchantBridgeContext) : b_2() {
        override fun handler(webView: YodaBaseWebView, nameSpace: String, command: String, params: String?,
                             callbackId: String?) {
            BridgeCenter.callBridge(context, nameSpace, command, params ?: "{}", object : ResultCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    f(webView, result?.let { JsonUtils.toJson(it) }, nameSpace, command, null, callbackId)
                }

                override fun onError(errorCode: Int, errorMessage: String?, extra: Bundle?) {
                    h(webView, nameSpace, command, errorCode, errorMessage, callbackId)
                }
            })
        }
    }

    companion object {
        const val KEY_MODEL = "model"

        @JvmStatic
        fun newInstance(launchModel: LaunchModel?): WebViewFragment = create(launchModel)

        @JvmStatic
        fun create(launchModel: LaunchModel?): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_MODEL, launchModel) }
            }
        }
    }
}
