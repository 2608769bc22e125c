package model

/** A component's outer margins, in dp. */
class MarginInfo {
    var top: Int = 0
    var left: Int = 0
    var bottom: Int = 0
    var right: Int = 0
}
