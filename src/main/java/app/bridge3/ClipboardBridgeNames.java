package app.bridge3;

/** Name the bridge module is registered under. */
public final class ClipboardBridgeNames {
    public static final String NAME = "clipboard";

    private ClipboardBridgeNames() {
    }

    public static String getBridgeName(Object module) {
        return NAME;
    }
}
