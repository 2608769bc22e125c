/*
 * Shows a web page in a dialog pinned to the bottom of the screen, configured by an
 * H5FloatingConfig passed through the fragment arguments. create stores the config in the
 * arguments, and onViewCreated reads it back. It then applies the outside-touch rule, back-key
 * forwarding and the corner radius, and puts a WebViewFragment into the content container.
 * onActivityCreated, which the fragment lifecycle runs after onViewCreated, sizes and dims the
 * window from the same config. When no config is present, every setting falls back to a default.
 */
package com.kuaishou.merchant.core.halfh5

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbeno.gifshow.widget.SafeClickListener
import com.velbeno.widget.selector.view.RoundedRelativeLayout
import app.BaseShopDialog
import app.webview5.WebViewFragment
import util.ScreenUtils
import merchant.webview.LayoutResources
import merchant.webview.ThemeResources
import merchant.webview.ViewIds

class H5FloatingDialogFragment : BaseShopDialog() {
    /**
     * Stays null until loadConfigFromArguments runs, and also when the arguments hold no config;
     * each use has a fallback for null.
     */
    private var floatingConfig: H5FloatingConfig? = null

    /**
     * Assigned only when a config exists, so back-key forwarding does nothing without one.
     */
    private var webFragment: WebViewFragment? = null

    private var pageId = ""

    fun loadConfigFromArguments() {
        // The safe cast turns a missing or mistyped entry into null instead of throwing.
        floatingConfig = arguments?.getSerializable("h5FloatingConfig") as? H5FloatingConfig
    }

    fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    override fun getPageName(): String {
        return pageId
    }

    fun getWindowAnimation(): Int {
        return ThemeResources.floatingWindowAnimation
    }

    // Forwards the back key to the hosted web view; the event is never consumed here
    private fun handleKeyDown(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webFragment?.getMerchantController()?.getWebView()?.onKeyDown(keyCode, event)
        }
        return false
    }

    override fun onActivityCreated(bundle: Bundle?) {
        val dialog = dialog
        super.onActivityCreated(bundle)
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.width = floatingConfig?.width ?: ScreenUtils.getScreenWidth(activity as Activity)
            // Without a configured height, the dialog takes 85% of the screen height; a 2000 px
            // screen gives 1700 px.
            lp.height = floatingConfig?.mHeight ?: (ScreenUtils.getScreenHeight(activity as Activity) * 0.85).toInt()
            lp.gravity = Gravity.BOTTOM
            // Dims the window behind the dialog, by 0.3 when no config is loaded.
            lp.dimAmount = floatingConfig?.getMaskOpacity() ?: 0.3f
            // Runs only when the flag is explicitly true; a null config or flag keeps the theme's
            // default animation.
            if(floatingConfig?.enableAnimation == true) {
                lp.windowAnimations = getWindowAnimation()
            }
            window.attributes = lp
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Must precede super.onCreateDialog so the created dialog uses this theme.
        setStyle(STYLE_NO_TITLE, ThemeResources.floatingDialogTheme)
        return super.onCreateDialog(bundle).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(LayoutResources.h5FloatingDialog, group, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        loadConfigFromArguments()

        // Replaces the blanket true set in onCreateDialog; an absent config or flag keeps it true.
        dialog?.setCanceledOnTouchOutside(floatingConfig?.mDismissOnTouchOutSide ?: true)
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            handleKeyDown(dialog, keyCode, event)
        }

        val contentFl: RoundedRelativeLayout = view.findViewById(ViewIds.contentFl)!!
        floatingConfig?.mCornerRadius?.let {
            contentFl.setCornerRadius(it.toInt())
        }
        floatingConfig?.let {
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // risk of the fragment not being restored.
            val fragment = WebViewFragment.create(it.mLaunchModel)
            webFragment = fragment
            childFragmentManager.beginTransaction()
                .replace(ViewIds.contentFl, fragment)
                .commitAllowingStateLoss()
        }
        val maskView: View = view.findViewById(ViewIds.maskView)!!
        maskView.setOnClickListener(object : SafeClickListener() {
            override fun doClick(view: View?) {
                // Only an explicit false blocks dismissal; a null config or flag dismisses.
                if(floatingConfig?.mDismissOnTouchOutSide != false) {
                    dismiss()
                }
            }
        })
        // Without a config, the mask is fully transparent, although the window dim still defaults
        // to 0.3.
        maskView.alpha = floatingConfig?.getMaskOpacity() ?: 0f
    }

    companion object {

        fun create(config: H5FloatingConfig): H5FloatingDialogFragment {
            val shopDialog = H5FloatingDialogFragment().apply {
                // Placing the config in the arguments bundle lets the framework restore it when
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putSerializable("h5FloatingConfig", config)
                }
            }
            return shopDialog
        }
    }
}
