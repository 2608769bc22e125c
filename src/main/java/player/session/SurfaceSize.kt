/*
 * Exposes a surface's width and height as read-only integers.
 */
package player.session

interface SurfaceSize {
    val width: Int
    val height: Int
}
