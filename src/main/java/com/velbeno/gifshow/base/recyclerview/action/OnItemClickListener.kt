package com.velbeno.gifshow.base.recyclerview.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Told when a list item is clicked. */
fun interface OnItemClickListener {
    fun onItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int)
}
