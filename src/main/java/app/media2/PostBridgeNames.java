/*
 * Supplies the bridge module name, returning PostBridgeModule.MODULE_NAME for any instance, null
 * included.
 */
package app.media2;

public final class PostBridgeNames {
    public static String getModuleName(PostBridgeModule instance) {
        return PostBridgeModule.MODULE_NAME;
    }
}
