/*
 * Supplies the month divider row of the album list: getBindView inflates the divider layout, and
 * bindView keeps no reference to any child view.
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

class DefaultAlbumDividerItemViewBinder(fragment: Fragment, type: Int) : AbsAlbumDividerItemViewBinder(fragment, type) {
    /**
     * Only consults PatchProxy; whether it returns early or not, no field is set.
     */
    override fun bindView(rootView: View) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, DefaultAlbumDividerItemViewBinder::class.java, "1")) {
            return
        }
    }
    /**
     * The layout is inflated with null in place of container, so container only reaches the
     * PatchProxy call.
     */
    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, DefaultAlbumDividerItemViewBinder::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }
        return CommonUtil.inflate(inflater, R.layout.ksa_album_asset_month_divider_layout,null, false)
    }

    /**
     * Has no body, because bindView stores nothing that would need clearing.
     */
    override fun onDestroy() {
    }

    /**
     * Returns false for any model.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
