package model

/** One bundle version the update works on: the update's bundle config (bundle2.BundleConfig). */
typealias BundleConfig = bundle2.BundleConfig
