// Stand-in for the troubleshooting SDK's component node: the node of one page component, keyed by the component's id.
package com.kwaishou.merchant.troubleshooting.core.model

class ComponentNode(componentId: String, val componentCode: String?) : Node(componentCode, null, componentId)
