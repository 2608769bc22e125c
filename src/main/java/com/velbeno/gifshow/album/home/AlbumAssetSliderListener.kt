/*
 * Reacts to the album slider by pausing and resuming image work and by hiding and re-showing the
 * selection container. A slide start marks the fragment as sliding and collapses the home top
 * banner. When the list is mid-way and the container option allows animation, it also hides the
 * container and suspends image loading. During the slide, large vertical offsets keep thumbnails
 * and images suspended and small ones resume them. A slide end clears the sliding flag, resumes
 * loading, refreshes visible items and may show the container again 300 ms later.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.slider.SliderView
import com.velbeno.utility.KLogger
import kotlin.math.abs

class AlbumAssetSliderListener(
    val assetFragment: AlbumAssetFragment
) : SliderView.OnSliderStateChangedListener {
    /**
     * Time of the last container hide; the delayed show in onSlidingEnd skips itself if a hide
     * happened less than intervalGap ms before it runs.
     */
    var interval = 0L
    /**
     * Also stamped at each hide; onSlidingStart will not hide again until operateIntervalGap ms
     * have passed since it.
     */
    var operateInterval = 0L
    var intervalGap = 300L
    var operateIntervalGap = 300L
    override fun onSlidingStart() {
        if (PatchProxy.applyVoid(null, this, AlbumAssetSliderListener::class.java, "1")) {
            return
        }
        assetFragment.isSliding = true
        val hFrgFocusPre = assetFragment.parentFragment
        if (hFrgFocusPre is AlbumHomeFragment) {
            hFrgFocusPre.collapseTopBanner()
        }
        // canScrollVertically(-1) is true when the list is not at its top and (1) when it is not
        // at its bottom; a missing recycler counts as false for both.
        val canScrollVerticallyBFrgFocusPre = assetFragment.viewBinder.getMQMediaRecycler()?.canScrollVertically(-1) ?: false
        val canScrollVerticallyAFragParAFocus = assetFragment.viewBinder.getMQMediaRecycler()?.canScrollVertically(1) ?: false
        // Hides only when both directions are open, so a slide starting at the very top or bottom
        // leaves the container shown; with operateInterval at 1000, a start at 1200 is skipped
        // (200 < 300) and one at 1400 hides.
        if (assetFragment.vm.getAlbumOptionHolder().getUiOption().selectContainerOpt && !assetFragment.vm.getAlbumOptionHolder().getUiOption().forbidAniWhenSelectContainerOpt && System.currentTimeMillis() - operateInterval >= operateIntervalGap
            && canScrollVerticallyBFrgFocusPre && canScrollVerticallyAFragParAFocus) {
            val pFrgFocusPre = assetFragment.parentFragment
            val parentAlbumFragment = pFrgFocusPre?.parentFragment
            if (parentAlbumFragment is AlbumFragment) {
                interval = System.currentTimeMillis()
                operateInterval = System.currentTimeMillis()
                KLogger.b("AlbumAssetFragment", "onScrollStateChanged hide container onSlidingStart")
                parentAlbumFragment.mMediaSelectManager?.showOrHideSelectContainer(
                    false,
                    fromScroll = false,
                    duration = 450
                )
            }
            // Image loading is suspended only on this hide path; other slide starts leave it to
            // onSliding.
            AlbumSdkInner.getImageLoader().suspendLoadImage(assetFragment)
        }
    }
    override fun onSliding(offsetX: Float, offsetY: Float) {
        if (PatchProxy.isSupport(AlbumAssetSliderListener::class.java)) {
            val patchRes = PatchProxy.applyVoidTwoRefs(offsetX, offsetY, this, AlbumAssetSliderListener::class.java, "2")
            if (patchRes) {
                return
            }
        }
        val absY = abs(offsetY)
        // Within 100 of vertical offset loading resumes and beyond it both loaders pause, so
        // offsetY -250 suspends while 40 resumes.
        if (absY <= 100F) {
            // The suspended state is read before resuming, so visible items are refreshed only
            // when thumbnails had actually been paused.
            val isSuspendLoadThumbnail = assetFragment.mAssetListAdapter.isSuspendLoadThumbnail()
            assetFragment.mAssetListAdapter.resumeLoadThumbnail()
            AlbumSdkInner.getImageLoader().resumeLoadImage(assetFragment)
            if (isSuspendLoadThumbnail) {
                assetFragment.refreshVisibleItems()
            }
        } else {
            assetFragment.mAssetListAdapter.suspendLoadThumbnail()
            AlbumSdkInner.getImageLoader().suspendLoadImage(assetFragment)
        }
    }
    override fun onSlidingEnd(offset: Float) {
        if (PatchProxy.isSupport(AlbumAssetSliderListener::class.java)) {
            val patchRes = PatchProxy.applyVoidOneRefs(offset, this, AlbumAssetSliderListener::class.java, "3")
            if (patchRes) {
                return
            }
        }
        assetFragment.isSliding = false
        assetFragment.mAssetListAdapter.resumeLoadThumbnail()
        val isSelectContainerOpt = assetFragment.vm.getAlbumOptionHolder().getUiOption().selectContainerOpt
        if (isSelectContainerOpt && !assetFragment.vm.getAlbumOptionHolder().getUiOption().forbidAniWhenSelectContainerOpt) {
            val parent = assetFragment.parentFragment?.parentFragment
            val albumFragment = if (parent is AlbumFragment) parent else null
            if (albumFragment != null) {
                // The show is posted on the recycler 300 ms later, so with no recycler nothing is
                // scheduled.
                assetFragment.viewBinder.getMQMediaRecycler()?.postDelayed({
                    if (PatchProxy.applyVoidThreeRefs(this, albumFragment, assetFragment, null, AlbumAssetSliderListener::class.java, "4")) {
                        return@postDelayed
                    }
                    // Skips the show after a recent hide: a hide at 1000 and callback at 1400
                    // gives 400 and shows, while a new slide start hiding at 1350 gives 50 and
                    // keeps it hidden.
                    if (System.currentTimeMillis() - interval < intervalGap) {
                        return@postDelayed
                    }
                    KLogger.b("AlbumAssetFragment", "onScrollStateChanged show container onSlidingEnd")
                    albumFragment.mMediaSelectManager?.showOrHideSelectContainer(
                        true,
                        fromScroll = false,
                        isAtBottom = Util.isVisBottom(assetFragment.viewBinder.getMQMediaRecycler()),
                        duration = 450
                    )
                }, 300)
            }
        }
        // Resuming and refreshing run whatever the container option is, restoring any loading
        // suspended during the slide.
        AlbumSdkInner.getImageLoader().resumeLoadImage(assetFragment)
        assetFragment.refreshVisibleItems()
    }
}
