package tabs

import com.google.android.material.tabs.TabLayout

/** Helpers of the bottom navigation's tab layout. */
object TabUtils {

    /** Selects the tab in the layout; a null tab, or one of another layout, changes nothing. */
    @JvmStatic
    fun selectTab(tabLayout: TabLayout, tab: TabLayout.Tab?) {
        if (tab == null || tab.parent !== tabLayout) {
            return
        }
        if (!tab.isSelected) {
            tabLayout.selectTab(tab)
        }
    }
}
