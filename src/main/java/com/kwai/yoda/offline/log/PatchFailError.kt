/*
 * Patch-step failure whose code is the enum ordinal and whose message reads like "no diff:101", or
 * just "no diff" when msg is empty.
 */
package com.kwai.yoda.offline.log

class PatchFailError(val errorType: NotPatchCodeEnum,
                     val msg: String = "",
                     cause: Throwable? = null): Exception(cause) {

    val errorCode = errorType.ordinal
    val errorMsg = if (msg.isEmpty()) errorType.errMsg else "${errorType.errMsg}:$msg"
}
