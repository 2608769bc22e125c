/*
 * Holds one upload's chosen token, which may be null, and its status code.
 */
package app.merchant.upload

data class UploadResult(val token: String?, val code: Long)
