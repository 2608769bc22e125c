/*
 * Builds a GradientDrawable background from chained settings. It is either a solid colour or a
 * two-colour gradient along the chosen orientation, with one corner radius for all corners.
 */
package selector;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a background drawable: a solid colour or a top-to-bottom gradient, with rounded corners. */
public class SelectorBuilder {

    private int solidColor;
    private int[] gradientColors;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private float cornerRadius;

    public SelectorBuilder solid(int color) {
        this.solidColor = color;
        // Clears any earlier gradient, because build() uses the gradient whenever one is set.
        this.gradientColors = null;
        return this;
    }

    /** A gradient from the start colour (top) to the end colour (bottom). */
    public SelectorBuilder gradient(int startColor, int endColor) {
        // Does not reset solidColor; a later solid() call is the only way back to a plain fill.
        this.gradientColors = new int[]{startColor, endColor};
        return this;
    }

    public SelectorBuilder orientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectorBuilder radius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable;
        if (gradientColors != null) {
            drawable = new GradientDrawable(orientation, gradientColors);
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(solidColor);
        }
        // The radius is applied in pixels as given, with no density conversion; the default 0
        // leaves square corners.
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
