// Bundle store of the bundle SDK (outside code), under the package its resource checks import: the
// sub bundle record of bundledb.
package bundle.entity

typealias SubBundleEntity = bundledb.SubBundleEntity
