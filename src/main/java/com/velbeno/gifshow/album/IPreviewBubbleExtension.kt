package com.velbeno.gifshow.album

import android.graphics.Bitmap
import android.view.View
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import io.reactivex.Observable

/**
 * Supplies the bubble shown over a previewed media item. getView emits whether a bubble applies to
 * the item and its view; template bubbles use a fixed background instead of one sampled from the media.
 */
interface IPreviewBubbleExtension {

  fun getView(media: ISelectableData): Observable<Pair<Boolean, View>>

  /** Background colour for the bubble, worked out from a downsampled copy of the media. */
  fun getBubbleBGColor(bitmap: Bitmap): Observable<Int>

  /** Whether the bubble is a template bubble (fixed colour, no aspect-ratio check). */
  fun updateAlbumPreviewTemplateBubble(): Boolean

  /** Called when the preview item the bubble belongs to is unbound. */
  fun onUnbind()
}
