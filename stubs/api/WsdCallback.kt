// Stand-in for the white-screen detector SDK's result callback: told the outcome of one detection.
package api

interface WsdCallback {
    /** [isWhite] is the verdict, [imagePath] the saved shot (empty when none), [grayValue] the measured share of blank pixels. */
    fun onDetectResult(isWhite: Boolean, imagePath: String?, grayValue: Double)

    fun onCancel(cancelMsg: String)

    fun onError(errorMsg: String)
}
