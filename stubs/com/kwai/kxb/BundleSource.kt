// Bundle framework (outside code): where an installed bundle came from.
package com.kwai.kxb

enum class BundleSource {
    PRESET,
    REMOTE,
}
