/*
 * Builds the root view of an album fragment from the ksa_photo_picker_v4_bottom_opt layout. It
 * then looks up that layout's child views by id into fields inherited from
 * AbsAlbumFragmentViewBinder. getBindView must run first so that bindView has a root to search,
 * and onDestroy clears several of those references after the base teardown.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class BottomOptAlbumFragmentViewBinder(
    fragment: Fragment
) : AbsAlbumFragmentViewBinder(fragment) {

    /**
     * Returns false for every model, including null, and reads nothing from it.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }

    /**
     * The same layout id is used on both paths. Only when CommonUtil.getPreviewLoadView yields
     * null is the layout inflated against container, without attaching to it.
     */
    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CommonUtil.getPreviewLoadView(inflater.context, R.layout.ksa_photo_picker_v4_bottom_opt, null, false) ?: CommonUtil.inflate(inflater, R.layout.ksa_photo_picker_v4_bottom_opt, container, false)
    }

    /**
     * super runs first so base lookups happen before these. Any id missing from the layout leaves
     * its field null.
     */
    override fun bindView(rootView: View) {
        super.bindView(rootView)
        mLeftBtn = rootView.findViewById(R.id.left_btn);
        myViewPager = rootView.findViewById(R.id.view_pager);
        mAlbumListFragmentContainer = rootView.findViewById<View>(R.id.album_list_container);
        mPhotoPickerTitleBar = rootView.findViewById<ViewGroup>(R.id.photo_picker_title_bar);
        mAlbumDivider = rootView.findViewById<View>(R.id.album_list_divider);
        bottomContainer = rootView.findViewById<View>(R.id.bottom_container);
        tabStrip = rootView.findViewById<View>(R.id.tabs);
        previewCover = rootView.findViewById(R.id.preview_frame_cover);
    }


    /**
     * Drops these view references after the base teardown. bottomContainer and tabStrip, also set
     * in bindView, are left as they are here.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLeftBtn = null
        myViewPager = null
        mAlbumDivider = null
        mPhotoPickerTitleBar = null
        mAlbumListFragmentContainer = null
        previewCover = null
    }

}
