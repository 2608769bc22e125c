/*
 * Gson model of the preload people-list config: a map from crowd key to that crowd's white list
 * and black list.
 */
package app.diskcache.config

import com.google.gson.annotations.SerializedName

/**
 * 预加载人群名单配置：按人群 key 取白名单、黑名单（switch "AndroidDDCPreloadPeopleListConfig"）。
 */
class PeopleListConfigs {
    @SerializedName("items")
    var items: Map<String, PeopleListItem> = HashMap()

    class PeopleListItem {
        // Both lists default to empty, so a field absent from the JSON reads as an empty list.
        @SerializedName("whiteList")
        var whiteList: List<String> = emptyList()

        @SerializedName("blackList")
        var blackList: List<String> = emptyList()
    }
}
