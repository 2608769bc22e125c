/*
 * Draws a filled rounded rectangle or circle with a blurred drop shadow, using two paints over one
 * rectangle. The shadow paint carries a shadow layer with the given blur, offset and color, and
 * the fill paint draws the shape's color on top. setBounds must run before draw, because it
 * creates that rectangle, inset by the blur radius and shifted against the offset so the shadow
 * stays inside the bounds. ShadowDrawableBuilder gathers the same values and creates a new
 * drawable on each build.
 */
package com.kwai.library.widget.imageview.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShadowDrawable extends Drawable {
    public static final int SHAPE_RECTANGLE = 1;
    public static final int SHAPE_CIRCLE = 2;

    /**
     * Corner radius in pixels for SHAPE_RECTANGLE; for SHAPE_CIRCLE, draw overwrites it with half
     * the rectangle's height.
     */
    public int radius;
    public int blurRadius;
    public int dx;
    public int dy;
    public int color;
    public int shadowColor;
    public int alpha;
    public int shape;
    public Paint shadowPaint;
    public Paint fillPaint;

    public RectF shadowRect;

    public ShadowDrawable(@DrawableShape int shape, int radius, int color, int shadowColor, int alpha, int blurRadius, int dx, int dy) {
        this.shape = shape;
        this.radius = radius;
        this.blurRadius = blurRadius;
        this.dx = dx;
        this.dy = dy;
        this.alpha = alpha;
        this.shadowColor = shadowColor;
        this.color = color;

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(blurRadius, dx, dy, shadowColor);
        shadowPaint.setAlpha(this.alpha);
        // DST_ATOP is set only on the shadow paint; the fill paint draws with the default mode.
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(this.color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, ShadowDrawable.class, "2")) {
            return;
        }

        if (shape == SHAPE_CIRCLE) {
            // For example, a 90 by 80 rectangle gets radius 40, so its short sides become
            // half-circles; only equal width and height give a true circle.
            radius = (int) shadowRect.height() / 2;
        }

        // The shadow is drawn before the fill, so the fill covers the shape's interior and only
        // the blurred edge shows around it.
        canvas.drawRoundRect(shadowRect, radius, radius, shadowPaint);
        canvas.drawRoundRect(shadowRect, radius, radius, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.isSupport(ShadowDrawable.class) && PatchProxy.applyVoidOneRefs(alpha, this, ShadowDrawable.class, "3")) {
            return;
        }

        // Only the shadow paint changes; the fill keeps its own color and alpha. setColorFilter
        // below likewise affects only the shadow paint.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (PatchProxy.applyVoidOneRefs(colorFilter, this, ShadowDrawable.class, "4")) {
            return;
        }

        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the blurred edge is partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(ShadowDrawable.class) && PatchProxy.applyVoidFourRefs(left, top, right, bottom, this, ShadowDrawable.class, "1")) {
            return;
        }

        // After the bounds are stored, the rectangle is rebuilt. With bounds (0, 0, 200, 100),
        // blur 10, dx 0 and dy 4 it becomes (10, 6, 190, 86), so the shadow, shifted 4 down and
        // blurred by 10, ends at the bottom edge.
        super.setBounds(left, top, right, bottom);

        // 真实的矩形范围
        shadowRect = new RectF(left + blurRadius - dx,
                top + blurRadius - dy,
                right - blurRadius - dx, bottom - blurRadius - dy);
    }

    /**
     * Has source retention, so it only lets lint check the constructor's shape argument; the
     * builder's setShape takes an unchecked int.
     */
    @IntDef({SHAPE_CIRCLE, SHAPE_RECTANGLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawableShape {
    }

    /**
     * All fields default to 0, and shape 0 matches neither constant, so draw then uses the radius
     * as given, as it does for a rectangle. Each build reads the current values, so one builder
     * can make many independent drawables.
     */
    public static class ShadowDrawableBuilder {
        public int radius;
        public int blurRadius;
        public int dx;
        public int dy;
        public int color;
        public int shadowColor;
        public int alpha;
        public int shape;

        public ShadowDrawable build() {
            Object apply = PatchProxy.apply(null, this, ShadowDrawableBuilder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (ShadowDrawable) apply;
            }
            return new ShadowDrawable(shape, radius, color, shadowColor, alpha, blurRadius, dx, dy);
        }

        public ShadowDrawableBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public ShadowDrawableBuilder setDx(int dx) {
            this.dx = dx;
            return this;
        }

        public ShadowDrawableBuilder setDy(int dy) {
            this.dy = dy;
            return this;
        }

        /**
         * Sets the alpha that the constructor applies to the shadow paint.
         */
        public ShadowDrawableBuilder setAlpha2(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public ShadowDrawableBuilder setBlurRadius(int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        public ShadowDrawableBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowDrawableBuilder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShadowDrawableBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }
    }
}
