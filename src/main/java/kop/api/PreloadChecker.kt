/*
 * Single predicate that implementations use to allow or refuse a preload.
 */
package kop.api

import com.kwai.kop.model.KopPreloadSource

/**
 * 预加载检查接口。
 * 用于根据来源和路径决定是否允许预加载。
 */
interface PreloadChecker {
    fun canPreload(preloadSource: KopPreloadSource, path: String): Boolean
}
