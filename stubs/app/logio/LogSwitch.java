// Outside code (the file logger's global switch): whether records are written to files at all.
package app.logio;

public final class LogSwitch {
    private static volatile boolean sEnabled = true;

    private LogSwitch() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
