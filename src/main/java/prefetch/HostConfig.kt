/*
 * Mutable holder for host-related options. Each setter stores its argument and returns this, so
 * calls can be chained; every field starts null and nothing is checked. The fields are @JvmField,
 * so Java code can read and write them directly as well as through the getters. Only setHostList
 * and setHostsSource consult PatchProxy first and return its result when that result is not the
 * PatchProxyResult marker. These two setters also require non-null arguments, while the other
 * setters accept null.
 */
package prefetch

import app.net.common.LoadListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import provider.ValueProvider

class HostConfig {
  @JvmField
  var enabled: ValueProvider<Boolean>? = null

  @JvmField
  var fallbackEnabled: ValueProvider<Boolean>? = null

  @JvmField
  var handler: LoadListener? = null

  /**
   * A fixed host list, kept apart from hostsSource, which supplies a list through a ValueProvider;
   * nothing in this class chooses between them.
   */
  @JvmField
  var hostList: List<String>? = null

  @JvmField
  var hostsSource: ValueProvider<List<String>>? = null

  fun getEnabled(): ValueProvider<Boolean>? {
    return enabled
  }

  fun getFallbackEnabled(): ValueProvider<Boolean>? {
    return fallbackEnabled
  }

  fun getHandler(): LoadListener? {
    return handler
  }

  fun getHostList(): List<String>? {
    return hostList
  }

  fun getHostsSource(): ValueProvider<List<String>>? {
    return hostsSource
  }

  fun setEnabled(enabled: ValueProvider<Boolean>?): HostConfig {
    this.enabled = enabled
    return this
  }

  fun setFallbackEnabled(fallbackEnabled: ValueProvider<Boolean>?): HostConfig {
    this.fallbackEnabled = fallbackEnabled
    return this
  }

  fun setHandler(handler: LoadListener?): HostConfig {
    this.handler = handler
    return this
  }

  fun setHostList(hostList: List<String>): HostConfig {
    val obj = PatchProxy.applyOneRefs(hostList, this, HostConfig::class.java, "2")
    if (obj != PatchProxyResult::class.java) {
      return obj as HostConfig
    }
    this.hostList = hostList
    return this
  }

  fun setHostsSource(hostsSource: ValueProvider<List<String>>): HostConfig {
    val obj = PatchProxy.applyOneRefs(hostsSource, this, HostConfig::class.java, "1")
    if (obj != PatchProxyResult::class.java) {
      return obj as HostConfig
    }
    this.hostsSource = hostsSource
    return this
  }
}
