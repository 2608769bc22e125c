/*
 * Base for album footer cells, adding only a nullable footer TextView that subclasses assign.
 */
package com.velbeno.gifshow.album.viewbinder

import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class AbsAlbumFooterItemViewBinder(fragment: Fragment, viewType: Int) : AbsAlbumItemViewBinder(fragment, viewType) {
  var footerText: TextView? = null
}
