// Font helper of the app framework (outside code): loads typefaces from the app's assets once and keeps them.
package utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Typefaces from assets ("fonts/NAME" first, then "NAME"), cached by name; null when missing. */
public final class FontLoader {
    private static final Map<String, Typeface> CACHE = new ConcurrentHashMap<>();

    private FontLoader() {}

    public static Typeface load(String name, Context context) {
        if (name == null || context == null) {
            return null;
        }
        Typeface cached = CACHE.get(name);
        if (cached != null) {
            return cached;
        }
        Typeface tf = tryLoad(context, "fonts/" + name);
        if (tf == null) {
            tf = tryLoad(context, name);
        }
        if (tf != null) {
            CACHE.put(name, tf);
        }
        return tf;
    }

    public static Typeface loadTypeface(String name, Context context) {
        return load(name, context);
    }

    private static Typeface tryLoad(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
