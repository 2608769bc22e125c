/*
 * Patch outcome reasons. Logs record the ordinal, so NO_ZIP is 3 and NO_DIFF is 4, and reordering
 * entries changes every reported code.
 */
package com.kwai.yoda.offline.log

/**
 * 是否支持增量升级
 */
enum class NotPatchCodeEnum (val errMsg: String?) {
    // 增量结果
    IS_PATCH(null),
    NOT_PATCH("package type is full"),

    NO_KDIFF("KDiff not initialized"),

    NO_ZIP("no zip"),
    NO_DIFF("no diff"),
    NO_URL("no url"),
    NO_DOWNLOADER("downloader not initialized"),

    PATCH_MD5_FAIL("patch md5 failed"),
    KDIFF_FAIL("KDiff failed"),
    RESULT_MD5_FAIL("res md5 failed"),

    DOWNLOAD_PATCH_FAIL("download patch failed")
}
