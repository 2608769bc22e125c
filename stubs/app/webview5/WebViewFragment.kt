// Stand-in for the shop's H5 container fragment (Yoda WebView engine): shows the launch model's URL in a plain Android WebView, no JS bridge.
package app.webview5

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.kwai.yoda.model.LaunchModel

/**
 * Reads its LaunchModel from the "model" argument (as tab adapters pass it) and loads its URL.
 * No Yoda bridge is installed, so pages that need native calls do not get answers.
 */
open class WebViewFragment : Fragment() {

    /** Gives access to the fragment's web view (null before the view exists). */
    class MerchantController internal constructor(private val fragment: WebViewFragment) {
        fun getWebView(): WebView? = fragment.webView
    }

    private var webView: WebView? = null
    private val controller = MerchantController(this)

    fun getMerchantController(): MerchantController = controller

    fun getLaunchModel(): LaunchModel? = arguments?.getSerializable(KEY_MODEL) as? LaunchModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = WebView(inflater.context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = WebViewClient()
        webView = view
        val url = getLaunchModel()?.url
        if (!url.isNullOrEmpty()) {
            view.loadUrl(url)
        }
        return view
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
        webView?.destroy()
        webView = null
        super.onDestroyView()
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
