/*
 * Returns the fixed name "platform" for any argument, including null.
 */
package bridge2;

public final class PlatformModuleName {
    public static String getModuleName(PlatformBridge platform) {
        return "platform";
    }
}
