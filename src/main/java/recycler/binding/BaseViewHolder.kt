/*
 * Base holder that links a row's view to its ViewBinder and forwards child clicks to the adapter's
 * listener. The adapter calls onCreate right after construction, which gives the binder a
 * reference to this holder and then binds the binder to itemView. bind and onBindClickEvent are
 * empty hooks for subclasses. Because the holder is a View.OnClickListener, subclasses can
 * register it on child views, and onClick reports the clicked view with the current adapter
 * position.
 */
package recycler.binding

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import binder.ViewBinder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.base.recyclerview.action.OnItemChildClickListener

abstract class BaseViewHolder<D, V : ViewBinder>(itemView: View, open val viewBinder: V) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
   /**
    * Set by the adapter when the holder is created; while it is null, child clicks are dropped.
    */
   var itemChildClickListener: OnItemChildClickListener? = null

    /**
     * data binding
     */
    open fun bind(data: D?, payloads: List<Any>, model: ViewModel?) {
        if (PatchProxy.applyVoidThreeRefs(data, payloads, model, this, BaseViewHolder::class.java, "1")) {
            return
        }
    }

    /**
     * 事件绑定
     */
    open fun onBindClickEvent(position: Int, model: ViewModel?) = Unit

    override fun onClick(v: View?) {
        if(PatchProxy.applyVoidOneRefs(v,this,BaseViewHolder::class.java,"3")){
            return
        }
        itemChildClickListener?.onItemChildClick(v, adapterPosition)
    }

    open fun onCreate() {
        if (PatchProxy.applyVoid(null, this, BaseViewHolder::class.java, "2")) {
            return
        }
        // The binder receives this holder before it binds to itemView.
        viewBinder.setViewHolder(this)
        viewBinder.bindView(itemView)
    }

   fun  shouldInterceptClickEvent(model: ViewModel?):Boolean{
       val PatchProxy_result = PatchProxy.applyOneRefs(model,this,BaseViewHolder::class.java,"4")
       if(PatchProxy_result != PatchProxyResult::class.java){
           return (PatchProxy_result as Boolean)
       }
       // BaseItemAdapter uses this result to decide whether to wire any click listeners for this
       // holder.
       return viewBinder.onInterceptUserEvent(model)
   }
}
