package app.bridge3;

/** Name the bridge module is registered under. */
public final class SystemBridgeNames {
    public static final String NAME = "system";

    private SystemBridgeNames() {
    }

    public static String getBridgeName(Object module) {
        return NAME;
    }
}
