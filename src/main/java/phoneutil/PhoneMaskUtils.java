package phoneutil;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/** Checks and masks mainland China mobile numbers (11 digits starting with 1). */
public final class PhoneMaskUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneMaskUtils() {
    }

    public static boolean isValidPhone(@Nullable String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** Hides the middle four digits: 13812345678 becomes 138****5678. Other input is returned as is. */
    public static String maskPhone(@Nullable String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
