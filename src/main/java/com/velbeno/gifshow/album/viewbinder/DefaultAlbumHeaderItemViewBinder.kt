/*
 * Supplies the header row of the album list. getBindView inflates the header layout with no
 * parent, bindView keeps the header text view and the header list container, and onDestroy clears
 * headerText. Each method with a body begins with a PatchProxy check that may return early.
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

class DefaultAlbumHeaderItemViewBinder(fragment: Fragment, type: Int) : AbsAlbumHeaderItemViewBinder(fragment, type) {
    override fun bindView(rootView: View) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, DefaultAlbumHeaderItemViewBinder::class.java, "1")) {
            return
        }
        headerText = rootView.findViewById(R.id.header_text)
        // Assigns the class field named container, not the getBindView parameter of the same name.
        container = rootView.findViewById(R.id.header_list_container)
    }

    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, DefaultAlbumHeaderItemViewBinder::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }
        return CommonUtil.inflate(inflater, R.layout.ksa_album_asset_header, null, false)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DefaultAlbumHeaderItemViewBinder::class.java, "3")) {
            return
        }
        // Only headerText is cleared; container keeps its view.
        headerText = null
    }

    /**
     * Returns false for any model.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
