package com.kuaishou.merchant.core.model

import java.io.Serializable

/**
 * Identity of a resource slot on a page: its code, its type and a readable name.
 */
data class BaseInfo(
    val resourceCode: String,
    val resourceType: Int,
    val resourceName: String?
) : Serializable
