/*
 * RecyclerView row holder that shows one ShareOperationGroup: a title styled from the share theme
 * above a horizontal list of the group's operations. The constructor adds item decorations from
 * uiTransform to the inner list once, while bind can run many times as the row is reused. bind
 * styles the title, or hides it when TextUtils.k(group.title) is true. It then builds a fresh
 * horizontal LinearLayoutManager, optionally scrolls it to the header's size, pads the list and
 * installs a new OperationAdapter.
 */
package app.resources3

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sharelib.log.IKsShareLogListener
import com.kwai.sharelib.model.ShareInitResponse
import com.kwai.sharelib.ui.IShareUiListener
import com.velbeno.utility.TextUtils
import display.ScreenUtils
import share3.ShareOperationGroup
import app.share.primechannel.ColorUtils

class ShareThemeHolder(
    parent: View,
    containerBackgroundColor: Int,
    private val theme: ShareInitResponse.ShareTheme,
    private val uiController: PanelController,
    private val listener: IShareUiListener?,
    private val logListener: IKsShareLogListener?,
    private val uiTransform: UiTransform,
) : RecyclerView.ViewHolder(parent) {

    init {
        // Decorations are added only here, because addItemDecoration appends and calling it in
        // bind would stack another set on every rebind.
        itemView.findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            for (decoration in uiTransform.getItemDecorations(containerBackgroundColor)) {
                recyclerView.addItemDecoration(decoration)
            }
        }
    }

    fun bind(group: ShareOperationGroup, position: Int) {
        // 主要适配元素显示和标题显示
        itemView.findViewById<TextView>(R.id.title)?.let { titleView ->
            theme.mArea?.mFontColour?.let { colorHex ->
                ColorUtils.parseColor(colorHex)?.let {
                    titleView.setTextColor(it)
                }
            }
            theme.mArea?.mFontSize?.let { size ->
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
            }

            if (TextUtils.k(group.title)) {
                titleView.visibility = View.GONE
            } else {
                titleView.text = group.title
                titleView.visibility = View.VISIBLE
            }
        }

        itemView.findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(itemView.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // Scroll to the header position only when it lies inside the operation list
            group.header?.takeIf {
                // header.size is used as an item index: with 5 operations, a size from 0 to 4
                // scrolls, while 5 or a negative size skips scrolling entirely.
                it.size in group.operations.indices
            }?.apply {
                // When enabled, the scroll waits for the first global layout, and the listener
                // removes itself so it fires once; otherwise the item is placed at the start with
                // no offset before layout.
                if (enabled) {
                    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (recyclerView.viewTreeObserver.isAlive) {
                                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                            layoutManager.scrollToPosition(size)
                        }
                    })
                } else {
                    layoutManager.scrollToPositionWithOffset(size, 0)
                }
            }
            recyclerView.layoutManager = layoutManager

            // With 11dp side padding and clipToPadding false, items scroll into the padding
            // instead of being cut off at it.
            val sidePadding = ScreenUtils.dpToPx(itemView.context, 11f)
            recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
            recyclerView.clipToPadding = false
            recyclerView.clipChildren = false

            // 应用到适配器
            recyclerView.adapter = OperationAdapter(
                if (FeatureFlags.instance.isEnabled) {
                    ArrayList(group.operations)
                } else {
                    group.operations
                },
                theme.mElement,
                position,
                uiController,
                listener,
                logListener,
                uiTransform,
            )
        }
    }
}
