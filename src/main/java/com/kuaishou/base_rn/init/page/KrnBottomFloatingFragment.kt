/*
 * Shows a React Native page as a full-screen transparent dialog with its content in a container
 * whose top corners are rounded. create fills bottom-sheet defaults into a KrnFloatingConfig, adds
 * launch timing and a background colour to its launch extras, and stores the config in the
 * arguments. onCreateDialog, onActivityCreated and onViewCreated then read those arguments in
 * lifecycle order. The RN content runs in a child KwaiRnFragment inside rn_container. Touches
 * outside the dialog window and taps on empty_view_for_click both lead back into this fragment's
 * close handling.
 */
package com.kuaishou.base_rn.init.page

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.kuaishou.krn.KrnBridge2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.TextUtils
import com.velbeno.widget.selector.view.RoundedRelativeLayout
import res.ColorRes
import res.LayoutRes
import res.StyleRes
import res.ViewIds

/**
 * @Description: RN 底部弹起视图
 */
class KrnBottomFloatingFragment : KrnFloatingFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Every method in these files starts with this guard: when PatchProxy reports a handled
        // call, the body is skipped, and non-void methods return the proxy's result unless it is
        // the PatchProxyResult class itself.
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                KrnBottomFloatingFragment::class.java,
                "3"
            )
        ) return
        super.onActivityCreated(savedInstanceState)
        val window = if (dialog == null) null else dialog!!.window
        if (window != null) {
            // On Lollipop and later the window draws a transparent status bar, fills the screen
            // and has no dim of its own; onViewCreated sets the alpha of empty_view_for_click from
            // dimAmount instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                window.setDimAmount(0f)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Lets the content lay out behind the status bar, so the full-screen window starts at
            // the top edge.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = PatchProxy.applyOneRefs(
            savedInstanceState,
            this,
            KrnBottomFloatingFragment::class.java,
            "1"
        )
        if (result != PatchProxyResult::class.java) return result as Dialog
        // The style must be set before the dialog is built so that theme returns
        // krn_floating_dialog; activity!! throws if the fragment is not attached.
        setStyle(STYLE_NO_TITLE, StyleRes.krn_floating_dialog)
        val dialog: KrnOutsideClickDialog = KrnOutsideClickDialog(activity!!, theme)
        // This sets KrnOutsideClickDialog's own flag, so an outside touch is first reported to the
        // listener set in onViewCreated and then cancels the dialog.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater, container, savedInstanceState,
            this,
            KrnBottomFloatingFragment::class.java,
            "4"
        )
        if (result != PatchProxyResult::class.java) return result as View?
        return inflater.inflate(LayoutRes.krn_bottom_floating_fragment, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                KrnBottomFloatingFragment::class.java,
                "2"
            )
        ) return
        super.onViewCreated(view, savedInstanceState)
        // The config is written by create; without it, every lookup below falls back to 0 or null.
        val config: KrnFloatingConfig? = arguments?.getParcelable("krnFloatingConfig")
        val cornerRadius = config?.cornerRadius ?: 0
        val wrapper: RoundedRelativeLayout = view.findViewById(ViewIds.rn_container)!!
        wrapper.setCornerRadius(cornerRadius)
        wrapper.setRadiusDirection(RoundedRelativeLayout.RadiusDirection.TOP)
        // create turns a height of 0 into WRAP_CONTENT, so such a height arrives here as -2 and
        // the container sizes to the RN content; a missing config gives a literal height of 0.
        wrapper.layoutParams.height = config?.height ?: 0
        val rnFragment: KwaiRnFragment = KwaiRnFragment.newInstance(config?.launchModel) as KwaiRnFragment
        rnFragment.setAttachedWindow(dialog?.window)
        rnFragment.setCloseHandler(this)
        rnFragment.setLoadErrorListener(loadErrorListener)
        // Outside touches call onMaskClick with the RN fragment's view; the true return value is
        // not read by the dialog.
        if (dialog is KrnOutsideClickDialog) {
            (if (dialog is KrnOutsideClickDialog) (dialog as KrnOutsideClickDialog?) else null)?.setOutsideClickListener(object :
                KrnOutsideClickDialog.OnOutSideClickListener {
                override fun consumeOutsideClick(): Boolean {
                    val result = PatchProxy.apply(null, this, javaClass, "1")
                    if (result != PatchProxyResult::class.java) return result as Boolean
                    onMaskClick(rnFragment.getView())
                    return true
                }
            })
        }
        // commitAllowingStateLoss does not throw if the fragment state has already been saved, but
        // the transaction may then be lost on restore.
        childFragmentManager.beginTransaction().replace(ViewIds.rn_container, rnFragment)
            .commitAllowingStateLoss()
        val emptyViewForClick: View? = view.findViewById(ViewIds.empty_view_for_click)
        emptyViewForClick?.setOnClickListener { v -> onCloseClick(config, this, v) }
        if (emptyViewForClick != null) {
            emptyViewForClick.alpha = config?.dimAmount ?: 0f
        }
    }

    companion object {
        /**
         * 创建弹窗 按自己的需求配置
         */
        fun create(config: KrnFloatingConfig): KrnBottomFloatingFragment {
            val result = PatchProxy.applyOneRefs(
                config,
                this,
                KrnBottomFloatingFragment.Companion::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) return result as KrnBottomFloatingFragment
            val f: KrnBottomFloatingFragment = KrnBottomFloatingFragment()
            // The caller's config is changed in place: both animations are forced to bottom, and
            // gravity, width and height get defaults only when unset. For example, a width of 0
            // becomes MATCH_PARENT (-1), while a width of 300 is kept.
            config.animateIn = "bottom"
            config.animateOut = "bottom"
            if (config.gravity.isNullOrEmpty()) {
                config.gravity = "bottom"
            }
            if (config.width == 0) {
                config.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (config.height == 0) {
                config.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val bundle: Bundle = Bundle()
            // Timing and background entries are added only when the launch model already carries
            // an extras Bundle; both wall-clock time and time since boot are recorded.
            val extra: Bundle? = config.launchModel?.extras
            extra?.putLong("startTimestamp", System.currentTimeMillis())
            extra?.putLong(
                "startTimeNodeSinceBoot",
                SystemClock.elapsedRealtime()
            )
            // An empty or absent rnBackgroundColor falls back to the string of the color_white
            // resource.
            val backgroundColor: String =
                if (TextUtils.isEmpty(config.launchModel?.rnBackgroundColor)) KrnBridge2.get().getContext()
                    .getResources().getString(ColorRes.color_white) else config.launchModel.rnBackgroundColor
            extra?.putString(
                "bgColor",
                backgroundColor
            )
            bundle.putParcelable("krnFloatingConfig", config)
            f.arguments = bundle
            return f
        }
        private fun onCloseClick(config: KrnFloatingConfig?, fragment: KrnBottomFloatingFragment, v: View) {
            if (PatchProxy.applyVoidThreeRefs(
                    config,
                    fragment,
                    v,
                    null,
                    KrnBottomFloatingFragment::class.java,
                    "7"
                )
            ) return
            // A null config counts as true, so a tap closes the sheet unless the config sets this
            // flag to false.
            if (config?.isDismissOnTouchOutSide ?: true) {
                fragment.onBackPressed(true)
            }
        }
    }
}
