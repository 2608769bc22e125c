/*
 * Adds nullable header text and container view slots to the item binder, keeping its view-type and
 * view-holder handling unchanged.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class AbsAlbumHeaderItemViewBinder(fragment: Fragment, viewType: Int)
    : AbsAlbumItemViewBinder(fragment, viewType) {
    var headerText: TextView? = null
    var container: ViewGroup? = null
}
