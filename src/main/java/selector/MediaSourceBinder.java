/*
 * Builds a filled rectangle GradientDrawable from a colour and an optional radius style, set
 * through chained calls.
 */
package selector;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.kuaishou.merchant.core.views.KwaiRadiusStyles;

/** Builds a rounded background of one solid colour. */
public class MediaSourceBinder {
    /**
     * Used for styles with a negative radiusDp; it is far beyond any view's size, so the corners
     * round as far as the shape allows.
     */
    private static final float FULL_RADIUS_PX = 10000f;

    private int solidColor;
    private KwaiRadiusStyles radiusStyle;

    public MediaSourceBinder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public MediaSourceBinder setRadiusStyle(KwaiRadiusStyles style) {
        this.radiusStyle = style;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (radiusStyle != null) {
            // A non-negative radiusDp is converted with the system density, so 4 dp at density 2.5
            // gives 10 px. A null style leaves square corners.
            drawable.setCornerRadius(radiusStyle.radiusDp < 0 ? FULL_RADIUS_PX
                    : radiusStyle.radiusDp * Resources.getSystem().getDisplayMetrics().density);
        }
        return drawable;
    }
}
