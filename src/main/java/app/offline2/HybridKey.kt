/*
 * Identifies a hybrid package by its hyId and integer version, which Gson maps from JSON fields of
 * the same names.
 */
package app.offline2

import com.google.gson.annotations.SerializedName

open class HybridKey {

  @SerializedName(value = "hyId")
  @JvmField
  var hyId: String = ""

  @SerializedName(value = "version")
  @JvmField
  var version: Int = 0


  constructor()

  constructor(hyId: String, version: Int) {
    this.hyId = hyId
    this.version = version
  }
}
