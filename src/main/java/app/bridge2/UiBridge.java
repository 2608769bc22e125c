package app.bridge2;

import app.bridge3.UiBridgeProvider;

/** The bridge module of native UI pieces (toasts, dialogs, loading) under its namespace "ui". */
public class UiBridge implements UiBridgeProvider {

    public static final String BRIDGE_NAME = "ui";

    @Override
    public String getBridgeName() {
        return BRIDGE_NAME;
    }
}
