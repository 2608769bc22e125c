/*
 * Stores the loaded time list on the fragment and builds the slider from it, then disposes and
 * clears the fragment's mLoadTimeListDisposable.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.repo.IAssetsLoader
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class FirstPageTimeListConsumer(
  val sliderType: Int,
  val loader: IAssetsLoader,
  val fragment: AlbumAssetFragment,
  val pageSize: Ref.IntRef
) : Consumer<List<Long>> {

  override fun accept(list: List<Long>?) {
    if(PatchProxy.applyVoidOneRefs(list, this, FirstPageTimeListConsumer::class.java, "1")) {
      return
    }

    fragment.mSliderTimeList = list
    // A null list throws here, after mSliderTimeList has already been set to null.
    fragment.initSlider(sliderType, list!!)
    fragment.mLoadTimeListDisposable?.dispose()
    fragment.mLoadTimeListDisposable = null
  }
}
