/*
 * Builds a filled rectangle GradientDrawable from a colour and an optional radius style, both set
 * through chained calls.
 */
package selector;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.kuaishou.merchant.core.views.KwaiRadiusStyles;

/** Builds a solid rounded-rectangle background; {@link KwaiRadiusStyles#FULL} rounds the short side completely. */
public class DrawableBuilder {

    private int mSolidColor;
    private KwaiRadiusStyles mRadiusStyle;

    public DrawableBuilder solidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public DrawableBuilder radiusStyle(KwaiRadiusStyles style) {
        mRadiusStyle = style;
        return this;
    }

    public Drawable build() {
        // Copied into locals so the drawable keeps this call's values even if the builder is
        // changed and reused.
        final int color = mSolidColor;
        final KwaiRadiusStyles style = mRadiusStyle;
        GradientDrawable drawable = new GradientDrawable() {
            @Override
            protected void onBoundsChange(Rect r) {
                super.onBoundsChange(r);
                if (style == KwaiRadiusStyles.FULL) {
                    // The FULL radius depends on size, so it is set on each bounds change; for
                    // example, 200x60 bounds give radius 30, a pill.
                    setCornerRadius(Math.min(r.width(), r.height()) / 2f);
                }
            }
        };
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (style != null && style != KwaiRadiusStyles.FULL) {
            // Other styles get a fixed radius in pixels, radiusDp times the system density: 8 dp
            // at density 3 is 24 px. A null style keeps square corners.
            drawable.setCornerRadius(style.radiusDp * Resources.getSystem().getDisplayMetrics().density);
        }
        return drawable;
    }
}
