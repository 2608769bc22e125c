// Stand-in for the white-screen detection result: the captured image, how much of it matched a blank page, and the view-stack check.
package wsdmodel

class DetectResult2(
    val imageUrl: String?,
    val matchRatio: Double,
    val warning: Boolean,
    val detector: Any?,
    val viewStackResult: Pair<Map<String, Any>, Boolean>?
) {
    override fun toString(): String =
        "DetectResult2(imageUrl=$imageUrl, matchRatio=$matchRatio, warning=$warning, viewStackResult=$viewStackResult)"
}
