/*
 * Supplies the top container view of an album picker and caches its title bar, back button, pager,
 * tabs, list container, divider, bottom area and preview cover into fields inherited from
 * AbsAlbumFragmentViewBinder. getBindView prefers a view handed out by
 * CommonUtil.getPreviewLoadView for the layout and inflates the layout itself only when that
 * returns null. bindView runs the base binding first, and onDestroy clears most of the cached
 * references after the base teardown. The binder never intercepts album asset events.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class ShareSelectContainerAlbumFragmentViewBinder(fragment: Fragment) : AbsAlbumFragmentViewBinder(fragment) {

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, ShareSelectContainerAlbumFragmentViewBinder::class.java, "1")) {
            return
        }
        // The base teardown runs while these references are still set, and they are nulled only
        // afterwards.
        super.onDestroy()
        mLeftBtn = null
        myViewPager = null
        mAlbumDivider = null
        mPhotoPickerTitleBar = null
        mAlbumListFragmentContainer = null
        previewCover = null
    }

    override fun bindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, ShareSelectContainerAlbumFragmentViewBinder::class.java, "2")) {
            return
        }
        super.bindView(view)
        mLeftBtn = view.findViewById(R.id.left_btn)
        myViewPager = view.findViewById(R.id.view_pager)
        mAlbumListFragmentContainer = view.findViewById(R.id.album_list_container)
        mPhotoPickerTitleBar = view.findViewById(R.id.photo_picker_title_bar)
        mAlbumDivider = view.findViewById(R.id.album_list_divider)
        bottomContainer = view.findViewById(R.id.bottom_container)
        tabStrip = view.findViewById(R.id.tabs)
        previewCover = view.findViewById(R.id.preview_frame_cover)
    }

    override fun getBindView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, parent, bundle, this, ShareSelectContainerAlbumFragmentViewBinder::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val layoutResource = R.layout.ksa_album_fragment_select_container_top
        // The preloaded view is requested without the parent. Only when it returns null is the
        // layout inflated against parent, so both paths must give a view with the ids bindView
        // looks up.
        return CommonUtil.getPreviewLoadView(inflater.context, layoutResource, null, false) ?: CommonUtil.inflate(inflater, layoutResource, parent, false)
    }

    /**
     * Unlike the other methods, this one skips the PatchProxy check and always returns false.
     */
    override fun onInterceptUserEventAlbum(item: AlbumAssetViewModel?): Boolean {
        return false
    }

}
