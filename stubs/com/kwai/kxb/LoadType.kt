// Bundle framework (outside code): where a bundle load may take the bundle from.
package com.kwai.kxb

enum class LoadType {
    /** The installed bundle when there is one, else a download. */
    LOCAL_FIRST,
}
