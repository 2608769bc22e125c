// Stand-in for the shared text helper library: null-safe string checks, defaults and small formatters.
package com.velbeno.utility;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Same as {@link #isEmpty(CharSequence)}. */
    public static boolean k(@Nullable CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence text) {
        return isEmpty(text);
    }

    /** True when the text is null or only whitespace. */
    public static boolean l(@Nullable CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** True when the text ends with one of the suffixes, ignoring case. */
    public static boolean l(@Nullable String text, String... suffixes) {
        return endsWithAny(text, suffixes);
    }

    /** The extension of the file path without the dot, lower-cased; "" when it has none. */
    @NonNull
    public static String getFileExtension(@Nullable String path) {
        if (isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** Same as {@link #getFileExtension(String)}. */
    @NonNull
    public static String j(@Nullable String path) {
        return getFileExtension(path);
    }

    /** Same as {@link #l(CharSequence)}: null or only whitespace. */
    public static boolean isBlank(@Nullable CharSequence text) {
        return l(text);
    }

    public static boolean equals(@Nullable CharSequence a, @Nullable CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    /** Same as {@link #equals(CharSequence, CharSequence)}. */
    public static boolean h(@Nullable CharSequence a, @Nullable CharSequence b) {
        return equals(a, b);
    }

    @NonNull
    public static String emptyIfNull(@Nullable String text) {
        return text == null ? "" : text;
    }

    /** Same as {@link #emptyIfNull(String)}. */
    @NonNull
    public static String e(@Nullable String text) {
        return emptyIfNull(text);
    }

    @NonNull
    public static String nullToEmpty(@Nullable String text) {
        return emptyIfNull(text);
    }

    /** A device id or address with surrounding blanks removed, "" when absent. */
    @NonNull
    public static String sanitizeId(@Nullable String id) {
        return id == null ? "" : id.trim();
    }

    /** Same as {@link #sanitizeId(String)}. */
    @NonNull
    public static String o(@Nullable String id) {
        return sanitizeId(id);
    }

    /** The text trimmed, "" when null. */
    @NonNull
    public static String sanitize(@Nullable String text) {
        return text == null ? "" : text.trim();
    }

    @NonNull
    public static String defaultIfEmpty(@Nullable String text, @NonNull String fallback) {
        return isEmpty(text) ? fallback : text;
    }

    /** Same as {@link #defaultIfEmpty(String, String)}. */
    @NonNull
    public static String d(@Nullable String text, @NonNull String fallback) {
        return defaultIfEmpty(text, fallback);
    }

    public static String defaultIfNull(@Nullable String text, String fallback) {
        return text == null ? fallback : text;
    }

    public static String firstNotEmpty(String... texts) {
        if (texts == null) {
            return null;
        }
        for (String text : texts) {
            if (!isEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    public static boolean isDigitsOnly(@Nullable CharSequence text) {
        return !isEmpty(text) && android.text.TextUtils.isDigitsOnly(text);
    }

    public static boolean endsWithAny(@Nullable String text, String... suffixes) {
        if (text == null || suffixes == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.US);
        for (String suffix : suffixes) {
            if (suffix != null && lower.endsWith(suffix.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static String join(@NonNull CharSequence delimiter, @NonNull Iterable<?> items) {
        return android.text.TextUtils.join(delimiter, items);
    }

    @NonNull
    public static String valueOf(@Nullable Object value) {
        return String.valueOf(value);
    }

    /** The url with the query parameter key=value appended. */
    @NonNull
    public static String a(@NonNull String url, @NonNull String key, @Nullable String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, emptyIfNull(value)).build().toString();
    }

    /** The mime type guessed from the file extension of the path, "" when unknown. */
    @NonNull
    public static String getMimeType(@Nullable String path) {
        if (isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return "";
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            if (extension.equals("heic") || extension.equals("heif")) {
                return "image/" + extension;
            }
            return "";
        }
        return type;
    }

    /** A local path as a file:// uri; other uris are kept. */
    @NonNull
    public static String formatPath(@Nullable String path) {
        if (isEmpty(path)) {
            return "";
        }
        if (path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    /** True when value equals one of the candidates, ignoring case; false for a null value. */
    public static boolean matchesAny(@Nullable String value, String... candidates) {
        if (value == null || candidates == null) {
            return false;
        }
        for (String candidate : candidates) {
            if (value.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }

    /** The text the input holds, or "" when it holds none. */
    public static CharSequence getInputText(@Nullable android.widget.TextView input) {
        if (input == null || input.getText() == null) {
            return "";
        }
        return input.getText();
    }
}
