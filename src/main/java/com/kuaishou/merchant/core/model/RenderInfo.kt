/*
 * Serializable wrapper holding a single non-null render URL string.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class RenderInfo(
    val renderUrl: String
): Serializable
