// Kxb bundle SDK (outside code): its bundle entity, which the app's bundle storage defines as entity.BundleEntity.
package vl0

typealias BundleEntity = entity.BundleEntity
