/*
 * Defines two page types, each paired with a lowercase string value.
 */
package com.kuaishou.biz_account.login.inner

/**
 * options:  poseidon ,common
 */
enum class PageType (val value: String) {
    POSEIDON("poseidon"),
    COMMON("common")
}
