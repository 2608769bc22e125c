// Stand-in for the bundle delivery SDK's model: how a bundle got onto the device.
package com.kwai.kop.model

/** How a bundle got onto the device: shipped with the app (preset) or downloaded (remote). */
enum class KopBundleSource {
    UNKNOWN,
    PRESET,
    REMOTE
}
