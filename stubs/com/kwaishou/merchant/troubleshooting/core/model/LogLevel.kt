// Stand-in for the troubleshooting SDK's log levels, sent as numbers by the pages.
package com.kwaishou.merchant.troubleshooting.core.model

enum class LogLevel(val level: Int) {
    NORMAL(0),
    KEY(1),
    DETAIL(2),
}
