/*
 * A sidebar entry tag: text is required, and both colors may be null.
 */
package com.kuaishou.biz_profile.sidebar.entry.model

import java.io.Serializable

data class TagModel(
    val text: String,
    val color: String?,
    val bgColor: String?
) : Serializable
