/*
 * Holds widget theme values: top and bottom insets, scale, clickable and enabled flags, and two
 * colours. These are read from the styled attributes of a theme that is looked up by this class's
 * name. The class also holds fixed ids for the default style attribute, background and icon. A
 * shared instance is created lazily when DefaultHolder is first loaded and is returned by
 * getDefault. The constructor finds the theme id and immediately calls loadAttributes; the getters
 * only return the stored fields.
 */
package app.widget.theme;

import android.content.res.TypedArray;

import androidx.annotation.DrawableRes;

import app.resource2.ResourceUtils;

import com.kwai.library.widget.protocol.WidgetThemeManager;
import com.kwai.robust.PatchProxy;

/**
 * 小部件默认主题属性实现（单例）
 */
public class ThemeAttributes {


    /**
     * Before loading, these fields hold Java defaults of 0 and false, while scale starts at 1.
     * Each value also serves as the fallback when the theme leaves its attribute unset.
     */
    public int topInset;
    public int bottomInset;
    public float scale = 1f;
    public boolean clickable;
    public boolean enabled;
    public int primaryColor;
    public int secondaryColor;

    public final int defaultStyleAttr = ThemeAttrIds.defaultStyleAttr;
    @DrawableRes
    public final int defaultBackgroundRes = DrawableResIds.defaultBackgroundRes;
    @DrawableRes
    public final int defaultIconRes = DrawableResIds.defaultIconRes;
    /**
     * Set once in the constructor from WidgetThemeManager; a value of -1 makes loadAttributes
     * return early and leaves every field at its default.
     */
    public final int themeId;

    public static class DefaultHolder {
        public static ThemeAttributes instance = new ThemeAttributes();
    }

    public static ThemeAttributes getDefault() {
        return DefaultHolder.instance;
    }

    public ThemeAttributes() {
        themeId = WidgetThemeManager.INSTANCE.findThemeId(ThemeAttributes.class.getName());
        loadAttributes();
    }

    public int getDefaultStyleAttr() {
        return defaultStyleAttr;
    }

    public int getBackgroundRes() {
        return defaultBackgroundRes;
    }

    public int getIconRes() {
        return defaultIconRes;
    }

    public int getBottomInset() {
        return bottomInset;
    }

    public int getTopInset() {
        return topInset;
    }

    public float getScale() {
        return scale;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public final void loadAttributes() {
        // When PatchProxy handles key "1", no attributes are read.
        if (PatchProxy.applyVoid((Object)null, this, ThemeAttributes.class, "1")) {
            return;
        }
        if (themeId == -1) {
            return;
        }
        // Reads the attributes listed in ThemeStyleable.styleableAttrs from the theme. Each read
        // uses the current field as its default, so scale stays 1 when the theme has no scale
        // attribute.
        TypedArray a = ResourceUtils.getContext().obtainStyledAttributes(themeId, ThemeStyleable.styleableAttrs);
        topInset = a.getDimensionPixelOffset(ThemeStyleable.topInsetAttr, topInset);
        bottomInset = a.getDimensionPixelOffset(ThemeStyleable.bottomInsetAttr, bottomInset);
        scale = a.getFloat(ThemeStyleable.scaleAttr, scale);
        clickable = a.getBoolean(ThemeStyleable.clickableAttr, clickable);
        enabled = a.getBoolean(ThemeStyleable.enabledAttr, enabled);
        primaryColor = a.getColor(ThemeStyleable.primaryColorAttr, primaryColor);
        secondaryColor = a.getColor(ThemeStyleable.secondaryColorAttr, secondaryColor);
        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // line.
        a.recycle();
    }

}
