/*
 * Pairs three page kinds with fixed page-name strings, declared as top-level constants.
 */
package com.kuaishou.biz_misc.newcontainer.model

const val PRE_BUSINESS_PAGE = "NEWAPP_PRE_BUSINESS_PAGE"
const val MINE_PAGE = "NEWAPP_MINE_PAGE"
const val BUSINESS_PAGE = "NEWAPP_BUSINESS_PAGE"

/**
 * Example: MINE.pageName returns "NEWAPP_MINE_PAGE".
 */
enum class PageName(val pageName: String) {
    BUSINESS(BUSINESS_PAGE),
    PRE_BUSINESS(PRE_BUSINESS_PAGE),
    MINE(MINE_PAGE)
}
