package app.config;

/** Feature switches of the bridges; the native date picker is on unless switched off. */
public final class ConfigSwitch {
    private static volatile boolean sDatePickerEnabled = true;

    private ConfigSwitch() {
    }

    public static boolean isDatePickerEnabled() {
        return sDatePickerEnabled;
    }
}
