/*
 * Serializable Gson model pairing a task id with a reason string.
 */
package com.kwai.kxb.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HintInfo(
  @SerializedName("taskId")
  val taskId: Int,
  @SerializedName("reason")
  val reason: String
) : Serializable
