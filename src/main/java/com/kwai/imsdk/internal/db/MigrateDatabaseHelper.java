package com.kwai.imsdk.internal.db;

/**
 * Whether the message database was taken over from the older IM database; such a database skips
 * the step-by-step upgrades of old versions.
 */
public final class MigrateDatabaseHelper {
    private static volatile boolean sKimDataBaseMigrate;

    private MigrateDatabaseHelper() {
    }

    public static boolean isKimDataBaseMigrate() {
        return sKimDataBaseMigrate;
    }
}
