/*
 * Allows or rejects a method based on its non-null namespace and method name.
 */
package bridge.config

fun interface MethodFilter {
    fun isMethodAllowed(namespace: String, methodName: String): Boolean
}
