/*
 * IMediaRetriever that reports a video duration of 0 for any file unless PatchProxy supplies a
 * value.
 */
package com.velbeno.gifshow.album

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class DefaultMediaRetriever : IMediaRetriever {

  override fun getVideoDuration(file: String): Long {
    val result = PatchProxy.applyOneRefs(file, this, DefaultMediaRetriever::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      // Converting through Number accepts a patched Integer or Long alike.
      return (result as Number).toLong()
    }
    return 0
  }
}
