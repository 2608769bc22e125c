/*
 * Base binder for a single preview page. It keeps the page's view holder and nullable references
 * to the image, video-player, bubble and seek-bar views that subclasses assign. Of its overrides,
 * only setViewHolder and onDestroy do work of their own: they store the holder and recycle the
 * subsampling image view. The rest defer to the IPreviewViewBinder defaults. Every override first
 * offers the call to PatchProxy and skips its own body when PatchProxy handles it.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView
import com.velbeno.gifshow.album.widget.preview.KSAPassThroughEventView
import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoPlayerView
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder
import adapter.BaseListAdapter

abstract class AbsPreviewItemViewBinder(val fragment: Fragment, val viewType: Int) : IPreviewViewBinder {
    /**
     * Assigned by setViewHolder and null until then.
     */
    var mViewHolder: RecyclerView.ViewHolder? = null
    var mCoverImageView: CompatImageView? = null
    var mZoomImageView: CompatZoomImageView? = null
    /**
     * The only view this class releases itself, in onDestroy.
     */
    var mSubSampleImageView: SubsamplingScaleImageView? = null
    var ksaTouchView: KSAPassThroughEventView? = null
    var mSdkPlayerView: KsAlbumVideoPlayerView? = null
    var mPreviewBubbleParent: ViewGroup? = null
    var mSelectedMask: View? = null
    var mPreviewBubbleContainer: ViewGroup? = null
    var mBubbleCloseIcon: View? = null
    var mPlayerSeekBarContainer: View? = null
    var mCurrentTimeView: TextView? = null
    var mPlayerSeekBar : SeekBar? = null
    var mTotalTimeView: TextView? = null

    /**
     * Stores the holder for subclasses instead of calling the interface default.
     */
    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidOneRefs(viewHolder, this, AbsPreviewItemViewBinder::class.java, "1")) {
            return
        }
        mViewHolder = viewHolder
    }

    override fun <T, VH : RecyclerView.ViewHolder> onBindViewHolder(
        adapter: BaseListAdapter<T, VH>,
        position: Int, payloads: List<Any>,
        model: ViewModel?
    ) {
        if (PatchProxy.isSupport(AbsPreviewItemViewBinder::class.java)
            && PatchProxy.applyVoidFourRefs(
                adapter,
                position,
                payloads,
                model,
                this,
                AbsPreviewItemViewBinder::class.java,
                "4"
            )
        ) {
            return
        }
        super.onBindViewHolder(
            adapter,
            position,
            payloads,
            model
        )
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, AbsPreviewItemViewBinder::class.java, "2")) {
            return
        }
        // recycle() releases the image data the subsampling view holds. The safe call skips it
        // when no such view was assigned, and the reference stays set afterwards.
        mSubSampleImageView?.recycle()
    }

    override fun onInterceptUserEvent(
        model: ViewModel?
    ): Boolean {
        val apply1 = PatchProxy.applyOneRefs(
            model,
            this,
            AbsPreviewItemViewBinder::class.java,
            "3"
        )
        // Any value other than the PatchProxyResult class sentinel means PatchProxy handled the
        // call, so that value is returned as the Boolean answer.
        if (apply1 != PatchProxyResult::class.java) {
            return apply1 as Boolean
        }
        return super.onInterceptUserEvent(
            model,
        )
    }

}
