// Web dev-tool event (outside code): one event exchanged between the page and the dev-tool client.
package com.kwai.yoda.kernel.dev

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** An event for the dev-tool channel: its name, addressee and payload. */
class DevToolClientEvent @JvmOverloads constructor(
  @SerializedName("event") @JvmField var event: String = "",
  @SerializedName("to") @JvmField var target: TargetInfo? = null,
  @SerializedName("data") @JvmField var data: JsonElement? = null
)
