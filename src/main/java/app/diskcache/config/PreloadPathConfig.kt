/*
 * Gson model listing the cache paths one preload path key covers; the list is empty when the JSON
 * omits it.
 */
package app.diskcache.config

import com.google.gson.annotations.SerializedName

/**
 * 预加载路径配置：一个 pathKey 覆盖的缓存路径。
 */
class PreloadPathConfig {
    @SerializedName("cachePaths")
    var cachePaths: List<String> = emptyList()
}
