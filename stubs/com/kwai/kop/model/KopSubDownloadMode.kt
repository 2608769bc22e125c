// KOP runtime (outside code): when a sub-bundle of a bundle is downloaded. ON_DEMAND: when the page
// first asks for it.
package com.kwai.kop.model

enum class KopSubDownloadMode {
    ON_DEMAND,
}
