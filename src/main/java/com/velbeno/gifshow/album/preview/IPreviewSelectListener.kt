/*
 * Single callback receiving the changed preview list, which may be null.
 */
package com.velbeno.gifshow.album.preview

interface IPreviewSelectListener {
    fun onMediaListChanged(mediaPreviewInfoList: ArrayList<MediaPreviewInfo>?)
}
