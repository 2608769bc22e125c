package com.kuaishou.evroza.imagepreloader.processor.model

/**
 * An image to load before its page shows: its url, the crop rule (the component it belongs to)
 * and the size and crop strategy to request it with (0 for none). It is the list's preload image
 * (com.kuaishou.pagedy...PreloadImage) under the preloader's package, so the crop rules can set its
 * width and height and either side's lists take it.
 */
class PreloadImage(
    url: String,
    rule: String,
    width: Int = 0,
    height: Int = 0,
    cropStrategy: Int = 0,
) : com.kuaishou.pagedy.imagepreloader.processor.model.PreloadImage(url, rule, width, height, cropStrategy)
