package com.kuaishou.krn.instance;

/**
 * JS framework a KRN bundle is built for. Each framework runs on a base bundle of its own; the app
 * registers that bundle as a preset (asset "<bundleId>.png") at the preset version below.
 */
public enum JsFramework {
    REACT("core", 0, "0.0.0"),
    VUE("vue-core", 0, "0.0.0");

    private final String bundleId;
    private final int presetVersionCode;
    private final String presetVersion;

    JsFramework(String bundleId, int presetVersionCode, String presetVersion) {
        this.bundleId = bundleId;
        this.presetVersionCode = presetVersionCode;
        this.presetVersion = presetVersion;
    }

    /** Id of the framework's base bundle. */
    public String getBundleId() {
        return bundleId;
    }

    /** Version code of the base bundle that ships as a preset. */
    public int getPresetVersionCode() {
        return presetVersionCode;
    }

    /** Version name of the base bundle that ships as a preset. */
    public String getPresetVersion() {
        return presetVersion;
    }
}
