/*
 * Returns the same list object when it already is an ArrayList; otherwise copies the items in
 * order into a new one.
 */
package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

fun List<ISelectableData>.toJavaArrayList(): ArrayList<ISelectableData> {
    return if (this is ArrayList) {
        this
    } else {
        val javaList = ArrayList<ISelectableData>()
        for (item in this) {
            javaList.add(item)
        }
        javaList
    }
}
