/*
 * Relays plugin install-stage outcomes to one FileWatcherListener. Each notify method passes its
 * arguments on unchanged and does nothing until setListener has been called. A later setListener
 * replaces the earlier listener, so only the most recent one hears events.
 */
package app.plugin.watch

import com.kwai.plugin.dva.install.watcher.FileWatcherListener

class PluginFileWatcher {
  private var listener: FileWatcherListener? = null
  /**
   * ext defaults to an empty string so callers with no extra detail can leave it out.
   */
  fun notifyApkClear(pluginName: String, success: Boolean, ext: String = "") {
    listener?.onApkClear(pluginName, success, ext)
  }

  fun notifyPluginExtract(pluginName: String, success: Boolean) {
    listener?.onPluginExtract(pluginName, success)
  }

  fun notifyPluginFileVerify(pluginName: String, success: Boolean, exists: Boolean) {
    listener?.onPluginFileVerify(pluginName, success, exists)
  }

  fun notifyPluginInfoLoad(pluginName: String, success: Boolean) {
    listener?.onPluginInfoLoad(pluginName, success)
  }

  fun notifyPluginLoad(pluginName: String, success: Boolean) {
    listener?.onPluginLoad(pluginName, success)
  }

  fun setListener(listener: FileWatcherListener) {
    this.listener = listener
  }
}
