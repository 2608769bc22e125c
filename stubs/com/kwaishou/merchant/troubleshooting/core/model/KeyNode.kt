// Stand-in for the troubleshooting SDK's key node: a named step of a page's load chain.
package com.kwaishou.merchant.troubleshooting.core.model

class KeyNode(name: String?, belong: String?) : Node(name, belong)
