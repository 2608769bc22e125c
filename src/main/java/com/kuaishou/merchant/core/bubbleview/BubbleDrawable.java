/*
 * Draws a filled bubble made of a rounded rectangle and a triangular arrow, all inside a fixed
 * rect given to the Builder. The Builder gathers size, corner radius, arrow geometry, location and
 * colour. build() refuses a missing rect, and the private constructor copies the values and builds
 * the Path once. draw() only fills that prepared path, so the shape is fixed at construction and
 * does not follow the bounds passed to setBounds; the intrinsic size comes from the rect.
 */
package com.kuaishou.merchant.core.bubbleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of a bubble: a rounded rect filled with one colour and a triangular arrow on one
 * side. The arrow sits at arrowPosition along its side, or in the middle when arrowCenter is set.
 */
public class BubbleDrawable extends Drawable {

    /**
     * Each location carries a fixed int, so it can be read from an integer attribute and written
     * back through getIntValue.
     */
    public enum ArrowLocation {
        LEFT(0), RIGHT(1), TOP(2), BOTTOM(3);

        private final int value;

        ArrowLocation(int value) {
            this.value = value;
        }

        /** The location with the given attribute value; unknown values give LEFT. */
        public static ArrowLocation mapIntToValue(int value) {
            for (ArrowLocation location : values()) {
                if (location.value == value) {
                    return location;
                }
            }
            return LEFT;
        }

        public int getIntValue() {
            return value;
        }
    }

    public enum BubbleType {
        COLOR, BITMAP
    }

    private final RectF rect;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrowWidth;
    private final float angle;
    private final float arrowHeight;
    private final float arrowPosition;
    private final boolean arrowCenter;
    private final ArrowLocation arrowLocation;

    private BubbleDrawable(Builder builder) {
        this.rect = builder.rect != null ? builder.rect : new RectF();
        this.arrowWidth = builder.arrowWidth;
        this.angle = builder.angle;
        this.arrowHeight = builder.arrowHeight;
        this.arrowPosition = builder.arrowPosition;
        this.arrowCenter = builder.arrowCenter;
        this.arrowLocation = builder.arrowLocation != null ? builder.arrowLocation : ArrowLocation.LEFT;
        paint.setColor(builder.bubbleColor);
        paint.setStyle(Paint.Style.FILL);
        buildPath();
    }

    private void buildPath() {
        path.reset();
        // The body is a copy of rect pulled in by the arrow's depth on the arrow side, so the
        // arrow's tip lands on the rect edge and the whole bubble fits inside rect; for rect
        // 0,0,200,100 with a LEFT arrow 25 deep the body starts at x 25.
        RectF body = new RectF(rect);
        switch (arrowLocation) {
            case LEFT:
                body.left += arrowWidth;
                break;
            case RIGHT:
                body.right -= arrowWidth;
                break;
            case TOP:
                body.top += arrowHeight;
                break;
            case BOTTOM:
            default:
                body.bottom -= arrowHeight;
                break;
        }
        // angle is used as the corner radius in both directions.
        path.addRoundRect(body, angle, angle, Path.Direction.CW);
        if (arrowLocation == ArrowLocation.LEFT || arrowLocation == ArrowLocation.RIGHT) {
            // The arrow points sideways: arrowWidth is its depth and arrowHeight its base.
            float top = arrowCenter ? (body.top + body.bottom - arrowHeight) / 2 : body.top + arrowPosition;
            // Example for rect 0,0,200,100, LEFT, arrowHeight 25, arrowPosition 50: the base runs
            // from (25,50) to (25,75) and the tip is at (0,62.5); with arrowCenter the top is
            // (0+100-25)/2 = 37.5, so the arrow is centred on y 50.
            float baseX = arrowLocation == ArrowLocation.LEFT ? body.left : body.right;
            float tipX = arrowLocation == ArrowLocation.LEFT ? rect.left : rect.right;
            path.moveTo(baseX, top);
            path.lineTo(tipX, top + arrowHeight / 2);
            path.lineTo(baseX, top + arrowHeight);
        } else {
            // The arrow points up or down: arrowWidth is its base and arrowHeight its depth.
            float left = arrowCenter ? (body.left + body.right - arrowWidth) / 2 : body.left + arrowPosition;
            // TOP puts the base on the body's top and the tip on rect.top; BOTTOM uses the
            // bottoms, where the body already left room for the arrow.
            float baseY = arrowLocation == ArrowLocation.TOP ? body.top : body.bottom;
            float tipY = arrowLocation == ArrowLocation.TOP ? rect.top : rect.bottom;
            path.moveTo(left, baseY);
            path.lineTo(left + arrowWidth / 2, tipY);
            path.lineTo(left + arrowWidth, baseY);
        }
        // Closing makes the triangle a separate filled contour next to the rounded rect in the
        // same path.
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter act on the single paint, so they apply to the whole shape.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the area around the rounded corners and beside the arrow is left
        // undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Truncated to int, so a rect 200.6 wide reports 200.
        return (int) rect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) rect.height();
    }

    public static class Builder {
        public static final float DEFAULT_ARROW_WIDTH = 25;
        public static final float DEFAULT_ANGLE = 20;
        public static final float DEFAULT_ARROW_HEIGHT = 25;
        /**
         * The defaults are used directly as pixel coordinates, with no density scaling.
         */
        public static final float DEFAULT_ARROW_POSITION = 50;
        public static final int DEFAULT_BUBBLE_COLOR = Color.RED;

        private RectF rect;
        private float arrowWidth = DEFAULT_ARROW_WIDTH;
        private float angle = DEFAULT_ANGLE;
        private float arrowHeight = DEFAULT_ARROW_HEIGHT;
        private float arrowPosition = DEFAULT_ARROW_POSITION;
        private int bubbleColor = DEFAULT_BUBBLE_COLOR;
        private BubbleType bubbleType = BubbleType.COLOR;
        private ArrowLocation arrowLocation = ArrowLocation.LEFT;
        private boolean arrowCenter;

        public Builder rect(RectF rect) {
            this.rect = rect;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder angle(float angle) {
            this.angle = angle;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder arrowPosition(float arrowPosition) {
            this.arrowPosition = arrowPosition;
            return this;
        }

        public Builder bubbleColor(int bubbleColor) {
            this.bubbleColor = bubbleColor;
            // Setting a colour also switches the type back to COLOR.
            bubbleType(BubbleType.COLOR);
            return this;
        }

        public Builder bubbleType(BubbleType bubbleType) {
            this.bubbleType = bubbleType;
            return this;
        }

        public Builder arrowLocation(ArrowLocation arrowLocation) {
            this.arrowLocation = arrowLocation;
            return this;
        }

        public Builder arrowCenter(boolean arrowCenter) {
            this.arrowCenter = arrowCenter;
            return this;
        }

        public BubbleDrawable build() {
            if (rect == null) {
                // rect is required because all of the path geometry is measured from it.
                throw new IllegalArgumentException("BubbleDrawable Rect can not be null");
            }
            return new BubbleDrawable(this);
        }
    }
}
