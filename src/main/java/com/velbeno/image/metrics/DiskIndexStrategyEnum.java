package com.velbeno.image.metrics;

/**
 * When the disk cache builds its index: while the app launches, once launching has finished, or
 * lazily on first use.
 */
public enum DiskIndexStrategyEnum {
    INDEX_WHEN_LAUNCH,
    INDEX_WHEN_LAUNCH_FINISHED,
    INDEX_LAZILY;

    /** The strategy whose name matches, ignoring case; the lazy one for anything else. */
    public static DiskIndexStrategyEnum fromName(String name) {
        if (name != null) {
            for (DiskIndexStrategyEnum value : values()) {
                if (value.name().equalsIgnoreCase(name)) {
                    return value;
                }
            }
        }
        return INDEX_LAZILY;
    }
}
