package model

/** A component's inner padding, in dp. */
class PaddingInfo {
    var top: Int = 0
    var left: Int = 0
    var bottom: Int = 0
    var right: Int = 0
}
