package app.bowl.component

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.bowl.core.component.Component

/**
 * Not a RecyclerView.Adapter itself; it only supplies holder creation, binding and lifecycle
 * hooks.
 */
open abstract class ComponentAdapter2<VH : RecyclerView.ViewHolder> {

    /**
     * Nullable and never set here; assign it before code that needs the container.
     */
    var parent: ViewGroup? = null

    /**
     * Creates the view holder for [component] inside [parent].
     */
    abstract fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        component: Component,
        params: Map<String, Any>?,
    ): VH

    /**
     * Binds [component] at [position] to [holder].
     */
    abstract fun bindViewHolder(
        holder: VH,
        position: Int,
        component: Component,
    )

    /**
     * Holder lifecycle hooks; they do nothing by default.
     */
    open fun onViewAttached(holder: VH) {}

    open fun onViewDetached(holder: VH) {}

    open fun onViewRecycled(holder: VH) {}
}
