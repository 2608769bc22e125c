package app.js.core

import node.NodeCounters

/** The element counters of a parse as the JSX node names them: the same counters as [NodeCounters]. */
object ElementCounter {
    /** Plain containers: view, Show and For. */
    @JvmStatic
    fun defaultCounter(): ThreadLocal<Int?> = NodeCounters.viewCount()

    @JvmStatic
    fun imageCounter(): ThreadLocal<Int?> = NodeCounters.imageCount()

    @JvmStatic
    fun textCounter(): ThreadLocal<Int?> = NodeCounters.textCount()
}
