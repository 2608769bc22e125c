package com.velbeno.plugin.tencent.map;

/**
 * Settings of the location managers: whether a request asks for one fix (true) or for fixes until
 * stopped.
 */
public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private volatile boolean singleLocation = true;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSingleLocation() {
        return singleLocation;
    }

    public void setSingleLocation(boolean singleLocation) {
        this.singleLocation = singleLocation;
    }
}
