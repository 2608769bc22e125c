/*
 * Feeds a RecyclerView with one row per ShareOperationGroup, each row a ShareThemeHolder. View
 * type and layout come from the UiTransform, where -1 means none and the layout falls back to
 * share_area_item. At bind time the transform may intercept the default holder bind, and it always
 * gets an onAreaBind pass afterwards. Each override first asks PatchProxy, and any result other
 * than the PatchProxyResult class object is returned instead of running the body.
 */
package app.resources3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.log.IKsShareLogListener
import com.kwai.sharelib.model.ShareInitResponse
import com.kwai.sharelib.ui.IShareUiListener
import share3.ShareOperationGroup

/**
 * Rows are read straight from bundleList by position and the adapter keeps no copy, so the list's
 * size and order must stay fixed while the adapter is attached.
 */
internal class AreaAdapter(
    private val bundleList: List<ShareOperationGroup>,
    private val theme: ShareInitResponse.ShareTheme,
    private val panelController: PanelController,
    private val uiListener: IShareUiListener?,
    private val logListener: IKsShareLogListener?,
    private val uiTransform: UiTransform
) :
    RecyclerView.Adapter<ShareThemeHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareThemeHolder {
        if (PatchProxy.isSupport(AreaAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent, viewType,
                this, AreaAdapter::class.java, "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as ShareThemeHolder
            }
        }

        // viewType is whatever getItemViewType returned, so here it is already either positive or
        // -1.
        var layoutId: Int = uiTransform.getAreaLayoutId(viewType)
        // -1: the transform supplies no layout, use the default one
        if (layoutId == -1) {
            layoutId = R.layout.share_area_item
        }

        return ShareThemeHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutId, parent, false
            ), viewType, theme, panelController,
            uiListener, logListener, uiTransform
        )
    }

    override fun onBindViewHolder(holder: ShareThemeHolder, position: Int) {
        if (PatchProxy.isSupport(AreaAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                AreaAdapter::class.java,
                "4"
            )
        ) {
            return
        }

        val type = getItemViewType(position)
        // A true result from interceptAreaBind skips both the holder bind and onPrepareOperation;
        // theme.mArea is the area theme handed to the transform.
        if (!uiTransform.interceptAreaBind(bundleList[position], holder.itemView, type, position, theme.mArea)) {
            holder.bind(bundleList[position], position)
            uiListener?.onPrepareOperation(bundleList[position].operations, holder.itemView, position)
        }

        // Runs after either path, so the transform can adjust the row whether it intercepted the
        // bind or not.
        uiTransform.onAreaBind(bundleList[position], holder.itemView, type, position, theme.mArea)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(
            null,
            this,
            AreaAdapter::class.java, "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Int
        }

        return bundleList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(AreaAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(
                position,
                this, AreaAdapter::class.java, "2"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Int
            }
        }

        // Example: a transform returning 0 or -5 yields -1, while 3 stays 3, so a view type of 0
        // never reaches onCreateViewHolder.
        val viewType: Int = uiTransform.getAreaViewType(bundleList[position], position)
        // non-positive view types fall back to -1
        return if (viewType > 0) viewType else -1

    }

}
