/*
 * Inflates the merchant album fragment layout and fills the view fields inherited from
 * AbsSelectedContainerViewBinder with that layout's child views. getBindView creates the root
 * view, and bindView then looks up each child by id inside it. Each method first hands its
 * arguments to PatchProxy and stops early if PatchProxy takes the call. onDestroy does nothing,
 * and onInterceptUserEventAlbum always returns false.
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
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import merchant2.DimenRes2
import merchant2.R
import merchant2.ResourceIds

class MerchantAlbumFragmentViewBinder(fragment: Fragment) : AbsSelectedContainerViewBinder(fragment) {
    override fun bindView(view: View) {
        // If PatchProxy reports the call as handled, none of the fields below are assigned by this
        // method.
        if (PatchProxy.applyVoidOneRefs(view,this, MerchantAlbumFragmentViewBinder::class.java, "1")) return
        mClockIcon = view.findViewById(R.id.clock_icon)
        // The !! throws a NullPointerException if the inflated layout lacks picked_layout, so that
        // view must exist.
        mPickLayout = view.findViewById<View>(R.id.picked_layout)!!
        mPickBackgroundLayout = view.findViewById(R.id.picked_background_layout)
        mPickRecyclerView = view.findViewById<AlbumSelectRecyclerView>(R.id.picked_recycler_view) as AlbumSelectRecyclerView
        mSelectedDuration = view.findViewById(R.id.selected_duration)
        mSelectedDes = view.findViewById(R.id.selected_description)
        mNextStep = view.findViewById(R.id.next_step)
        mCustomTitleArea = view.findViewById(R.id.custom_title_area)
        mTitleTvWrapper = view.findViewById(R.id.title_tv_wrapper)
        mRightHeightContainer = view.findViewById(R.id.right_height_container)
        mChoiceLayout = view.findViewById(R.id.choice_circle_layout)
        mChoiceText = view.findViewById(R.id.choice_circle)
        mLineDivider = view.findViewById(R.id.line_divider)
        // The safe call skips the background change when next_step is missing from the layout.
        mNextStep?.background = ResourceUtils.getDrawable(DimenRes2.next_step_background)
    }

    override fun getBindView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val proxyResult = PatchProxy.applyThreeRefs(
            inflater,
            group,
            bundle,
            this,
            MerchantAlbumFragmentViewBinder::class.java,
            "2"
        )
        // This is an identity check against the class object: any other returned value is taken as
        // the result and cast to View.
        if (proxyResult !== PatchProxyResult::class.java)
            return proxyResult as View
        // attachToRoot is false, so the parent is used only for layout parameters and the caller
        // attaches the view.
        return inflater.inflate(ResourceIds.merchant_album_fragment, group, false)
    }

    override fun onDestroy() {}
    override fun onInterceptUserEventAlbum(albumAssetViewModel: AlbumAssetViewModel?): Boolean {
        return false
    }
}
