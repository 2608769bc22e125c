/*
 * Builds the album home page with its view pager, scrollable layout, top custom area and tab
 * strip. One experiment flag, albumTabFontUiOpt, drives two things: getBindView inflates the v2
 * layout instead of the default one, and bindView sets the tabs to bold. Each method reads the
 * flag on its own, so they agree only while the flag returns the same value. onDestroy clears all
 * four bound views.
 */
package com.velbeno.gifshow.album.viewbinder

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

open class DefaultAlbumHomeFragmentViewBinder(
    fragment: Fragment) : AbsAlbumHomeFragmentViewBinder(fragment) {
    override fun bindView(rootView: View) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, DefaultAlbumHomeFragmentViewBinder::class.java, "1")) {
            return
        }
        myViewPager = rootView.findViewById(R.id.view_pager)
        mScrollableLayout = rootView.findViewById(R.id.scrollable_layout)
        topCustomArea = rootView.findViewById(R.id.top_custom_area)
        mTabs = rootView.findViewById(R.id.tabs)
        // The safe call means a layout without a tabs view gets no styling instead of throwing.
        if (AlbumSdkInner.experimentConfig.albumTabFontUiOpt()) {
            mTabs?.setTabTypefaceStyle(Typeface.BOLD)
        }
    }

    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, DefaultAlbumHomeFragmentViewBinder::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }
        // Example: with the flag true, ksa_album_default_fragment_v2 is inflated; with it false,
        // ksa_album_default_fragment is inflated; both use container.
        return CommonUtil.inflate(
            inflater, if (AlbumSdkInner.experimentConfig.albumTabFontUiOpt())
                R.layout.ksa_album_default_fragment_v2 else
                R.layout.ksa_album_default_fragment, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DefaultAlbumHomeFragmentViewBinder::class.java, "2")) {
            return
        }
        myViewPager = null
        mScrollableLayout = null
        topCustomArea = null
        mTabs = null
    }

    /**
     * Returns false for any model.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
