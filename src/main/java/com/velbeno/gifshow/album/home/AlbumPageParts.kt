@file:JvmName("AlbumPageParts")

package com.velbeno.gifshow.album.home

import android.view.View
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.widget.IViewStub

/** The binder of the selection container inside the album page, if the page has one. */
val AbsAlbumFragmentViewBinder.selectContainerViewBinder: AbsSelectedContainerViewBinder?
    get() = getSelectContainerViewBinder()

/** The view that a page part lays its views into. */
val IViewStub<*>.containerView: View?
    get() = getContainerView()
