/*
 * Inflates and binds the view for one media preview item, choosing one of three layouts from
 * viewType. getBindView inflates that layout, and bindView is then expected to receive the same
 * view. bindView caches the bubble views that every type has, and for types 0 and 2 also the image
 * or player widgets, into fields inherited from AbsPreviewItemViewBinder. A user event on the item
 * is passed to the host MediaPreviewFragment as a click and reported as handled. Each method first
 * calls PatchProxy and returns that value instead whenever it differs from
 * PatchProxyResult::class.java.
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
import com.velbeno.gifshow.album.preview.MediaPreviewFragment
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.util.CommonUtil

class PreviewItemClickViewBinder constructor(fragment: Fragment, viewType: Int) : AbsPreviewItemViewBinder(fragment, viewType) {

    override fun getBindView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        // PatchProxy returns PatchProxyResult::class.java as a marker meaning the body below
        // should run; any other value is cast and returned as the View.
        val result = PatchProxy.applyThreeRefs(inflater, parent, bundle, this, PreviewItemClickViewBinder::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        // View types: 0 = image, 1 = IJK player, 2 = SDK video player
        val layoutId: Int = when (viewType) {
            0 -> {
                R.layout.ksa_media_preview_image
            }
            1 -> {
                R.layout.ksa_media_preview_ijk_player
            }
            2 -> {
                R.layout.ksa_media_preview_video
            }
            else -> throw IllegalArgumentException("view type : $viewType is wrong")
        }
        return CommonUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun bindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, PreviewItemClickViewBinder::class.java, "2")) {
            return
        }
        mPreviewBubbleContainer = view.findViewById(R.id.preview_bubble_container)
        mPreviewBubbleParent = view.findViewById(R.id.preview_bubble_parent)
        mBubbleCloseIcon = view.findViewById(R.id.preview_bubble_close)
        // Type 1 has no branch, so its IJK player layout only gets the three bubble views bound
        // above and its player fields keep whatever value they already had.
        when (viewType) {
            0 -> {
                mSubSampleImageView = view.findViewById(R.id.ksa_preview_image)
                mZoomImageView = view.findViewById(R.id.ksa_preview_image_2)
                mCoverImageView = view.findViewById(R.id.preview_cover_image)
                ksaTouchView = view.findViewById(R.id.touch_view)
            }
            2 -> {
                mPlayerSeekBarContainer = view.findViewById(R.id.preview_progress_bar)
                mPlayerSeekBar = view.findViewById(R.id.player_seekbar)
                mCurrentTimeView = view.findViewById(R.id.ksa_current_time_view)
                mTotalTimeView = view.findViewById(R.id.ksa_total_time_view)
                mSdkPlayerView = view.findViewById(R.id.ksa_preview_video)
            }
        }
    }

    /**
     * The item is not read here; the same handling happens for any item, including null.
     */
    override fun onInterceptUserEventAlbum(item: MediaPreviewViewModel?): Boolean {
        val result = PatchProxy.applyOneRefs(item, this, PreviewItemClickViewBinder::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Copying the fragment property into a local lets the is check smart-cast it, which Kotlin
        // does not allow on the property itself.
        val mediaPreviewFragment = fragment
        if (mediaPreviewFragment is MediaPreviewFragment) {
            mediaPreviewFragment.onClickPreviewFragment()
        }
        // Returns true even when the host is not a MediaPreviewFragment, so the event counts as
        // handled either way.
        return true
    }
}
