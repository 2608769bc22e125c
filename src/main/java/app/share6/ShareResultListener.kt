/*
 * Single-method callback reporting only whether a share succeeded.
 */
package app.share6

interface ShareResultListener {
    fun onResult(success: Boolean)
}
