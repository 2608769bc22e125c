package app.bridge

/** What one bridge call did, as the session log reports it. */
class BridgeInvokeRecord {
    var apiName: String? = null
    var namespace: String? = null
    var pageUrl: String? = null
    /** True when no bridge handled the call; null when that is not known. */
    var notHandled: Boolean? = null
    var resultCode: Int? = null
    var errorMsg: String? = null
    var extraInfo: Any? = null
    var params: String? = null
    var result: String? = null
}
