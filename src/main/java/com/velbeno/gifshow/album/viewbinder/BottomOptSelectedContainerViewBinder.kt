/*
 * Supplies the bottom bar that shows the picked items in the album picker. getBindView inflates
 * the bottom-opt layout. bindView expects a root that holds the ids it looks up, such as the view
 * getBindView returns, and stores each child view in a base-class field. bindView and getBindView
 * first ask PatchProxy, and skip their own body when it reports the call as handled; onDestroy
 * leaves the bound fields in place.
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
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView

class BottomOptSelectedContainerViewBinder(
    fragment: Fragment
) : AbsSelectedContainerViewBinder(fragment) {
    /**
     * Fills the base-class fields from rootView. A true result from PatchProxy returns before any
     * field is touched, so every field keeps its earlier value.
     */
    override fun bindView(rootView: View) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, BottomOptSelectedContainerViewBinder::class.java, "1")) {
            return
        }
        mClockIcon = rootView.findViewById(R.id.clock_icon)
        // Only this lookup and the recycler view lookup are forced with !!, so a root without
        // picked_layout or picked_recycler_view throws NullPointerException here; the other
        // lookups are assigned without that check.
        mPickLayout = rootView.findViewById<View>(R.id.picked_layout)!!
        mPickBackgroundLayout = rootView.findViewById(R.id.picked_background_layout)
        mPickRecyclerView = rootView.findViewById<AlbumSelectRecyclerView>(R.id.picked_recycler_view)!!
        mSelectedDuration = rootView.findViewById(R.id.selected_duration)
        mSelectedDes = rootView.findViewById(R.id.selected_des)
        mNextStep = rootView.findViewById(R.id.next_step)
        mCustomTitleArea = rootView.findViewById(R.id.custom_title_area)
        mTitleTvWrapper = rootView.findViewById(R.id.title_tv_wrapper)
        mRightHeightContainer = rootView.findViewById(R.id.right_container)
        mRightHeightContainerBg = rootView.findViewById(R.id.right_container_bg)
        mChoiceLayout = rootView.findViewById(R.id.choice_circle_layout)
        mChoiceText = rootView.findViewById(R.id.choice_circle)
        mChoiceTextLabel = rootView.findViewById(R.id.choice_text)
        mLineDivider = rootView.findViewById(R.id.line_divide)
        mSingleMultiSelectSwitchLayout = rootView.findViewById(R.id.single_multi_select_layout)
        mSingleMultiSelectSwitcher = rootView.findViewById(R.id.single_multi_select_icon)
        mSingleMultiSelectText = rootView.findViewById(R.id.single_multi_select_text)
        mContainerButton = rootView.findViewById(R.id.selected_container_item_button)
        mContainerButtonClickView = rootView.findViewById(R.id.button_click_view)
    }

    /**
     * Any result other than the PatchProxyResult class object counts as the finished view and is
     * cast to View; only in the other case is the bottom-opt layout inflated with container.
     */
    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, BottomOptSelectedContainerViewBinder::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }
        return CommonUtil.inflate(inflater, R.layout.ksa_photo_picker_v4_bottom_opt, container, false)
    }

    /**
     * Has no body, so the fields set in bindView are left as they are.
     */
    override fun onDestroy() {
    }

    /**
     * Returns false for every model, null included.
     */
    override fun onInterceptUserEventAlbum(model: AlbumAssetViewModel?): Boolean {
        return false
    }
}
