/*
 * Stores one static boolean; the INSTANCE accessors read and write it, so all instances share one
 * value.
 */
package app.evtalio;

public final class SwitchState {

    public static final SwitchState INSTANCE = new SwitchState();
    public static boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
