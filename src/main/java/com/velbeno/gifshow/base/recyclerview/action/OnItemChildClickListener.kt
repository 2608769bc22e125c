package com.velbeno.gifshow.base.recyclerview.action

import android.view.View

/** Told when a child view of a list item (not the item itself) is clicked. */
fun interface OnItemChildClickListener {
    fun onItemChildClick(view: View?, position: Int)
}
