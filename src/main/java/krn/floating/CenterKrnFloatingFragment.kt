/*
 * Shows a React Native page in a floating dialog centred on screen. It works like the bottom
 * variant: newInstance stamps launch timing and background colour into the launch options and
 * stores the config in the arguments, and onViewCreated loads a KwaiRnFragment child from it. Here
 * newInstance only fills in gravity, onViewCreated rounds the root without choosing a corner
 * direction, and the back key always closes the dialog. Most methods first consult PatchProxy.
 */
package krn.floating

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import app.merchant.R
import com.kuaishou.base_rn.init.page.KrnFloatingConfig
import com.kuaishou.base_rn.init.page.KrnFloatingFragment
import com.kuaishou.base_rn.init.page.KwaiRnFragment
import com.kuaishou.krn.KrnBridge
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.TextUtils
import com.velbeno.widget.selector.view.RoundedRelativeLayout

/**
 * The class is final, so it cannot be extended.
 */
class CenterKrnFloatingFragment : KrnFloatingFragment() {
    companion object {
        fun newInstance(config: KrnFloatingConfig): CenterKrnFloatingFragment {
            val r = PatchProxy.applyOneRefs(config, this, Companion::class.java, "1")
            // A PatchProxy result other than PatchProxyResult replaces the whole method.
            if (r != PatchProxyResult::class.java) return r as CenterKrnFloatingFragment
            val krnFloatingFragment = CenterKrnFloatingFragment()
            val bundle = Bundle()
            // Nothing is recorded when launchModel or launchOptions is null.
            val launchOptionBundle = config.launchModel?.launchOptions
            launchOptionBundle?.putLong("startTimestamp", System.currentTimeMillis())
            //启动节点，用作计算启动耗时
            launchOptionBundle?.putLong("startTimeNodeSinceBoot", SystemClock.elapsedRealtime())
            val bgd: String
            // A null or empty colour falls back to the white colour resource.
            if (TextUtils.isEmpty(config.launchModel?.backgroundColor)) {
                bgd = KrnBridge.getInstance().getApplication().resources.getString(R.color.color_white)
            } else {
                bgd = config.launchModel.backgroundColor
            }
            launchOptionBundle?.putString("bgColor", bgd)
            // Only null or empty gravity becomes "center". Animations, width and height are left
            // as the caller set them.
            config.gravity.let {
                if (it.isNullOrEmpty()) {
                    config.gravity = "center"
                }
            }
            bundle.putParcelable("krnFloatingConfig", config)
            krnFloatingFragment.arguments = bundle
            return krnFloatingFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val r = PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, CenterKrnFloatingFragment::class.java, "1")
        if (r) return
        super.onViewCreated(view, savedInstanceState)

        // A missing config gives radius 0 and a null launch model.
        val style = arguments?.getParcelable<KrnFloatingConfig>("krnFloatingConfig")
        val radius = style?.cornerRadius ?: 0
        // Unlike the bottom variant, no radius direction is set.
        if (view is RoundedRelativeLayout) {
            view.let {
                it.setCornerRadius(radius)
            }
        }
        val rnFragment = KwaiRnFragment.newInstance(style?.launchModel)
        rnFragment.setAttachedWindow(dialog?.window)
        rnFragment.setCloseHandler(this)
        rnFragment.setLoadErrorListener(loadErrorListener)
        // Runs even when the state is already saved, and replaces any earlier child in
        // krn_container.
        childFragmentManager.beginTransaction().replace(R.id.krn_container, rnFragment).commitAllowingStateLoss()
    }

    /**
     * PatchProxy is consulted only when it supports this class. Otherwise the dialog is always
     * dismissed and the press is reported as handled, whatever fromBackKey is.
     */
    override fun onBackPressed(fromBackKey: Boolean): Boolean {
        if (PatchProxy.isSupport(CenterKrnFloatingFragment::class.java)) {
            val r = PatchProxy.applyOneRefs(fromBackKey, this, CenterKrnFloatingFragment::class.java, "2")
            if (r != PatchProxyResult::class.java) return r as Boolean
        }
        dismissAllowingStateLoss()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
