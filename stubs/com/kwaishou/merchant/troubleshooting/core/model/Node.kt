// Stand-in for the troubleshooting SDK's node model: one step of a page's load chain that logs attach to.
package com.kwaishou.merchant.troubleshooting.core.model

import java.util.UUID

open class Node(val name: String?, val belong: String?,
                /** Unique id logs and child nodes refer to. */
                val id: String = UUID.randomUUID().toString()) {

    /** Null until a log marks the node. */
    var state: State? = null

    /** Labels that tag the node in the troubleshooting view, in the order added. */
    val labels: MutableList<String> = mutableListOf()

    /** Adds a label; null or empty labels are ignored. */
    fun addLabel(label: String?) {
        if (!label.isNullOrEmpty()) {
            labels.add(label)
        }
    }
}
