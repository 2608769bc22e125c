/*
 * Host-supplied hooks that PreloadManager forwards to for URL mapping, configs, enable checks,
 * task posting, tracking and exception reporting.
 */
package cdn.preload

import com.velbeno.gifshow.widget.cdn.DesignCDNDataTrack

interface PreloadCallback {
    fun mapUrl(url: String): String
    fun getConfigs(): Array<PreloadConfig2>
    fun isPreloadEnabled(): Boolean
    fun post(run: Runnable)
    fun reportTrack(design: DesignCDNDataTrack)
    fun handleException(e: Exception)
}
