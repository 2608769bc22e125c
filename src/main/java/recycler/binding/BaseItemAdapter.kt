/*
 * Base RecyclerView adapter that builds each row from a ViewBinder and routes item clicks, long
 * presses and child clicks to listeners set on the adapter. onCreateViewHolder asks the subclass
 * for a binder and inflates the binder's view. It wraps that view in a holder through
 * onCreateBaseVH and runs holder.onCreate. Unless the holder's binder intercepts user events, it
 * then wires the click handlers once per holder. Binding always goes through the payload overload:
 * the holder's bind receives the item and providerViewModel(), then the binder's own
 * onBindViewHolder runs with the same payloads. Listeners are checked when a holder is created, so
 * a listener that was null at that moment is never wired to that holder.
 */
package recycler.binding

import adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import binder.ViewBinder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.base.recyclerview.action.OnItemChildClickListener
import com.velbeno.gifshow.base.recyclerview.action.OnItemClickListener
import com.velbeno.gifshow.base.recyclerview.action.OnItemLongClickListener

/**
 * 注意：不要在Adapter中做viewholderbinder 的实例化，在createviewholder中实例化
 */

abstract class BaseItemAdapter<D, V : ViewBinder, VH : BaseViewHolder<D, V>> : BaseListAdapter<D, VH>() {
    /**
     * Copied onto each holder when it is created; the holder forwards child-view clicks to it.
     */
    private var mOnItemChildClickListener: OnItemChildClickListener? = null
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    /**
     * Hands the row's item and the adapter's view model to the holder; subclasses may override it,
     * and the binder step in onBindViewHolder still runs afterwards.
     */
    open fun onBindBaseVH(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (PatchProxy.isSupport(BaseItemAdapter::class.java) && PatchProxy.applyVoidThreeRefs(holder, position, payloads, this, BaseItemAdapter::class.java, "1")) {
            return
        }
        holder.bind(getItem(position), payloads, providerViewModel())
    }

    /**
     * Runs once per holder from onCreateViewHolder, not on every bind, so the handlers set here
     * must work for whichever row the holder later shows.
     */
    open fun bindViewClickEvent(holder: VH, position: Int, model: ViewModel?) {
        if (PatchProxy.isSupport(BaseItemAdapter::class.java) && PatchProxy.applyVoidThreeRefs(holder, position, model, this, BaseItemAdapter::class.java, "5")) {
            return
        }
        holder.itemChildClickListener = mOnItemChildClickListener
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener { v ->
                if (PatchProxy.applyVoidThreeRefs(holder, this, v, null, BaseItemAdapter::class.java, "6")) {
                    return@setOnClickListener
                }
                // The position is read at click time rather than captured at creation, because the
                // holder is reused for other rows; a holder no longer in the adapter reports
                // NO_POSITION and the click is ignored.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                mOnItemClickListener?.onItemClick(this, v, adapterPosition)
            }
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    val PatchProxy_result = PatchProxy.applyThreeRefs(holder, this@BaseItemAdapter, v, null, BaseItemAdapter::class.java, "7")
                    if (PatchProxy_result != PatchProxyResult::class.java) {
                        return (PatchProxy_result as Boolean)
                    }
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return false
                    }
                    // Returns false when no listener is set or the listener yields null, so the
                    // long press is not consumed.
                    return mOnItemLongClickListener?.onItemLongClick(this@BaseItemAdapter, v, adapterPosition) ?: false
                }
            })
        }
        // Lets the holder add its own handlers after the adapter's.
        holder.onBindClickEvent(position, model)
    }

    abstract fun onCreateBaseVH(view: View, viewType: Int, viewBinder: V): VH

    abstract fun createViewBinder(viewType: Int): V
/**
 * Defaults to null. Subclasses may return a shared view model, which goes to the holder, the
 * binder and the intercept check. It is called again on each use and not cached.
 */
open fun providerViewModel():ViewModel?{
    return null
}
    fun setOnItemChildClickListener(onItemChildClickListener: OnItemChildClickListener?) {
        mOnItemChildClickListener = onItemChildClickListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        mOnItemLongClickListener = onItemLongClickListener
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (PatchProxy.isSupport(BaseItemAdapter::class.java)) {
            val PatchProxy_result = PatchProxy.applyTwoRefs(parent, viewType, this, BaseItemAdapter::class.java, "2")
            if (PatchProxy_result != PatchProxyResult::class.java) {
                return PatchProxy_result as VH
            }
        }
        val viewBinder = createViewBinder(viewType)
        val inflater = LayoutInflater.from(parent.context)
        val holder = onCreateBaseVH(viewBinder.getBindView(inflater, parent, null), viewType, viewBinder)
        holder.onCreate()
        // When the binder intercepts, no item, long-press or child listener is attached to this
        // holder at all.
        if (!holder.shouldInterceptClickEvent(providerViewModel())) {
            bindViewClickEvent(holder, viewType, providerViewModel())
        }
        return holder
    }

    public override fun onBindViewHolder(holder: VH, position: Int) {
        if (PatchProxy.isSupport(BaseItemAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, BaseItemAdapter::class.java, "3")) {
            return
        }
        // The full bind delegates to the payload overload with an empty list, so both paths run
        // the same steps.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (PatchProxy.isSupport(BaseItemAdapter::class.java) && PatchProxy.applyVoidThreeRefs(holder, position, payloads, this, BaseItemAdapter::class.java, "4")) {
            return
        }
        onBindBaseVH(holder, position, payloads)
        // Runs after the holder's bind for the same position and payloads.
        holder.viewBinder.onBindViewHolder(this, position, payloads, providerViewModel())
    }
}
