/*
 * Holds a list row that shows a network-error empty state as soon as it is created, using the
 * given builder or a default one when none is passed.
 */
package app.bowl.component

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.emptystate.EmptyStateType
import app.emptystate.EmptyStates
import app.res.ComponentTags
import com.kwai.library.widget.emptyview.KwaiEmptyStateView

class EmptyStateViewHolder(
    itemView: View,
    private val emptyStateCallback: KwaiEmptyStateView.Builder?
) : RecyclerView.ViewHolder(itemView) {

    init {
        EmptyStates.showEmptyStateView(
            itemView.findViewById(ComponentTags.empty_state_view),
            EmptyStateType.PAGE_NETWORK_ERROR,
            emptyStateCallback ?: KwaiEmptyStateView.builder()
        )
    }
}
