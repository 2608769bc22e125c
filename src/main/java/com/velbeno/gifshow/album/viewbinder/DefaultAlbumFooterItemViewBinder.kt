/*
 * Supplies the footer row of the album list. getBindView inflates the footer layout with no
 * parent, bindView keeps its footer_text view in footerText, and onDestroy sets footerText back to
 * null. Each of these three methods can be ended early by its PatchProxy check.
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

class DefaultAlbumFooterItemViewBinder(
    fragment: Fragment, type: Int
) : AbsAlbumFooterItemViewBinder(fragment, type) {

    override fun bindView(rootView: View) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, DefaultAlbumFooterItemViewBinder::class.java, "1")) {
            return
        }
        // footerText is the only view reference this binder sets, and onDestroy is where it is
        // released.
        footerText = rootView.findViewById(R.id.footer_text)
    }

    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, DefaultAlbumFooterItemViewBinder::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }
        // Passing null as the parent means the container argument plays no part in this inflation.
        return CommonUtil.inflate(inflater, R.layout.ksa_album_asset_footer, null, false)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DefaultAlbumFooterItemViewBinder::class.java, "3")) {
            return
        }
        footerText = null
    }

    /**
     * Returns false for any model.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
