/*
 * Declares the view references of a selected-items container for an album view binder tied to a
 * fragment, without assigning any of them, so concrete subclasses must set them. Most fields are
 * nullable and start as null. mPickLayout and mPickRecyclerView are lateinit instead.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.album.widget.ScaleSizeAdjustableTextView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsSelectedContainerViewBinder(val fragment: Fragment) : IAlbumViewBinder {
    /**
     * Being lateinit, reading this before a subclass assigns it throws
     * UninitializedPropertyAccessException rather than yielding null.
     */
    lateinit var mPickLayout: View
    var mNextStep: Button? = null
    var mLineDivider: View? = null
    var mContainerButton: View? = null
    var mContainerButtonClickView: View? = null
    var mChoiceLayout: View? = null
    var mChoiceText: TextView? = null
    var mChoiceTextLabel: TextView? = null
    var mPickBackgroundLayout: View? = null
    var mSelectedDuration: ScaleSizeAdjustableTextView? = null
    var mClockIcon: ImageView? = null
    var mTitleTvWrapper: View? = null
    var  mSelectedDes: ScaleSizeAdjustableTextView? = null
    var mCustomTitleArea: FrameLayout? = null
    var mRightHeightContainer: View? = null
    var mRightHeightContainerBg: View? = null
    var mSingleMultiSelectSwitcher: View? = null
    var mSingleMultiSelectText: TextView? = null
    var mSingleMultiSelectSwitchLayout: View? = null
    /**
     * Like mPickLayout, this must be assigned before first use, or any access throws.
     */
    lateinit var mPickRecyclerView: AlbumSelectRecyclerView
}
