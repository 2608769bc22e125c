/*
 * Holds the Gson-mapped logging switches: a summary flag that is on by default, and per-name
 * native batch flags that the lookup treats as off when they are missing.
 */
package com.kwai.yoda.session.logger

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

class LoggerSwitch {
  @SerializedName("summary")
  var summary = true

  @SerializedName("native_batch")
  var nativeBatch: MutableMap<String, Boolean> = ConcurrentHashMap()
    private set

  /**
   * The null check comes first because a lookup on the default ConcurrentHashMap with a null key
   * throws.
   */
  fun isNativeBatchEnabled(name: String?): Boolean {
    return if (name != null) {
      this.nativeBatch[name] ?: false
    } else {
      false
    }
  }

  // Short names the session logger calls these by.
  fun a(): Map<String, Boolean> = nativeBatch

  fun b(): Boolean = summary

  fun c(name: String?): Boolean = isNativeBatchEnabled(name)
}
