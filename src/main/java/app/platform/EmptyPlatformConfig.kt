/*
 * PlatformConfig that returns no platform items and an empty version map for every platform type.
 */
package app.platform

import app.collections2.MapUtils
import com.kwai.kxb.PlatformType
import platform.MediaSourceManager

class EmptyPlatformConfig : PlatformConfig {
    override fun getPlatformItems(platformType: PlatformType) = listOf<MediaSourceManager>()

    override fun getVersionMap(platformType: PlatformType) = MapUtils.emptyMap<String, Int>()
}
