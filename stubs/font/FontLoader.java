// Stand-in for the font helper library: loads typefaces from the app's assets and keeps them.
package font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class FontLoader {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontLoader() {
    }

    /** The typeface in assets (tried as given, then under fonts/); null when there is none. */
    public static synchronized Typeface loadTypeface(String fileName, Context context) {
        Typeface cached = CACHE.get(fileName);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = null;
        for (String path : new String[]{fileName, "fonts/" + fileName}) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                break;
            } catch (RuntimeException e) {
                // not at this path
            }
        }
        if (typeface != null) {
            CACHE.put(fileName, typeface);
        }
        return typeface;
    }
}
