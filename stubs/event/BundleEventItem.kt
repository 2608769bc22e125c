// Kxb bundle SDK (outside code): a bundle handed to the bundle event listeners, a copy of the app's bundle.BundleEntity.
package event

typealias BundleEventItem = bundle.BundleEntity
