package com.velbeno.gifshow.widget.cdn

import android.net.Uri
import cdn.preload.PreloadManager
import java.io.File

/**
 * Where the preloaded design resources lie on disk: PreloadManager's preload folder, then the
 * provider prefix that the token starts with, the resource type and the preload host's package.
 */
object DesignPreloadManager {

    /**
     * The folder (ending in a separator) that holds the preloaded files of [resType] for [token]
     * from [preloadHost], or null while preloading is off or nothing was preloaded there.
     */
    @JvmStatic
    fun getPreloadDir(token: String, resType: String, preloadHost: String): String? {
        if (!PreloadManager.shouldPreload()) {
            return null
        }
        val root = PreloadManager.getPreloadDirPath() ?: return null
        val prefix = PreloadManager.configList
            .map { it.getPrefix() }
            .firstOrNull { it.isNotEmpty() && token.startsWith("${it}_") } ?: ""
        val uri = Uri.parse(preloadHost)
        val pack = (uri.lastPathSegment ?: uri.host ?: preloadHost).substringBeforeLast('.')
        if (pack.isEmpty()) {
            return null
        }
        val dir = File(File(File(root, prefix), resType), pack)
        return if (dir.isDirectory) dir.absolutePath + File.separator else null
    }
}
