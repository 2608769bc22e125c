// Stand-in for the white-screen detector SDK's result callback: told the outcome of one detection.
package api

interface WsdCallback {
    /** [isWhite] is the verdict, [imagePath] the saved shot (empty when none), [grayValue] the measured share of blank pixels. */
    fun onResult(isWhite: Boolean, imagePath: String?, grayValue: Double)

    /** The detector's name for the verdict; it goes on to [onResult]. */
    fun onDetectResult(isWhite: Boolean, imagePath: String?, grayValue: Double) {
        onResult(isWhite, imagePath, grayValue)
    }

    /** Told when the detection of a view begins; nothing by default. */
    fun onDetectStart() {
    }

    /** Told when the detector gives a detection up; nothing by default. */
    fun onCancel(cancelMsg: String) {
    }

    fun onError(errorMsg: String)
}
