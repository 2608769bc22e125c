package com.kuaishou.evroza.container.widget

/** The multi-tab component's view, as the evroza container's code names it. */
typealias DynamicMultiTabsView = com.kuaishou.pagedy.container.widget.DynamicMultiTabsView
