// KOP runtime (outside code): the priority of a bundle download.
package com.kwai.kop.model

enum class KopDownloadPriority {
    HIGH,
    MIDDLE,
    LOW,
}
