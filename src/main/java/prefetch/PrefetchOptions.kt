/*
 * Chainable options holder that groups a delay provider, HeaderRules and a HostConfig. The config
 * and hostConfig setters take non-null values, store them and return this, unless PatchProxy first
 * returns a result that is not the marker.
 */
package prefetch

import app.yoda.bridge.HeaderRules
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ValueProvider

class PrefetchOptions {
  /**
   * delay has no getter or setter here, so callers use the field directly, and it stays null until
   * they set it.
   */
  @JvmField
  var delay: ValueProvider<Long>? = null

  @JvmField
  var config: HeaderRules? = null

  @JvmField
  var hostConfig: HostConfig? = null

  fun getConfig(): HeaderRules? {
    return config
  }

  fun getHostConfig(): HostConfig? {
    return hostConfig
  }

  fun setConfig(config: HeaderRules): PrefetchOptions {
    val obj = PatchProxy.applyOneRefs(config, this, PrefetchOptions::class.java, "2")
    if (obj != PatchProxyResult::class.java) {
      return obj as PrefetchOptions
    }
    this.config = config
    return this
  }

  fun setHostConfig(hostConfig: HostConfig): PrefetchOptions {
    val obj = PatchProxy.applyOneRefs(hostConfig, this, PrefetchOptions::class.java, "1")
    if (obj != PatchProxyResult::class.java) {
      return obj as PrefetchOptions
    }
    this.hostConfig = hostConfig
    return this
  }
}
