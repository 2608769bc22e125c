// Kxb bundle SDK (outside code): the bundle a load answers with, the app's bundle.BundleEntity.
package loadresult

typealias BundleEntity = bundle.BundleEntity
