package com.velbeno.gifshow.album

/** Reads media facts the media store may lack. */
interface IMediaRetriever {
  /** Duration of the video at [file] in milliseconds, 0 when unknown. */
  fun getVideoDuration(file: String): Long
}
