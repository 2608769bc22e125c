package com.kwai.yoda.offline

/**
 * Told by [OfflinePackageHandler] when its package data changes: a match info or request info
 * was saved or removed (by hyId), the cached infos were loaded, or a package-info request began.
 */
interface OfflinePackageHandlerListener {
    fun onMatchInfoUpdated(hyId: String)

    fun onRequestInfoUpdated(hyId: String)

    fun onCacheInit()

    fun onStartRequestNetInfo()
}
