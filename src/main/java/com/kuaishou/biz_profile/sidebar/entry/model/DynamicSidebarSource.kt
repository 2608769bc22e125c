/*
 * Supplies sidebar entries from SidebarRepository and substitutes the default provider's entries
 * whenever the repository returns anything other than a success.
 */
package com.kuaishou.biz_profile.sidebar.entry.model

import app.result.DefaultSidebarEntryProvider
import app.result.Result2 as LoadResult
import app.result.SidebarEntryProvider

/**
 * 动态侧边栏数据源
 * 通过 SidebarRepository 获取数据
 */
class DynamicSidebarSource(
    private val sidebarRepository: SidebarRepository
) : SidebarEntryProvider {

    override suspend fun loadEntries(): List<SidebarEntryModel>? {
        val result = sidebarRepository.getSidebarEntries()
        // Every non-success result reaches the else branch.
        return when (result) {
            is LoadResult.Success -> result.data
            else -> DefaultSidebarEntryProvider().loadEntries() // 失败时返回默认数据
        }
    }
}
