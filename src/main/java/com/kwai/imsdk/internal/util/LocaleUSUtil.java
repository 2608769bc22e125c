package com.kwai.imsdk.internal.util;

import java.util.Locale;

/** Formats text with the US locale, so digits and separators do not depend on the device's. */
public final class LocaleUSUtil {
    private LocaleUSUtil() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
