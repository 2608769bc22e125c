package com.kuaishou.merchant.core.webview.bridge.ksshare.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources3.AreaAdapter
import app.resources3.PanelController
import app.resources3.UiTransform
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.ForwardBottomSheetBehavior
import com.google.gson.JsonObject
import com.kwai.sharelib.log.IKsShareLogListener
import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.PosterConfig
import com.kwai.sharelib.model.ShareInitResponse
import io.reactivex.Observable
import java.lang.ref.WeakReference
import merchant.webview.R
import share.poster.PosterRenderer
import share3.SharePanelView
import share3.ShareOperation
import share3.ShareOperationGroup
import share3.UpdatedPlaceHolder

/**
 * The share panel as a bottom sheet: a dialog fragment whose view sits in a sheet (id bottom_sheet,
 * with a ForwardBottomSheetBehavior) at the bottom of the screen, under a drag handle. As the
 * share's SharePanelView it keeps what the share hands the panel (operations, poster, theme, ...)
 * for the page it shows; a subclass supplies that page through onCreateView, and the sheet shows
 * the share's channels under it (a subclass that places them itself says so with listsChannels).
 */
open class ForwardGridSectionFragment : DialogFragment(), SharePanelView, PanelController {

    companion object {
        const val TAG = "ForwardGridSectionFragment"

        /** Makes the panel with the factory and shows it over the activity. */
        @JvmStatic
        fun show(activity: FragmentActivity, factory: () -> ForwardGridSectionFragment): ForwardGridSectionFragment {
            val fragment = factory()
            fragment.hostActivity = WeakReference(activity)
            fragment.showRequested = true
            fragment.show(activity.supportFragmentManager, TAG)
            return fragment
        }
    }

    private var hostActivity: WeakReference<FragmentActivity>? = null
    // Set from the show request until dismissal, so a show while the add is still pending is skipped.
    private var showRequested = false
    private var showSlideView = true
    private var slideView: View? = null

    var operationGroups: List<ShareOperationGroup> = emptyList()
        private set
    var sharePanelData: ShareInitResponse.SharePanelData? = null
        private set
    var shareTheme: ShareInitResponse.ShareTheme? = null
        private set
    var logListener: IKsShareLogListener? = null
        private set
    var posterConfig: PosterConfig? = null
        private set
    var painterModel: PainterModel? = null
        private set
    var viewListener: PosterRenderer? = null
        private set
    var extraParams: JsonObject? = null
        private set
    private var callbackObservable: Observable<UpdatedPlaceHolder>? = null
    private var panelPoster: ShareInitResponse.PanelPoster? = null

    override val panelTag: String
        get() = TAG

    /** True when the subclass's page places the channel rows itself (channelRows). */
    protected open val listsChannels: Boolean
        get() = false

    /** The share's channels in rows, drawn by the panel's adapters; a tapped channel runs its operation. */
    protected fun channelRows(context: Context): View {
        val rows = RecyclerView(context)
        rows.layoutManager = LinearLayoutManager(context)
        rows.adapter = AreaAdapter(operationGroups, shareTheme ?: ShareInitResponse.ShareTheme(), this, null, logListener, PlainLook)
        return rows
    }

