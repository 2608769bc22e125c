package com.kuaishou.merchant.core.album.viewbinder

import android.view.View
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumAssetItemViewBinder

/**
 * The merchant album's grid cell: the album's default image/video cell, without the top-left
 * description (the merchant pickers show no per-item tips).
 */
class MerchantAlbumAssetItemViewBinder(fragment: Fragment, viewType: Int) :
    DefaultAlbumAssetItemViewBinder(fragment, viewType) {

    override fun setupTopLeftDes(showTips: Boolean) {
        mTopLeftDes?.visibility = View.GONE
    }
}
