/*
 * Maps any SystemBridge to the fixed module name "system", ignoring its argument.
 */
package bridge2;

public final class SystemModule {
    public static String moduleName(SystemBridge systemBridge) {
        return "system";
    }
}
