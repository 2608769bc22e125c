package model

/** A component's corner radii, in dp (top, right, bottom, left as the style lists them). */
class RadiusInfo {
    var top: Int = 0
    var left: Int = 0
    var bottom: Int = 0
    var right: Int = 0
}
