package com.velbeno.gifshow.base.recyclerview.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Told when a list item is long-clicked; true consumes the long click. */
fun interface OnItemLongClickListener {
    fun onItemLongClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int): Boolean
}
