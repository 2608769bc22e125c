/*
 * Serializable menu entry holding title, icons, badge settings and jump target; selected is its
 * only mutable field.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

/**
 * normalIcon, gifIcon and selected have defaults, so callers may leave them out.
 */
data class Menu(
    val menuCode: String,
    val title: String,
    val normalIcon: String = "",
    val selectedIcon: String?,
    val desc: String?,
    val children: List<String>,
    val pageCode: String,
    val badge: Boolean,
    val badgeKey: String?,
    val jumpUrl: String,
    val jumpType: Int,
    var selected: Boolean = false,
    val gifIcon: String = "",
    val guideGifIcon: String?,
    val titleSelectedColor: String?
) : Serializable {
}
