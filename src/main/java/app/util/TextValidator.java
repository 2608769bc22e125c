package app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Checks of text typed into forms. */
public final class TextValidator {
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final TextValidator DEFAULT = new TextValidator();

    private TextValidator() {}

    public static TextValidator getDefaultInstance() {
        return DEFAULT;
    }

    /** True for a mobile number (spaces and dashes ignored). */
    public static boolean isValidMobile(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return MOBILE.matcher(text.replaceAll("[\\s-]", "")).matches();
    }

    /** True for text that is not empty after trimming. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
