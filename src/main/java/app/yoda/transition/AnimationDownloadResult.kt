/*
 * Gson maps the JSON keys url, finished_reason and error_msg onto these nullable fields; url
 * defaults to empty.
 */
package app.yoda.transition

import com.google.gson.annotations.SerializedName

data class AnimationDownloadResult(
  @SerializedName("url")
  val url: String? = "",

  @SerializedName("finished_reason")
  val finishedReason: String? = null,

  @SerializedName("error_msg")
  val errorMsg: String? = null
)
