/*
 * Declares three tab callbacks whose default bodies do nothing, so implementers override only
 * those they need.
 */
package com.kuaishou.biz_misc.newcontainer

import com.google.android.material.tabs.TabLayout

interface OnNewTabSelectListener {

    fun onTabReleaseSelected(tab: TabLayout.Tab) {
        //empty
    }

    fun onTabSelect(tab: TabLayout.Tab) {
        //empty
    }

    fun onTabUnSelect(tab: TabLayout.Tab) {
        //empty
    }
}
