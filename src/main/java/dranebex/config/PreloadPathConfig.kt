/*
 * Describes, per component, which dotted key paths to preload and the crop settings, with the
 * paths split once into segment lists for later lookups.
 */
package dranebex.config

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PreloadPathConfig {

  @SerializedName("componentName")
  lateinit var componentName: String

  @SerializedName("preloadKeyPath")
  lateinit var preloadKeyPath: String

  @SerializedName("preloadKeyPaths")
  lateinit var preloadKeyPaths: List<String>

  @SerializedName("cropWidth")
  var cropWidth: Int? = null

  @SerializedName("cropHeight")
  var cropHeight: Int? = null

  @SerializedName("cropStrategy")
  var cropStrategy: Int? = null

  var splitPaths: MutableList<List<String>>? = null

  /**
   * Runs only while splitPaths is null, so later calls keep the first result. A non-empty
   * preloadKeyPaths wins over preloadKeyPath. Example: data.items.cover becomes the list data,
   * items, cover.
   */
  fun initSplitPaths() {
    if (PatchProxy.applyVoid(null, this, PreloadPathConfig::class.java, "1")) return
    if (splitPaths == null) {
      splitPaths = mutableListOf()
      if (this::preloadKeyPaths.isInitialized && preloadKeyPaths.isNotEmpty()) {
        preloadKeyPaths.forEach { path ->
          splitPaths?.add(path.split("."))
        }
      } else if (this::preloadKeyPath.isInitialized) {
        splitPaths?.add(preloadKeyPath.split("."))
      }
    }
  }

  /**
   * This is false until initSplitPaths has run, and also false when neither path field was set.
   */
  fun hasSplitPaths(): Boolean {
    val result = PatchProxy.apply(null, this, PreloadPathConfig::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    return !splitPaths.isNullOrEmpty()
  }

}
