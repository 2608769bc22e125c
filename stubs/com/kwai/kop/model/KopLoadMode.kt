// KOP runtime (outside code): where a bundle load may take the bundle from.
package com.kwai.kop.model

enum class KopLoadMode {
    LOCAL_ONLY,
    LOCAL_FIRST,
    REMOTE_FIRST,
    REMOTE_ONLY,
}
