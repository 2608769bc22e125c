/*
 * Inflates the merchant preview layout and assigns its choice circle, choice text, close button,
 * view pager and title bar to fields inherited from AbsPreviewFragmentViewBinder. bindView runs
 * the base binding first and then overwrites those fields with lookups in this layout. onDestroy
 * forwards to the base class, and event interception runs the base logic but always answers false.
 * As in the other methods, a value returned by PatchProxy ends the call early.
 */
package com.kuaishou.merchant.core.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resource2.ResourceUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import merchant2.DimenRes2
import merchant2.R
import merchant2.ResourceIds

class MerchantPreviewFragmentViewBinder(
    fragment: Fragment,
    maxSelectedCount: Int
) : AbsPreviewFragmentViewBinder(fragment, maxSelectedCount) {

    override fun bindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view,this, MerchantPreviewFragmentViewBinder::class.java, "1")) return
        // The base binding runs first, so any value it gave these fields is replaced by the
        // lookups below.
        super.bindView(view)
        choiceCircle = view.findViewById(R.id.choice_circle)
        choiceCircleLayout = view.findViewById(R.id.choice_circle_layout)
        choiceText = view.findViewById(R.id.choice_text)
        closeBack = view.findViewById(R.id.close_back)
        viewPager = view.findViewById(R.id.view_pager)
        titleBar = view.findViewById(R.id.title_bar)
        // When choice_circle is not found, choiceCircle stays null and no background is set.
        choiceCircle?.background = ResourceUtils.getDrawable(DimenRes2.choice_circle_background)
    }

    override fun getBindView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val proxyResult = PatchProxy.applyThreeRefs(inflater, group, bundle, this, MerchantPreviewFragmentViewBinder::class.java, "4")
        if (proxyResult !== PatchProxyResult::class.java)
            return proxyResult as View
        return inflater.inflate(ResourceIds.merchant_preview_fragment, group, false)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, MerchantPreviewFragmentViewBinder::class.java, "3")) return
        // Base cleanup is skipped entirely if PatchProxy handled the call above.
        super.onDestroy()
    }

    override fun onInterceptUserEventAlbum(albumAssetViewModel: MediaPreviewViewModel?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(albumAssetViewModel, this, MerchantPreviewFragmentViewBinder::class.java, "2")
        if (proxyResult !== PatchProxyResult::class.java) return proxyResult as Boolean
        // The base method still runs for its side effects, but its result is discarded and this
        // binder always returns false.
        super.onInterceptUserEventAlbum(albumAssetViewModel)
        return false
    }
}
