package com.velbeno.image.network;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Whether the CDN answered an image from its cache, as its X-Ks-Cache response header says; the
 * statistics keep it in lower case ("hit", "miss", "unknown").
 */
public enum CdnCacheType {
    HIT,
    MISS,
    UNKNOWN;

    /** HIT or MISS when the header value says so (in any case), else UNKNOWN (also for null). */
    public static CdnCacheType fromHeader(@Nullable String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String upper = value.toUpperCase(Locale.US);
        if (upper.contains(MISS.name())) {
            return MISS;
        }
        if (upper.contains(HIT.name())) {
            return HIT;
        }
        return UNKNOWN;
    }
}
