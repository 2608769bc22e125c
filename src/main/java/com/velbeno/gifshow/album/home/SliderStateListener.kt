/*
 * Reacts to slider drags on the asset fragment. A drag start queues a full-page load and collapses
 * the parent's top banner, and image loading is paused while the slider moves fast and resumed
 * when it slows or stops.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.slider.SliderView

class SliderStateListener(val readyListener: SliderLayoutReadyListener) :
    SliderView.OnSliderStateChangedListener {

    override fun onSlidingStart() {
        if (PatchProxy.applyVoid(null, this, SliderStateListener::class.java, "1")) {
            return
        }

        // Posted rather than called directly, so showAllPageIfNeed runs on a later pass of the
        // layout's message queue.
        readyListener.layout.post(SliderStartRunnable(this))
        val fragment = readyListener.fragment.parentFragment
        if (fragment is AlbumHomeFragment) {
            fragment.collapseTopBanner()
        }
        AlbumSdkInner.imageLoader.suspendLoadImage(readyListener.fragment)
    }

    override fun onSliding(offset: Float, speed: Float) {
        if (PatchProxy.isSupport(SliderStateListener::class.java)) {
            if (PatchProxy.applyVoidTwoRefs(
                            offset,
                            speed,
                            this,
                            SliderStateListener::class.java,
                            "2"
                    )
            ) {
                return
            }
        }
        // The threshold applies to the absolute speed. For example, speed -150 suspends loading,
        // while 80 or exactly 100 resumes it.
        if (Math.abs(speed) <= 100) {
            AlbumSdkInner.imageLoader.resumeLoadImage(readyListener.fragment)
        } else {
            AlbumSdkInner.imageLoader.suspendLoadImage(readyListener.fragment)
        }
    }

    /**
     * Unless patched, this resumes loading and undoes any suspend left by the slide start or by a
     * fast slide.
     */
    override fun onSlidingEnd(position: Float) {
        if (PatchProxy.isSupport(SliderStateListener::class.java)) {
            if (PatchProxy.applyVoidOneRefs(position, this, SliderStateListener::class.java, "3")) {
                return
            }
        }
        AlbumSdkInner.imageLoader.resumeLoadImage(readyListener.fragment)
    }
}
