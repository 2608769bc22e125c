// Script-view SDK's bundle factory (outside code): makes a bundle handle for a bundle id.
package tkapi

/** Makes the handle of the bundle with the given id; null when there is none. */
interface TkBundleFactoryApi {
    fun createBundle(bundleId: String?): TkBundleApi?
}
