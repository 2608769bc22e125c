// Outside code (share kit): the callback a platform share API answers through once the other app returns.
package shareapi

/**
 * One call per share: exactly one of these ends it. onNotSupported means the platform API could
 * not take this kind of content at all.
 */
interface ShareResultListener {
    fun onFailed(errCode: Int?, errMsg: String?)

    fun onNotSupported()

    fun onCancel()

    fun onComplete(response: Any?)
}
