@file:JvmName("TabSelection")

package tabs

import com.google.android.material.tabs.TabLayout

/**
 * Makes the tab the selected one of this layout again (for example after a tab that only opens a
 * page was tapped); a null tab or a tab of another layout changes nothing.
 */
fun TabLayout.setOnTabSelectedListener(tab: TabLayout.Tab?) {
    if (tab == null || tab.parent !== this || tab.isSelected) {
        return
    }
    tab.select()
}

/** Same as [TabLayout.setOnTabSelectedListener], with the layout as first argument. */
@JvmName("selectTabOf")
fun setOnTabSelectedListener(tabLayout: TabLayout, tab: TabLayout.Tab?) {
    tabLayout.setOnTabSelectedListener(tab)
}
