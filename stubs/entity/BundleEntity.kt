// Kxb bundle SDK (outside code): its bundle entity, which the app's bundle storage defines as bundle.BundleEntity.
package entity

typealias BundleEntity = bundle.BundleEntity
