/*
 * A RecyclerView holder that only wraps a view and adds no state.
 */
package app.bowl.component

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ComponentViewHolder(view: View) : RecyclerView.ViewHolder(view)
