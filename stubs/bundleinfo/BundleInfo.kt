// Script engine's bundle info (outside code), under the package its Kotlin callers import: the same
// class as bundleapi.BundleInfo.
package bundleinfo

typealias BundleInfo = bundleapi.BundleInfo
