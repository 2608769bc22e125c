/*
 * Holds the list of sidebar entries, which may be null or absent.
 */
package com.kuaishou.biz_profile.sidebar.entry.model

import java.io.Serializable

data class SidebarResponse(
    val itemList: List<SidebarEntryModel>?
) : Serializable
