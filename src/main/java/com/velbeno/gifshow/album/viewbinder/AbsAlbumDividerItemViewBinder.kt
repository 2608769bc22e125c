package com.velbeno.gifshow.album.viewbinder

import androidx.fragment.app.Fragment

/**
 * Binder for a divider row between the month groups of the asset grid.
 */
abstract class AbsAlbumDividerItemViewBinder(fragment: Fragment, viewType: Int) : AbsAlbumItemViewBinder(fragment, viewType)
