/*
 * Carries a node key plus per-stage fields; reportShareLocalLog logs only the fields tied to that
 * key.
 */
package share.report

data class KsShareLocalLogKeyInfo(
    val nodeKey: String,

    val actionUrl: String? = null,

    val shareInitParams: String? = null,

    val shareInitResponseJson: String? = null,

    val extParams: String? = null,

    val shareAnyParams: String? = null,

    val shareAnyResponseJson: String? = null,

    val channelName: String? = null,

    val resultCode: Int? = 0,

    val throwable: Throwable? = null
)
