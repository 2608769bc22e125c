// Stand-in for the KOP (Kwai open platform) SDK's error record: code, sub-code and message of a failed call.
package com.kwai.kop.pecan.model

data class KskError(
    val code: Int,
    val subCode: Int,
    val message: String?,
) {
    companion object {
        @JvmStatic
        fun fromThrowable(code: Int, throwable: Throwable): KskError {
            return KskError(code, 0, throwable.message ?: throwable.javaClass.name)
        }
    }
}
