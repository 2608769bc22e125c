/*
 * Serializable page payload: resource entries keyed by String, plus the page's base info.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class PageData(
    val resourceDatas: Map<String, ResourceData>,
    val pageBaseInfo: PageBaseInfo
): Serializable
