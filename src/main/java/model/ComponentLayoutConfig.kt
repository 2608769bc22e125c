package model

/**
 * A component's layout, read from its style: margins, paddings, corner radii, the span it takes
 * in a grid, and the list switches (refresh, load more, preload, ceiling, footer).
 */
class ComponentLayoutConfig {
    var margin: MarginInfo? = null
    var padding: PaddingInfo? = null
    var spanPadding: PaddingInfo? = null
    var parentPadding: PaddingInfo? = null
    var radius: RadiusInfo? = null
    var span: Int? = null
    /** 1 when the item takes a whole row of a staggered grid; getStyle does not read it. */
    var fullSpan: Int? = null
    /** 1 when the item spans the row, so both side paddings stay as given; getStyle does not read it. */
    var spanType: Int? = null
    var enableRefresh: Int = 0
    var autoLoadMore: Boolean = false
    var preloadItemCount: Int = -1
    var ceiling: String? = null
    var allowMounting: Boolean = false
    var showShadow: Boolean = false
    var hideFooter: Boolean = false
}
