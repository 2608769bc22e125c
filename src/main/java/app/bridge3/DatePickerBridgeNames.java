package app.bridge3;

/** Name the bridge module is registered under. */
public final class DatePickerBridgeNames {
    public static final String NAME = "datePicker";

    private DatePickerBridgeNames() {
    }

    public static String getBridgeName(Object module) {
        return NAME;
    }
}
