/*
 * Callback contract for a share run's start, cancellation, error and completion.
 */
package share2

interface ShareListener {
    fun onError(errCode: Int?, errMsg: String?)
    fun onStart()
    fun onCancel()
    fun onComplete(result: Any? = null)
}
