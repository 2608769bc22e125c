/*
 * Holds five mutable, nullable string parameter sets, each defaulting to empty.
 */
package share.report

data class ExtReportParams(
    var extTransientParams: String? = "",
    var extTokenStoreParams: String? = "",
    var extRecoParams: String? = "",
    var extPainterParams: String? = "",
    var extTokenPainterParams: String? = ""
)
