package app.common;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/** Loads typefaces from the app's assets once and keeps them; a missing asset gives null. */
public final class FontLoader {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontLoader() {
    }

    @Nullable
    public static synchronized Typeface load(String assetName, Context context) {
        if (CACHE.containsKey(assetName)) {
            return CACHE.get(assetName);
        }
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), assetName);
        } catch (RuntimeException e) {
            // asset not shipped: callers fall back to the default typeface
        }
        CACHE.put(assetName, typeface);
        return typeface;
    }

    /** The asset's typeface, loaded as {@link #load} does. */
    @Nullable
    public static Typeface loadTypeface(String assetName, Context context) {
        return load(assetName, context);
    }
}
