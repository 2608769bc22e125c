/*
 * Global on/off flag held in a mutable static field and read through isEnabled.
 */
package app.page6;

public class SwitchHolder {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
