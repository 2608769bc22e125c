/*
 * A tab's selected state, position and optional view.
 */
package tabs

import android.view.View

interface TabSlot {
    val isSelected: Boolean
    val position: Int
    val tabView: View?
}
