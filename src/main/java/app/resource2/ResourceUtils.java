/*
 * Static helpers that resolve strings, plurals, colours, drawables and dimensions from one shared
 * Context, and build keyword-highlighted text. The Context is set by init, or on first use it is
 * found through ActivityThread.currentApplication by reflection. Every helper goes through
 * getContext, so a call made before any application exists throws IllegalStateException. Many
 * methods are aliases forwarding to getString, formatString, getColor, getDimensionPixelSize or
 * dpToPx, so they return identical results.
 */
package app.resource2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Reads the app's resources through the application context, so callers need no Context.
 */
public final class ResourceUtils {
    /**
     * Static, so whatever is stored here lives for the whole process. For that reason init keeps
     * the application context when one is available.
     */
    private static Context sContext;

    private ResourceUtils() {
    }

    /** Sets the context that every helper here reads; the application context is kept. */
    public static void init(@NonNull Context context) {
        Context app = context.getApplicationContext();
        // A later init call replaces the stored context, so the last call wins.
        sContext = app != null ? app : context;
    }

    @SuppressLint("PrivateApi")
    @NonNull
    public static Context getContext() {
        // The reflective lookup runs only while no context is stored. Once found, the application
        // is cached and the reflection is not repeated.
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    sContext = (Application) app;
                }
            } catch (ReflectiveOperationException ignored) {
                // no application yet
            }
            if (sContext == null) {
                // The method fails fast here rather than returning null, which would only surface
                // later as a NullPointerException inside a resource call.
                throw new IllegalStateException("ResourceUtils used before the application exists");
            }
        }
        return sContext;
    }

    @NonNull
    public static Resources getResources() {
        return getContext().getResources();
    }

    // strings

    @NonNull
    public static String getString(@StringRes int id) {
        return getResources().getString(id);
    }

    @NonNull
    public static String getString(@StringRes int id, Object... args) {
        // With no arguments, Java picks the one-parameter overload above, which returns the raw
        // string. There a "%%" stays as two characters, while formatString with an empty array
        // turns it into "%".
        return getResources().getString(id, args);
    }

    @NonNull
    public static String string(@StringRes int id) {
        return getString(id);
    }

    @NonNull
    public static String formatString(@StringRes int id, Object... args) {
        return getResources().getString(id, args);
    }

    @NonNull
    public static String getFormattedString(@StringRes int id, Object... args) {
        return formatString(id, args);
    }

    @NonNull
    public static String getFormatted(@StringRes int id, Object... args) {
        return formatString(id, args);
    }

    @NonNull
    public static String getStringWithArgs(@StringRes int id, Object... args) {
        return formatString(id, args);
    }

    /** The plural form for the count, with the count as its argument. */
    @NonNull
    public static String getQuantityString(@PluralsRes int id, int count) {
        // count is passed twice: once to choose the plural form and once as the format argument. A
        // pattern like "%d items" with count 3 therefore gives "3 items".
        return getResources().getQuantityString(id, count, count);
    }

    @NonNull
    public static String getPlural(@PluralsRes int id, int count) {
        return getQuantityString(id, count);
    }

    /** The text with every case-insensitive occurrence of the keyword in the given color. */
    @NonNull
    public static CharSequence highlight(@Nullable String text, @Nullable String keyword, int color) {
        if (text == null) {
            return "";
        }
        // Returning early for an empty keyword is needed. indexOfIgnoreCase would match an empty
        // key at the same position every time, and the loop would never end.
        if (TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        int index;
        while ((index = indexOfIgnoreCase(text, keyword, from)) >= 0) {
            // A new span object is created for each match because setting an existing span again
            // moves it instead of adding a second one.
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of a match, so matches never overlap. For "aaa"
            // with keyword "aa", only characters 0 to 2 are coloured: the next search starts at 2,
            // where a two-character window no longer fits.
            from = index + keyword.length();
        }
        return spannable;
    }

    private static int indexOfIgnoreCase(String text, String key, int from) {
        // The bound stops at the last window that fits inside the text. regionMatches with true
        // compares character by character, ignoring case, so each match spans exactly
        // keyword.length() characters.
        for (int i = from; i + key.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, key, 0, key.length())) {
                return i;
            }
        }
        return -1;
    }

    // colors and drawables

    public static int getColor(@ColorRes int id) {
        // The result is an ARGB colour value resolved through ContextCompat against the stored
        // context, not the id.
        return ContextCompat.getColor(getContext(), id);
    }

    public static int color(@ColorRes int id) {
        return getColor(id);
    }

    public static int getTextColor(@ColorRes int id) {
        return getColor(id);
    }

    public static ColorStateList colorStateList(@ColorRes int id) {
        return ContextCompat.getColorStateList(getContext(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        // ContextCompat.getDrawable is annotated nullable, so the result can be null.
        return ContextCompat.getDrawable(getContext(), id);
    }

    // dimensions

    /** The dimension in whole pixels, as item offsets and paddings take it. */
    public static int getDimension(@DimenRes int id) {
        // Same result as getDimensionPixelSize. The value is rounded to whole pixels, and a
        // non-zero size never becomes 0, so 0.4px comes back as 1.
        return getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelSize(@DimenRes int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public static int getDimenPixelSize(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimenPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimen(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int dimenPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int toPixels(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getPixelSize(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimenSize(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimenPixels(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    /**
     * Plain Math.round of the scaled value. At density 2.625, 3dp is 7.875px and becomes 8. Unlike
     * getDimensionPixelSize, a small value such as 0.1dp rounds to 0 here.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** A length in dp converted to pixels, kept as a float. */
    public static float convertDimension(float dp) {
        // Left unrounded for callers that take float sizes. At density 2, 1.5dp becomes 3.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        // Read from the stored context's display metrics on each call rather than cached.
        return getResources().getDisplayMetrics().widthPixels;
    }
}
