/*
 * Holds a list row's item view along with its index, sticky, pinned and height state. rootView is
 * kept only when it is a ListItemRootView and is null otherwise.
 */
package app.evtalio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kds.list.ListItemRootView

class ListItemViewHolder(
    rootView: View,
    itemView: View,
    var itemIndex: Int,
    var sticky: Boolean,
    var pinned: Boolean,
    var height: Int
) : RecyclerView.ViewHolder(itemView) {
    var rootView: ListItemRootView? = rootView as? ListItemRootView
}
