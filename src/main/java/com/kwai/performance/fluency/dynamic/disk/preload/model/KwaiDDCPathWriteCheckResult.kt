package com.kwai.performance.fluency.dynamic.disk.preload.model

/**
 * The outcome of checking a preload's cache path for recent writes; the download data keeps the
 * int [value]. Default: the path was not checked.
 */
enum class KwaiDDCPathWriteCheckResult(val value: Int) {
    Default(0)
}
