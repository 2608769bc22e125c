// Stand-in for the bundle delivery SDK's model: where a loaded bundle came from.
package com.kwai.kop.model

/** Where a loaded bundle came from: memory, the disk cache, or over the air (network). */
enum class KopBundleCacheType {
    UNKNOWN,
    MEMORY,
    DISK,
    AIR
}
