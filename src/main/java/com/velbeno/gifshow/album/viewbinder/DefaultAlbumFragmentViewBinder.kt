/*
 * Builds the main album picker screen. getBindView yields the picker view, taking a preview view
 * first and inflating the layout only when none is returned. bindView lets the base class bind
 * first, then stores the title bar, view pager, album list container, divider, bottom container,
 * tab strip, preview cover and subtitle. onDestroy runs the base cleanup before dropping its own
 * references.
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

open class DefaultAlbumFragmentViewBinder(
    fragment: Fragment,
) : AbsAlbumFragmentViewBinder(fragment) {
    override fun bindView(rootView: View) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, DefaultAlbumFragmentViewBinder::class.java, "2")) {
            return
        }
        // Calling super first lets the base class bind its own fields before the lookups below;
        // without this call those base fields would stay unset.
        super.bindView(rootView)
        mLeftBtn = rootView.findViewById(R.id.left_btn)
        myViewPager = rootView.findViewById(R.id.view_pager)
        mAlbumListFragmentContainer = rootView.findViewById(R.id.album_list_container)
        mPhotoPickerTitleBar = rootView.findViewById(R.id.photo_picker_title_bar)
        mAlbumDivider = rootView.findViewById(R.id.album_list_divider)
        bottomContainer = rootView.findViewById(R.id.bottom_container)
        tabStrip = rootView.findViewById(R.id.tabs)
        previewCover = rootView.findViewById(R.id.preview_frame_cover)
        mSubTitle = rootView.findViewById(R.id.subtitle)
    }

    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, DefaultAlbumFragmentViewBinder::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }
        // The preview call gets null as its parent, while the fallback inflation gets container,
        // so only the fallback receives container.
        return CommonUtil.getPreviewLoadView(inflater.context, R.layout.ksa_photo_picker_v4, null, false)
            ?: CommonUtil.inflate(inflater, R.layout.ksa_photo_picker_v4, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DefaultAlbumFragmentViewBinder::class.java, "1")) {
            return
        }
        // Base cleanup runs before the fields below are cleared.
        super.onDestroy()
        // bottomContainer and tabStrip, which bindView sets, are left as they are here.
        mLeftBtn = null
        myViewPager = null
        mAlbumDivider = null
        mPhotoPickerTitleBar = null
        mAlbumListFragmentContainer = null
        previewCover = null
        mSubTitle = null
    }

    /**
     * Returns false for any model.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
