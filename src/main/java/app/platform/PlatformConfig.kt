/*
 * Per-platform-type configuration: a list of media source managers and a string-keyed integer
 * version map.
 */
package app.platform

import com.kwai.kxb.PlatformType
import platform.MediaSourceManager

interface PlatformConfig {
    fun getPlatformItems(platformType: PlatformType): List<MediaSourceManager>

    fun getVersionMap(platformType: PlatformType): Map<String, Int>
}
