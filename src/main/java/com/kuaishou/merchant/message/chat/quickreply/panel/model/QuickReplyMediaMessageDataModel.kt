/*
 * Carries one quick-reply media message from the logged-in user to a buyer: the text, media and
 * cover URIs, a file name, a message config type and a video length. The nested reply class holds
 * the result, code and error message returned for such a send. Both use Gson names for JSON
 * mapping, are Java-serializable, and override equals, hashCode and toString to compare and print
 * every property.
 */
package com.kuaishou.merchant.message.chat.quickreply.panel.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No property is nullable or has a default, so a caller must supply all eight values when building
 * an instance.
 */
data class QuickReplyMediaMessageDataModel(
  @SerializedName("loginUserId")
  val loginUserId: String,

  @SerializedName("buyerId")
  val buyerId: String,

  @SerializedName("textContent")
  val textContent: String, // 信息content

  @SerializedName("ksUri")
  val ksUri: String,

  @SerializedName("ksCoverUri")
  val ksCoverUri: String,

  @SerializedName("fileName")
  val fileName: String,

  @SerializedName("msgConfigType")
  val msgConfigType: Int,

  @SerializedName("videoDurationSeconds")
  val videoDurationSeconds: Long
) : Serializable {
  companion object {
    /**
     * Fixed so that serialized instances stay readable across builds of this class.
     */
    const val serialVersionUID: Long = -8383702760379303880L
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuickReplyMediaMessageDataModel) return false

    if (loginUserId != other.loginUserId) return false
    if (buyerId != other.buyerId) return false
    if (textContent != other.textContent) return false
    if (ksUri != other.ksUri) return false
    if (ksCoverUri != other.ksCoverUri) return false
    if (fileName != other.fileName) return false
    if (msgConfigType != other.msgConfigType) return false
    // The two instances are equal only when all eight properties match. videoDurationSeconds is
    // compared by value.
    if (videoDurationSeconds != other.videoDurationSeconds) return false

    return true
  }

  override fun hashCode(): Int {
    var result = loginUserId.hashCode()
    result = 31 * result + buyerId.hashCode()
    result = 31 * result + textContent.hashCode()
    result = 31 * result + ksUri.hashCode()
    result = 31 * result + ksCoverUri.hashCode()
    result = 31 * result + fileName.hashCode()
    // msgConfigType adds its raw Int value. The Long duration then adds its hash, which for small
    // values equals the value itself: a duration of 15 adds 15.
    result = 31 * result + msgConfigType
    result = 31 * result + videoDurationSeconds.hashCode()
    return result
  }

  override fun toString(): String {
    return "QuickReplyMediaMessageDataModel(loginUserId=$loginUserId, buyerId=$buyerId, textContent=$textContent, " +
        "ksUri=$ksUri, ksCoverUri=$ksCoverUri, fileName=$fileName, msgConfigType=$msgConfigType, " +
        "videoDurationSeconds=$videoDurationSeconds)"
  }

  /**
   * The JSON key error_msg maps to errorMsg. All three fields are non-null, so a constructor call
   * must give each one.
   */
  data class QuickReplyMediaMessageReply(
    @SerializedName("result")
    val result: Int,

    @SerializedName("error_msg")
    val errorMsg: String,
    @SerializedName("code")
    val code: String
  ) : Serializable {
    companion object {
      const val serialVersionUID: Long = -103657826326999808L
    }
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is QuickReplyMediaMessageReply) return false

      if (result != other.result) return false
      if (errorMsg != other.errorMsg) return false
      if (code != other.code) return false

      return true
    }

    override fun hashCode(): Int {
      // this.result names the property, because the local variable result shadows it. The fold
      // starts from the Int result and then mixes in errorMsg and code.
      var result = this.result
      result = 31 * result + errorMsg.hashCode()
      result = 31 * result + code.hashCode()
      return result
    }

    override fun toString(): String {
      // Prints all three fields in declaration order.
      return "QuickReplyMediaMessageReply(result=$result, errorMsg=$errorMsg, code=$code)"
    }
  }
}
