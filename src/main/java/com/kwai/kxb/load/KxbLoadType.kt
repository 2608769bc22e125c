package com.kwai.kxb.load

/** Where a bundle load may take the bundle from, and in which order. */
enum class KxbLoadType {
    /** Installed bundles only. */
    LOCAL_ONLY,
    /** Installed first, the update server when none is installed. */
    LOCAL_FIRST,
    /** The update server first, installed when it has nothing. */
    REMOTE_FIRST,
    /** The update server only. */
    REMOTE_ONLY,
}
