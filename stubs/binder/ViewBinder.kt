// Stand-in for the list-binding library's view binder: inflates an item view and binds data and events to it.
package binder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

interface ViewBinder {
    /** Inflates the item view. */
    fun getBindView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View

    /** Links the binder to the holder of its view. */
    fun setViewHolder(holder: RecyclerView.ViewHolder)

    /** Looks up the child views of the item view. */
    fun bindView(itemView: View)

    /** Binds the item at [position]; empty [payloads] means a full bind. */
    fun onBindViewHolder(adapter: RecyclerView.Adapter<*>, position: Int, payloads: MutableList<Any>, model: ViewModel?)

    /** True when the binder handles user events itself, so the adapter wires no click listeners. */
    fun onInterceptUserEvent(model: ViewModel?): Boolean = false
}
