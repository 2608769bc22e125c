// Stand-in for the white-screen detection result: the captured image, how much of it matched a blank page, and the view-stack check.
package wsdmodel

import com.kwai.sdk.wsd.SolneTecDetector

class DetectResult2(
    val imageUrl: String?,
    val matchRatio: Double,
    val warning: Boolean,
    val detector: SolneTecDetector,
    val viewStackResult: Pair<Map<String, Any>, Boolean>?
) {
    /** Same value as [matchRatio]. */
    val threshold: Double
        get() = matchRatio

    /** Same value as [matchRatio]. */
    val result: Double
        get() = matchRatio

    /** Same value as [imageUrl]: the saved shot a later upload is keyed by. */
    val key: String?
        get() = imageUrl

    override fun toString(): String =
        "DetectResult2(imageUrl=$imageUrl, matchRatio=$matchRatio, warning=$warning, viewStackResult=$viewStackResult)"
}
