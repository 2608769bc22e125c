package com.kuaishou.evroza.imagepreloader.processor.model

/**
 * An image to load before its page shows: its [url], the crop [rule] (the component it belongs to)
 * and the crop size and strategy to request it with (0 for none).
 */
data class PreloadImage(
    val url: String,
    val rule: String,
    val cropWidth: Int = 0,
    val cropHeight: Int = 0,
    val cropStrategy: Int = 0,
)
