/*
 * Builds the asset grid page of the album picker. getBindView produces the page view, bindView
 * stores the root and its list, empty-state, loading and button views in base-class fields, and
 * onDestroy clears most of them. getBindView takes a view from CommonUtil.getPreviewLoadView
 * first, and inflates the layout only when that call returns null. Each overridden method with a
 * body starts with a PatchProxy check that can end it early.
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

open class DefaultAlbumAssetFragmentViewBinder(
    fragment: Fragment
    ) : AbsAlbumAssetFragmentViewBinder (fragment) {
    override fun bindView(rootView: View) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, DefaultAlbumAssetFragmentViewBinder::class.java, "1")) {
            return
        }

        mRoot = rootView
        mQMediaRecycler = rootView.findViewById(R.id.album_view_list)
        mNoFileTv = rootView.findViewById(R.id.no_file_tv)
        mNoFileSubTv = rootView.findViewById(R.id.no_file_sub_tv)
        mNoFileIcon = rootView.findViewById(R.id.no_file_icon)
        mNoFileLayout = rootView.findViewById(R.id.no_file_layout)
        mLoadingView = rootView.findViewById(R.id.loading_view)
        mPermissionButton = rootView.findViewById(R.id.open_permission_btn)
        mExportAssetButton = rootView.findViewById(R.id.export_asset_btn)
    }

    /**
     * Uses the PatchProxy key "3", while bindView uses "1" and onDestroy uses "2"; each method in
     * the class passes its own key.
     */
    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, DefaultAlbumAssetFragmentViewBinder::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }
        // Both calls get the same layout id and container, so a preview view, when one is
        // returned, takes the place of a fresh inflation of that same layout.
        return CommonUtil.getPreviewLoadView(inflater.context, R.layout.ksa_photo_pick_img_fragment, container, false) ?: CommonUtil.inflate(
            inflater, R.layout.ksa_photo_pick_img_fragment, container, false
        )
    }

    /**
     * Sets seven of the view fields to null; mRoot and mPermissionButton are not cleared here.
     */
    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DefaultAlbumAssetFragmentViewBinder::class.java, "2")) {
            return
        }

        mQMediaRecycler = null
        mNoFileTv = null
        mNoFileSubTv = null
        mNoFileIcon = null
        mNoFileLayout = null
        mLoadingView = null
        mExportAssetButton = null
    }

    /**
     * Returns false for any model, null included.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
