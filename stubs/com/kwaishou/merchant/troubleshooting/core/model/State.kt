// Stand-in for the troubleshooting SDK's node state: how the step of a node ended.
package com.kwaishou.merchant.troubleshooting.core.model

enum class State {
    SUCCESS,
    FAILED,
}
