package app.evroza.scroll

/**
 * Width and height of a view, in the units queryViewRect reports (dp).
 */
data class ViewSize(val width: Float, val height: Float)
