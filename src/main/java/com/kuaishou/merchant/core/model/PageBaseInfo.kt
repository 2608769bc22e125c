/*
 * Serializable page metadata with all six fields non-null; data class equality compares every
 * field.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class PageBaseInfo(
    val pageCode: String,
    val pageId: Int,
    val pagePhotoPage: String,
    val popEngine: String,
    val pageType: Int,
    val pageSource: Int
): Serializable
