package com.kwai.kop

/**
 * Which bundle manager serves KOP bundles. The switch "kop_bundle_manager_type" stores the
 * ordinal, so the order must not change.
 */
enum class KopBundleManagerType {
    KXB,
    KSK
}
