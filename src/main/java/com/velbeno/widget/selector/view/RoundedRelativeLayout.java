/*
 * dispatchDraw clips the children's drawing to a rounded rectangle rebuilt from the current size
 * on every draw. The setters only store a value and invalidate, so a change shows on the next
 * frame. The layout's own background is drawn before dispatchDraw and is not clipped.
 */
package com.velbeno.widget.selector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout whose content is clipped to rounded corners, on all sides or only some. */
public class RoundedRelativeLayout extends RelativeLayout {

    /** Which corners are rounded. */
    public enum RadiusDirection {
        ALL,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private RadiusDirection radiusDirection = RadiusDirection.ALL;

    public RoundedRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setRadiusDirection(RadiusDirection direction) {
        // Null resets to ALL.
        radiusDirection = direction == null ? RadiusDirection.ALL : direction;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero or negative radius draws the children unclipped and skips building the path.
        if (cornerRadius <= 0f) {
            super.dispatchDraw(canvas);
            return;
        }
        float r = cornerRadius;
        // A corner is rounded when the direction covers it: TOP rounds top-left and top-right,
        // LEFT rounds top-left and bottom-left, and ALL rounds all four.
        boolean tl = radiusDirection == RadiusDirection.ALL || radiusDirection == RadiusDirection.TOP
                || radiusDirection == RadiusDirection.LEFT;
        boolean tr = radiusDirection == RadiusDirection.ALL || radiusDirection == RadiusDirection.TOP
                || radiusDirection == RadiusDirection.RIGHT;
        boolean br = radiusDirection == RadiusDirection.ALL || radiusDirection == RadiusDirection.BOTTOM
                || radiusDirection == RadiusDirection.RIGHT;
        boolean bl = radiusDirection == RadiusDirection.ALL || radiusDirection == RadiusDirection.BOTTOM
                || radiusDirection == RadiusDirection.LEFT;
        // addRoundRect takes x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left; BOTTOM with r 12 gives {0,0,0,0,12,12,12,12}.
        float[] radii = {
                tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0,
                br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0
        };
        // The bounds come from the current width and height, so size changes need no extra hook.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Saving and then restoring to the saved count drops the clip again, so it does not reach
        // anything drawn after the children.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    /** Same as {@link #setCornerRadius(float)} for a whole-pixel radius. */
    public void setCornerRadius(int radius) {
        // The int radius is widened to float, so both overloads store the same value.
        setCornerRadius((float) radius);
    }
}
