/*
 * Serializable Gson model of a reply holding a numeric result and its error_msg text.
 */
package com.kuaishou.biz_account.api.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IsUseBLoginComponent constructor(
  @SerializedName("result")
  val result: Int = 0,
  @SerializedName("error_msg")
  val errorMsg: String = ""
) : Serializable
