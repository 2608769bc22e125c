/*
 * Holds the views of one selected-item cell in a RecyclerView and sizes them to the grid cell
 * width. Subclasses fill the nullable view fields. onLayoutItem and setupBottomRightTag skip any
 * view still null through safe calls. setViewHolder only stores the holder for later use.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.impls.widget.KsAlbumScaleLayout
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsSelectedItemViewBinder(
    val fragment: Fragment,
    val viewType: Int,
) : IAlbumViewBinder {

    var mSelectView: View? = null

    var mDeleteImg: View? = null

    var mImageLayout: KsAlbumScaleLayout? = null

    var mPreview: CompatImageView? = null

    var mDuration: TextView? = null

    var mBottomRightTag: ImageView? = null

    var mViewHolder: RecyclerView.ViewHolder? = null

    /**
     * For widthSizeOfGrid = 120 the item is 120 wide and matches its parent's height. The image
     * layout is a 120x120 square. The preview fills the width and is 120 tall.
     * itemView.layoutParams must already exist, unlike the optional views.
     */
    override fun onLayoutItem(itemView: View, widthSizeOfGrid: Int) {
        itemView.layoutParams.width = widthSizeOfGrid
        itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mImageLayout?.layoutParams?.width = widthSizeOfGrid
        mImageLayout?.layoutParams?.height = widthSizeOfGrid
        mPreview?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPreview?.layoutParams?.height = widthSizeOfGrid
    }

    /**
     * The tag and duration are shown one at a time. The image resource is set only when showing,
     * so hiding leaves the previous drawable in place.
     */
    open fun setupBottomRightTag(shouldShow: Boolean) {
        if (shouldShow) {
            mBottomRightTag?.setImageResource(R.drawable.post_ceation_others_live_24)
            mBottomRightTag?.visibility = View.VISIBLE
            mDuration?.visibility = View.GONE

        } else {
            mBottomRightTag?.visibility = View.GONE
            mDuration?.visibility = View.VISIBLE
        }
    }

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        mViewHolder = viewHolder
    }

}
