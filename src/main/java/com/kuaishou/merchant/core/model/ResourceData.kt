/*
 * Serializable resource entry: a mutable ArrayList of materials plus its base info.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class ResourceData(
        val materialDatas: ArrayList<MaterialData>,
        val baseInfo: BaseInfo): Serializable
