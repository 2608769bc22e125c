// Stand-in for the share SDK's own share panel, shown when the share brings no panel of its own:
// the app's bottom sheet (ForwardGridSectionFragment) with the share's channels in rows, drawn by
// the app's panel adapters (app.resources3), and a cancel word under them. A tapped channel runs its
// operation; a sheet closed without one (cancel word, back, a tap outside) reports the cancel.
package com.kwai.sharelib

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.ForwardBottomSheetBehavior
import com.kuaishou.merchant.core.webview.bridge.ksshare.widget.ForwardGridSectionFragment
import com.kuaishou.merchantshop.R

class KsSharePanel : ForwardGridSectionFragment() {

    /** Runs when the sheet is closed without a channel chosen. */
    var onCancelled: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        page.addView(channelRows(context))
        val cancel = TextView(context)
        cancel.setText(R.string.share_panel_cancel)
        cancel.gravity = Gravity.CENTER
        cancel.minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics).toInt()
        cancel.setOnClickListener { dialog?.cancel() }
        page.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return page
    }

    /** The channel rows are on this page, above the cancel word. */
    override val listsChannels: Boolean
        get() = true

    /** The sheet opens at full height. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.findViewById<View>(merchant.webview.R.id.bottom_sheet)?.let {
            (BottomSheetBehavior.from(it) as ForwardBottomSheetBehavior<View>).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }
}
