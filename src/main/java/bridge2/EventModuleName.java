/*
 * Returns the fixed name "event" for any argument, including null.
 */
package bridge2;

public final class EventModuleName {
    public static String getModuleName(EventBridge event) {
        return "event";
    }
}
