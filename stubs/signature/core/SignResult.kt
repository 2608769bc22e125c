// Outside code: one signature parameter produced by the request-signing library.
package signature.core

data class SignResult(
    val sigKey: String,
    val sigValue: String?,
    val sigSource: String
) {
    /** The parameter name to send. */
    fun getKey(): String = sigKey

    /** The parameter value to send. */
    fun getValue(): String? = sigValue
}
