/*
 * Matches a page record when its page id equals the id given at construction; records with any
 * other id are rejected.
 */
package com.kwai.performance.fluency.page.monitor.hybrid.dialog

import pagemodel.PageRecord

/**
 * 筛选页面id与[id]相同的记录
 */
internal class KrnDialogTrackerReportFilter(private val id: String) : (PageRecord) -> Boolean {
    override fun invoke(pageRecord: PageRecord): Boolean {
        return pageRecord.pageId == id
    }
}
