// Stand-in for the UI kit's shape-drawable builder: a rounded rectangle with fill and stroke.
package shape;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.kuaishou.merchant.core.views.KwaiRadiusStyles;

public class ShapeBuilder {
    private int solidColor;
    private int strokeColor;
    private float strokeWidthDp;
    private KwaiRadiusStyles radius;

    public ShapeBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public ShapeBuilder setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public ShapeBuilder setRadius(KwaiRadiusStyles radius) {
        this.radius = radius;
        return this;
    }

    /** Stroke width in dp. */
    public ShapeBuilder setStrokeWidth(float widthDp) {
        this.strokeWidthDp = widthDp;
        return this;
    }

    public Drawable build() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (strokeWidthDp > 0) {
            drawable.setStroke(Math.round(strokeWidthDp * density), strokeColor);
        }
        if (radius != null) {
            // FULL: a radius larger than any side is clamped to half the shorter side.
            drawable.setCornerRadius(radius.radiusDp < 0 ? 10000f : radius.radiusDp * density);
        }
        return drawable;
    }
}
