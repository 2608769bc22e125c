/*
 * Holds three string-keyed maps of component nodes and key nodes, each wrapped by
 * Collections.synchronizedMap. Single calls are synchronized, but iterating a map requires holding
 * its lock.
 */
package app.troubleshoot.log

import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode
import com.kwaishou.merchant.troubleshooting.core.model.KeyNode
import java.util.Collections

class TroubleshootStore {

    val componentNodes = Collections.synchronizedMap(mutableMapOf<String, ComponentNode>())

    val keyNodes: MutableMap<String, KeyNode> = Collections.synchronizedMap(mutableMapOf())

    val keyNodeIndex: MutableMap<String, KeyNode> = Collections.synchronizedMap(mutableMapOf())
}
