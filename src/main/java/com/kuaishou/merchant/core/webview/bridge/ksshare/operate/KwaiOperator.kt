/*
 * Mutable holder for the state of one share operation: display style, chosen provider, host
 * activity, listeners, progress UI and the OperationModel that click listeners report with.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.share.page.OperationItemProvider
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.OperationModel
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KwaiOpDialogListener

class KwaiOperator {
    lateinit var style: Style
    var operation: OperationItemProvider? = null
    lateinit var operations: List<OperationItemProvider>
    var activityClass: Class<out Activity>? = null
    var extra: Any? = null

    var dialogListener: KwaiOpDialogListener? = null
    /**
     * OpClickListener overwrites this with the clicked item's position.
     */
    var position = 0
    var isEnabled = false
    var label: String? = null
    var name: String? = null

    var progressFragment: ProgressFragment? = null
    lateinit var callback: Runnable
    /**
     * Reading any lateinit property before assignment throws UninitializedPropertyAccessException.
     * The click, success and fail listeners read model, so it must be set before a click.
     */
    lateinit var model: OperationModel
    lateinit var activity: FragmentActivity

    enum class Style {
        NONE,
        GRID_LIST,
        ITEM_LIST_DARK,
        ITEM_LIST_LIGHT,
        COPY_TITLE,
        SECTION_DARK_REFACTOR,
        SECTION_LIGHT_REFACTOR
    }

    companion object {
        const val TAG = "KwaiOperator"
    }
}
