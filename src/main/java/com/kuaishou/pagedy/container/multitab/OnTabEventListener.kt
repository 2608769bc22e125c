package com.kuaishou.pagedy.container.multitab

/** Told about tab events that a multi-tab page sends from its script side. */
interface OnTabEventListener {
    /** The tab at [index] of the container instance [instanceId] was selected. */
    fun onTabSelected(index: Int, instanceId: String)

    /** The tab container is being mounted (true) or unmounted (false). */
    fun onTabMounting(isMounting: Boolean)
}
