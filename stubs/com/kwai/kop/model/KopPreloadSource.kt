// KOP runtime (outside code): what started a bundle preload.
package com.kwai.kop.model

enum class KopPreloadSource {
    COLD_START,
    BACKGROUND,
    FOREGROUND,
    LOOP,
    PUSH,
    FOUR_TAB,
    NETWORK_CONNECT,
    TEST,
}
