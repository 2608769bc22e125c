/*
 * When the slider layout reports it is ready, marks the fragment's slider as initialised, hides
 * the slider if scrolling to a path has already ended, and attaches a SliderStateListener.
 */
package com.velbeno.gifshow.album.home

import android.view.ViewGroup
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.slider.SliderPositionerLayout
import com.velbeno.utility.Log
import kotlin.jvm.internal.Ref

class SliderLayoutReadyListener(
  val layout: SliderPositionerLayout,
  val layoutParams: Ref.ObjectRef<ViewGroup.LayoutParams?>,
  val root: ViewGroup,
  val fragment: AlbumAssetFragment,
  val sliderType: Int,
  val timeList: List<Long>?
) : SliderPositionerLayout.OnLayoutReadyListener {

  override fun onLayoutReady() {
    if(PatchProxy.applyVoid(null, this, SliderLayoutReadyListener::class.java, "1")) {
      return
    }

    Log.g("AlbumAssetFragment", "mSliderLayout onLayoutReady")
    fragment.mSliderInit = true
    if (fragment.mScrollToPathEnd) {
      layout.hideSlider()
    }
    // The new listener keeps this object and reaches the layout and the fragment through it.
    layout.slider.sliderStateListeners.add(SliderStateListener(this))
  }
}
