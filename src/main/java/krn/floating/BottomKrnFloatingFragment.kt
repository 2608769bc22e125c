/*
 * Shows a React Native page in a dialog panel that sits at the bottom of the screen and slides in
 * and out from the bottom. newInstance fills defaults into the caller's KrnFloatingConfig, adds
 * launch timing and a background colour to its launch options, and stores the config in the
 * arguments. onCreateDialog builds the dialog, and onViewCreated reads the config back, styles the
 * root view and loads the page into a child KwaiRnFragment. Every method except onDestroyView
 * first calls PatchProxy and returns its result when that result is not PatchProxyResult.
 */
package krn.floating

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import app.merchant.R
import com.kuaishou.base_rn.init.page.KrnFloatingConfig
import com.kuaishou.base_rn.init.page.KrnFloatingFragment
import com.kuaishou.base_rn.init.page.KrnOutsideClickDialog
import com.kuaishou.base_rn.init.page.KwaiRnFragment
import com.kuaishou.krn.KrnBridge
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.TextUtils
import com.velbeno.widget.selector.view.RoundedRelativeLayout

/**
 * The class is open, so it can be extended.
 */
open class BottomKrnFloatingFragment : KrnFloatingFragment() {

    companion object {

        /**
         * Changes the passed config in place, so the caller's object keeps the new values.
         */
        fun newInstance(config: KrnFloatingConfig): BottomKrnFloatingFragment {
            val r = PatchProxy.applyOneRefs(config, this, Companion::class.java, "1")
            if (r != PatchProxyResult::class.java) return r as BottomKrnFloatingFragment
            val krnFloatingFragment = BottomKrnFloatingFragment()
            // Animations are always set to "bottom", which overwrites any value the caller gave,
            // while gravity is filled only when it is null or empty.
            config.animateIn = "bottom"
            config.animateOut = "bottom"
            config.gravity.let {
                if (it.isNullOrEmpty()) {
                    config.gravity = "bottom"
                }
            }
            // Zero counts as unset: a width of 0 becomes -1, while a width of 300 stays 300.
            if (config.width == 0) {
                config.width = -1
            }
            // In the same way, a height of 0 becomes -2 and any other height is kept.
            if (config.height == 0) {
                config.height = -2
            }
            val bundle = Bundle()
            // When launchModel or its launchOptions is null, the timing and bgColor entries below
            // are skipped without error.
            val launchOptionBundle = config.launchModel?.launchOptions
            launchOptionBundle?.putLong("startTimestamp", System.currentTimeMillis())
            // Elapsed time since boot is stored next to wall-clock time, and clock changes do not
            // shift it.
            launchOptionBundle?.putLong("startTimeNodeSinceBoot", SystemClock.elapsedRealtime())
            val bgd: String
            // An empty or null backgroundColor falls back to the app's white colour resource.
            if (TextUtils.isEmpty(config.launchModel?.backgroundColor)) {
                bgd = KrnBridge.getInstance().getApplication().resources.getString(R.color.color_white)
            } else {
                bgd = config.launchModel.backgroundColor
            }
            launchOptionBundle?.putString("bgColor", bgd)
            // onViewCreated reads the config back under this same key.
            bundle.putParcelable("krnFloatingConfig", config)
            krnFloatingFragment.arguments = bundle
            return krnFloatingFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val r = PatchProxy.applyOneRefs(savedInstanceState, this, BottomKrnFloatingFragment::class.java, "1")
        if (r != PatchProxyResult::class.java) return r as Dialog
        // The style is set before the dialog is built because the next line passes its theme.
        setStyle(STYLE_NO_TITLE, R.style.KrnFloatingDialog)
        return KrnOutsideClickDialog(activity!!, theme).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val r = PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BottomKrnFloatingFragment::class.java, "2")
        if (r) return
        super.onViewCreated(view, savedInstanceState)

        // The config is null when the fragment was built without newInstance. In that case the
        // radius is 0 and a null launch model is passed on.
        val style = arguments?.getParcelable<KrnFloatingConfig>("krnFloatingConfig")
        val radius = style?.cornerRadius ?: 0
        // Only a RoundedRelativeLayout root is rounded, and only on its top corners.
        if (view is RoundedRelativeLayout) {
            view.let {
                it.setCornerRadius(radius)
                it.setRadiusDirection(RoundedRelativeLayout.RadiusDirection.TOP)
            }
        }
        val rnFragment = KwaiRnFragment.newInstance(style?.launchModel)
        rnFragment.setAttachedWindow(dialog?.window)
        rnFragment.setCloseHandler(this)
        rnFragment.setLoadErrorListener(loadErrorListener)
        if (dialog is KrnOutsideClickDialog) {
            (dialog as? KrnOutsideClickDialog)?.setOutsideClickListener(object : KrnOutsideClickDialog.OnOutSideClickListener {
                override fun consumeOutsideClick(): Boolean {
                    val r = PatchProxy.apply(null, this, this::class.java, "1")
                    if (r != PatchProxyResult::class.java) return r as Boolean
                    onMaskClick(rnFragment.view)
                    return true
                }
            })
        }
        // When no config is present, tapping outside cancels the dialog by default.
        dialog?.setCanceledOnTouchOutside(style?.isDismissOnTouchOutSide ?: true)
        // replace swaps out any fragment already in the container. commitAllowingStateLoss does
        // not throw when state has already been saved.
        childFragmentManager.beginTransaction().replace(R.id.krn_container, rnFragment).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
