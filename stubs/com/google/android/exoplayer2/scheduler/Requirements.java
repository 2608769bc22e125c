// Outside code: the media player library's conditions (network, charging, idle...) that downloads wait for, as flags.
package com.google.android.exoplayer2.scheduler;

public final class Requirements {

    public static final int NETWORK = 1;
    public static final int NETWORK_UNMETERED = 1 << 1;
    public static final int DEVICE_IDLE = 1 << 2;
    public static final int DEVICE_CHARGING = 1 << 3;
    public static final int DEVICE_STORAGE_NOT_LOW = 1 << 4;

    private final int requirements;

    public Requirements(int requirements) {
        this.requirements = requirements;
    }
}