    /** Shows or hides the drag handle on top of the sheet. */
    fun setShowSlideView(show: Boolean) {
        showSlideView = show
        slideView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The panel poster of the share (its QR code), once the share has handed it over. */
    fun getPanelPoster(): ShareInitResponse.PanelPoster? = panelPoster

    override fun setOperationGroups(operationGroups: List<ShareOperationGroup>) {
        this.operationGroups = operationGroups
    }

    override fun setCallbackObservable(observable: Observable<UpdatedPlaceHolder>) {
        callbackObservable = observable
    }

    override fun setSharePanelData(sharePanel: ShareInitResponse.SharePanelData) {
        sharePanelData = sharePanel
    }

    override fun setShareTheme(shareTheme: ShareInitResponse.ShareTheme) {
        this.shareTheme = shareTheme
    }

    override fun setLogListener(logListener: IKsShareLogListener) {
        this.logListener = logListener
    }

    @Deprecated("this function is deprecated! use setPosterConfig and setPainterModel")
    override fun setPanelPoster(panelPoster: ShareInitResponse.PanelPoster) {
        this.panelPoster = panelPoster
    }

    override fun setPosterConfig(posterConfig: PosterConfig) {
        this.posterConfig = posterConfig
    }

    override fun setPainterModel(painterModel: PainterModel) {
        this.painterModel = painterModel
    }

    override fun setViewListener(viewListener: PosterRenderer) {
        this.viewListener = viewListener
    }

    override fun setExtraParams(extraParams: JsonObject) {
        this.extraParams = extraParams
    }

    /** Shows the panel over the activity it was made for, unless it is showing already. */
    override fun show() {
        val activity = hostActivity?.get() ?: return
        if (isAdded || showRequested || activity.isFinishing) {
            return
        }
        showRequested = true
        show(activity.supportFragmentManager, TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        showRequested = false
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = SheetDialog(requireContext())

    override fun onDestroyView() {
        slideView = null
        super.onDestroyView()
    }

    /** A full-screen, see-through dialog that puts its content into the bottom sheet. */
    private inner class SheetDialog(context: Context) : Dialog(context) {
        init {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        override fun setContentView(view: View) {
            super.setContentView(wrapInSheet(view))
        }

        private fun dp(value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

        private fun wrapInSheet(content: View): View {
            val coordinator = CoordinatorLayout(context)
            coordinator.setBackgroundColor(0x80000000.toInt())
            // A tap outside the sheet cancels the panel when it is cancelable.
            coordinator.setOnClickListener {
                if (isCancelable) {
                    cancel()
                }
            }

            val sheet = LinearLayout(context)
            sheet.id = R.id.bottom_sheet
            sheet.orientation = LinearLayout.VERTICAL
            sheet.isClickable = true
            sheet.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                val radius = dp(12f).toFloat()
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }

            val handle = View(context)
            handle.id = R.id.slide_view
            handle.background = GradientDrawable().apply {
                setColor(0xFFDDDDDD.toInt())
                cornerRadius = dp(2f).toFloat()
            }
            val handleParams = LinearLayout.LayoutParams(dp(36f), dp(4f))
            handleParams.gravity = android.view.Gravity.CENTER_HORIZONTAL
            handleParams.topMargin = dp(8f)
            handleParams.bottomMargin = dp(4f)
            handle.visibility = if (showSlideView) View.VISIBLE else View.GONE
            sheet.addView(handle, handleParams)
            slideView = handle

            sheet.addView(content, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            if (!listsChannels) {
                sheet.addView(channelRows(context), LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            val behavior = ForwardBottomSheetBehavior<View>()
            behavior.isHideable = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragged away: the panel is cancelled as by a tap outside.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        cancel()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            val sheetParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            sheetParams.behavior = behavior
            coordinator.addView(sheet, sheetParams)
            return coordinator
        }
    }

    /** The adapters' default rows and items, with no custom view types, layouts or decorations. */
    private object PlainLook : UiTransform {
        override fun interceptOperationBind(op: ShareOperation, v: View, type: Int, posY: Int, posX: Int,
                                            theme: ShareInitResponse.ThemeItemElement?) = false

        override fun interceptAreaBind(bundle: ShareOperationGroup, v: View, type: Int, posY: Int,
                                       theme: ShareInitResponse.ThemeAreaElement?) = false

        override fun onOperationBind(op: ShareOperation, v: View, type: Int, pos: Int, column: Int,
                                     theme: ShareInitResponse.ThemeItemElement?) {
        }

        override fun onAreaBind(bundle: ShareOperationGroup, v: View, type: Int, pos: Int,
                                theme: ShareInitResponse.ThemeAreaElement?) {
        }

        override fun getAreaViewType(bundle: ShareOperationGroup, posY: Int) = -1

        override fun getOperationViewType(op: ShareOperation, posY: Int, posX: Int) = -1

        override fun getAreaLayoutId(type: Int) = -1

        override fun getOperationLayoutId(type: Int) = -1

        override fun getItemDecorations(type: Int): List<RecyclerView.ItemDecoration> = emptyList()
    }
}
