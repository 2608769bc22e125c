// Stand-in for the page engine's sheet-list target: a tab view that can stay on top (ceiling) of the list.
package sheetlist

import android.view.View

interface SheetListTarget {
    fun isCeilingEnabled(): Boolean?

    fun getCeilingView(): View?
}
