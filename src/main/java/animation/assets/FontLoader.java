/*
 * Loads Typeface objects from the fonts folder of a view's assets and caches them at two levels.
 * getTypeface first checks a cache keyed by family and style. On a miss it calls loadTypeface,
 * which uses a per-family cache or reads the asset file, and then applyStyle derives the styled
 * variant. Both maps and the shared key object are plain HashMaps with no locking.
 */
package animation.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import animmodel.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {

    /**
     * Set to the requested family and style before each cache lookup in getTypeface.
     */
    public final MutablePair<String> fontKey = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
    public final Map<String, Typeface> fontCache = new HashMap<>();
    @Nullable
    public animcore.MediaSourceBinder delegate;
    /**
     * Appended to the family name to form the asset file name; change it before the first load of
     * a family, because later loads of that family are answered from fontCache.
     */
    public String fileExtension = ".ttf";
    public final AssetManager assets;

    /**
     * Asset access exists only when the callback is a View; for any other callback, assets stays
     * null.
     */
    public FontLoader(Drawable.Callback callback, @Nullable animcore.MediaSourceBinder delegate) {
        if (!(callback instanceof View)) {
            assets = null;
        } else {
            final Context context = ((View) callback).getContext();
            assets = context.getAssets();
        }
    }

    /**
     * Returns the cached typeface for the family and style pair; otherwise it loads the base
     * family, applies the style and caches the result under that pair.
     */
    public Typeface getTypeface(String fontFamily, String style) {
        fontKey.set(fontFamily, style);
        Typeface typeface = typefaceCache.get(fontKey);
        if (typeface != null) return typeface;

        Typeface newTypeface = loadTypeface(fontFamily);
        newTypeface = applyStyle(newTypeface, style);
        typefaceCache.put(fontKey, newTypeface);
        return newTypeface;
    }

    /**
     * Maps the style text by substring: "BoldItalic" contains both words and gives BOLD_ITALIC,
     * "Bold" gives BOLD, and a style with neither, such as "Regular", gives NORMAL. Matching is
     * case-sensitive, so "bold" stays NORMAL.
     */
    public final Typeface applyStyle(Typeface typeface, String style) {
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int typefaceStyle = Typeface.NORMAL;
        if (italic && bold) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (italic) {
            typefaceStyle = Typeface.ITALIC;
        } else if (bold) {
            typefaceStyle = Typeface.BOLD;
        }
        // Reuses the given typeface when it already has the wanted style, so no new object is
        // created.
        if (typeface.getStyle() == typefaceStyle) {
            return typeface;
        } else {
            return Typeface.create(typeface, typefaceStyle);
        }
    }

    /**
     * Each family is read from assets once per loader; for family "Roboto" with the default
     * extension, the asset path is "fonts/Roboto.ttf".
     */
    public final Typeface loadTypeface(String fontFamily) {
        Typeface typeface = fontCache.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }
        String fullPath = "fonts/" + fontFamily + fileExtension;
        Typeface newTypeface = Typeface.createFromAsset(assets, fullPath);
        fontCache.put(fontFamily, newTypeface);
        return newTypeface;
    }

    public void setDelegate(@Nullable animcore.MediaSourceBinder delegate) {

    }
}
