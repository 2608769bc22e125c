/*
 * A callback that reports a selected position as an integer index.
 */
package app.bowl.component

interface PositionListener {
    fun onPositionSelected(position: Int)
}
