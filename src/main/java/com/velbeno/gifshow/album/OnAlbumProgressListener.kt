/*
 * Generic callback taking single items in onProgress and a list in onFinish.
 */
package com.velbeno.gifshow.album

/**
 * 专辑执行的回调接口
 */
interface OnAlbumProgressListener<T> {
  fun onProgress(data: T)

  fun onFinish(data: List<T>)
}
