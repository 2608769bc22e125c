/*
 * Describes optional media attached to a quick reply: a video with its cover, an image, a file
 * name and a video length. Gson fills both classes from JSON by the serialized names, and both are
 * Java-serializable. Each class overrides equals, hashCode and toString with explicit
 * property-by-property rules in place of the generated ones.
 */
package com.kuaishou.merchant.message.chat.quickreply.panel.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuickReplyExtra(
  @SerializedName("mediaInfo")
  val mediaInfo: MediaInfo? = null
) : Serializable {
  companion object {
    /**
     * Pinning the stream version keeps earlier serialized instances readable; changing the value
     * makes their deserialization fail with InvalidClassException.
     */
    const val serialVersionUID: Long = 2243509266078424273L
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuickReplyExtra) return false

    // Equality rests on mediaInfo alone, so two extras whose media are both null are equal.
    if (mediaInfo != other.mediaInfo) return false

    return true
  }

  override fun hashCode(): Int {
    // Null media hashes to 0, which keeps equal null-media extras at the same hash.
    return mediaInfo?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "QuickReplyExtra(mediaInfo=$mediaInfo)"
  }

  /**
   * Every field is nullable and defaults to null, so any JSON key that is absent leaves its field
   * null rather than failing.
   */
  data class MediaInfo(
    @SerializedName("videoUrl")
    val videoUrl: String? = null,

    @SerializedName("videoKsUrl")
    val videoKsUrl: String? = null,

    @SerializedName("videoCoverUrl")
    val videoCoverUrl: String? = null,

    @SerializedName("videoCoverKsUrl")
    val videoCoverKsUrl: String? = null,

    @SerializedName("imgUrl")
    val imgUrl: String? = null,

    @SerializedName("imgKsUrl")
    val imgKsUrl: String? = null,

    @SerializedName("fileName")
    val fileName: String? = null,

    // 秒
    @SerializedName("videoDurationSeconds")
    val videoDurationSeconds: Long? = null,
  ) : Serializable {
    companion object {
      /**
       * The nested class is serialized as its own class, so it needs its own version id,
       * independent of the outer one.
       */
      const val serialVersionUID: Long = -6359902136781864542L
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MediaInfo) return false

      if (videoUrl != other.videoUrl) return false
      if (videoKsUrl != other.videoKsUrl) return false
      if (videoCoverUrl != other.videoCoverUrl) return false
      if (videoCoverKsUrl != other.videoCoverKsUrl) return false
      if (imgUrl != other.imgUrl) return false
      if (imgKsUrl != other.imgKsUrl) return false
      if (fileName != other.fileName) return false
      if (videoDurationSeconds != other.videoDurationSeconds) return false

      return true
    }

    override fun hashCode(): Int {
      // Folds the eight fields in declaration order, multiplying by 31 at each step, with null
      // adding 0. For example, if only fileName is set with hash h, the result is 31 * h, because
      // one more step follows it.
      var result = videoUrl?.hashCode() ?: 0
      result = 31 * result + (videoKsUrl?.hashCode() ?: 0)
      result = 31 * result + (videoCoverUrl?.hashCode() ?: 0)
      result = 31 * result + (videoCoverKsUrl?.hashCode() ?: 0)
      result = 31 * result + (imgUrl?.hashCode() ?: 0)
      result = 31 * result + (imgKsUrl?.hashCode() ?: 0)
      result = 31 * result + (fileName?.hashCode() ?: 0)
      result = 31 * result + (videoDurationSeconds?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      // Null fields print as the text "null", so a missing URL stays visible in logs.
      return "MediaInfo(videoUrl=$videoUrl, videoKsUrl=$videoKsUrl, videoCoverUrl=$videoCoverUrl, " +
          "videoCoverKsUrl=$videoCoverKsUrl, imgUrl=$imgUrl, imgKsUrl=$imgKsUrl, fileName=$fileName, " +
          "videoDurationSeconds=$videoDurationSeconds)"
    }
  }
}
