// Pecan (KOP script kit) runtime (outside code): where an asset load takes the asset from: only the local copy, the local copy first, only the air (network) copy, or the air copy first.
package com.kwai.kop.pecan

enum class KskLoadMode {
    LOCAL_ONLY,
    LOCAL_FIRST,
    AIR_ONLY,
    AIR_FIRST,
}
