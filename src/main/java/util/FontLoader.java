package util;

import app.context.AppContextHolder;
import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads font files from the app's assets once and keeps them. A font that cannot be loaded falls
 * back to the default typeface.
 */
public final class FontLoader {

    /** The digits font used for prices and counts. */
    public static final String DEFAULT_FONT = "alte-din.ttf";

    private static final Map<String, Typeface> CACHE = new ConcurrentHashMap<>();

    private FontLoader() {
    }

    @NonNull
    public static Typeface load(String assetName, @Nullable Context context) {
        Typeface cached = CACHE.get(assetName);
        if (cached != null) {
            return cached;
        }
        if (context == null) {
            return Typeface.DEFAULT;
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), assetName);
        } catch (RuntimeException e) {
            typeface = Typeface.DEFAULT;
        }
        CACHE.put(assetName, typeface);
        return typeface;
    }

    @NonNull
    public static Typeface getTypeface(String assetName, @Nullable Context context) {
        return load(assetName, context);
    }

    /** The digits font, loaded with the application context. */
    @NonNull
    public static Typeface getTypeface() {
        return load(DEFAULT_FONT, AppContextHolder.getContext());
    }
}
