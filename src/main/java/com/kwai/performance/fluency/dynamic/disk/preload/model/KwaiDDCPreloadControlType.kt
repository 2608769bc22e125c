package com.kwai.performance.fluency.dynamic.disk.preload.model

/**
 * How a preload is controlled; the configs keep the int [value], not the constant.
 * Ineffective: no control list applies to the preload.
 */
enum class KwaiDDCPreloadControlType(val value: Int) {
    Ineffective(0)
}
