// Outside code (the IM SDK's utilities): string helpers.
package com.kwai.chat.sdk.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** The string, or "" for null. */
    public static String getStringNotNull(String value) {
        return value == null ? "" : value;
    }
}
