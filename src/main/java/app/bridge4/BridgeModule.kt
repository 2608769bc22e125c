/*
 * Marks a bridge module, which must expose a name.
 */
package app.bridge4

interface BridgeModule {
    val name: String
}
