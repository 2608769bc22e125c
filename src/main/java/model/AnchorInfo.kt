package model

/**
 * Where a page scrolls to on open: the component [instanceId] (or list [position]), the request
 * [params] (JSON) and the toasts shown when the anchor is reached or not.
 */
class AnchorInfo {
    var instanceId: String? = null
    var successToast: String? = null
    var failToast: String? = null
    var params: String? = null
    var position: Int? = null
}
