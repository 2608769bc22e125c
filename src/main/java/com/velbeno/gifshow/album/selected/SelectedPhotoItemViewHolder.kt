package com.velbeno.gifshow.album.selected

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewbinder.ViewBinder

/**
 * A cell of the selected-media strip. Its views are held by [viewBinder], which is given this
 * holder when it is created.
 */
class SelectedPhotoItemViewHolder(
    itemView: View,
    val viewBinder: ViewBinder
) : RecyclerView.ViewHolder(itemView) {
    init {
        viewBinder.setViewHolder(this)
    }
}
