/*
 * Trims surrounding whitespace, then requires the whole string to be 1 followed by exactly ten
 * digits, so a country-code prefix fails.
 */
package util;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/** Checks mainland China mobile numbers (11 digits starting with 1). */
public final class PhoneMaskUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneMaskUtils() {
    }

    public static boolean isValidMobile(@Nullable String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
