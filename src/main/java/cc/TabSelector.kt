package cc

import com.google.android.material.tabs.TabLayout

/** Selects a tab of the main page's bottom navigation. */
object TabSelector {

    /** Selects the tab in the layout; null, or a tab of another layout, changes nothing. */
    @JvmStatic
    fun select(tabLayout: TabLayout, tab: TabLayout.Tab?) {
        if (tab == null || tab.parent !== tabLayout || tab.isSelected) {
            return
        }
        tabLayout.selectTab(tab)
    }
}
