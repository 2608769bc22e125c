// Yoda web container (outside code): its error type, named by a code such as "PARAMETER_ERROR" or "UNZIP_ERROR".
package com.kwai.yoda

class YodaError @JvmOverloads constructor(
    val code: String,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message ?: code, cause) {

    /** The result type an update report gives this error: its code, or "OTHER" when the code is empty. */
    fun toResultType(): String = code.ifEmpty { "OTHER" }
}
