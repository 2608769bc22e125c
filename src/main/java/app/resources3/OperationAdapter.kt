/*
 * Fills a RecyclerView with ShareOperation cells for one column index, each bound through
 * OperationViewHolder. The UiTransform picks each cell's view type and layout, where layout -1
 * falls back to share_operation_item, and it may intercept binding. A bind that is not intercepted
 * fills the holder, then reports the show to the UI listener and, with 1-based indices, to the log
 * listener; onOperationBind follows in both cases. Each override first defers to PatchProxy when
 * it returns something other than the PatchProxyResult class object.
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
import share3.ShareOperation

/**
 * column is the same for every cell of this adapter and is forwarded to the holder, the listeners
 * and the transform.
 */
internal class OperationAdapter(
    private val operationList: List<ShareOperation>,
    private val theme: ShareInitResponse.ThemeItemElement?, private val column: Int,
    private val uiController: PanelController,
    private val uiListener: IShareUiListener?,
    private val logListener: IKsShareLogListener?,
    private val uiTransform: UiTransform
) : RecyclerView.Adapter<OperationViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        if (PatchProxy.isSupport(OperationAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(parent, viewType, this, OperationAdapter::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as OperationViewHolder
            }
        }
        var layoutId: Int = uiTransform.getOperationLayoutId(viewType)
        // -1: the transform supplies no layout, use the default one
        if (layoutId == -1) {
            layoutId = R.layout.share_operation_item
        }

        return OperationViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
            theme, uiController, logListener, uiListener)
    }

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        if (PatchProxy.isSupport(OperationAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                OperationAdapter::class.java,
                "4"
            )
        ) {
            return
        }

        val type = getItemViewType(position)
        // When true, the holder's bind (and with it the click and touch listeners) and both show
        // callbacks are skipped.
        if (!uiTransform.interceptOperationBind(
                operationList[position],
                holder.itemView,
                type,
                position,
                column,
                theme
            )
        ) {
            val operation = operationList[position]
            holder.bind(operation, column, position)
            uiListener?.onShowOperation(operation, holder.itemView, column, position)
            // Indices are shifted to 1-based: column 0 and position 2 are logged as 1 and 3.
            logListener?.onElementShow(operation, column + 1, position + 1)
        }

        // Called whether or not the transform intercepted, after any default binding.
        uiTransform.onOperationBind(operationList[position], holder.itemView, type, position, column, theme)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(
            null,
            this,
            OperationAdapter::class.java, "2"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Int
        }

        return operationList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(OperationAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, OperationAdapter::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as Int
            }
        }

        // Unlike the area adapter, the value is not clamped; column goes in the posY slot and
        // position in posX.
        return uiTransform.getOperationViewType(operationList[position], column, position)
    }

}
