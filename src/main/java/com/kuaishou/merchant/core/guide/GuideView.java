/*
 * Paints a dark mask over its whole area in onDraw, then erases a hole of the chosen shape from
 * it. setShape and setHole store the shape, or the rect with its corner radius, and invalidate.
 * Children are drawn after onDraw, so they sit above the mask.
 */
package com.kuaishou.merchant.core.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A dimmed overlay that leaves a hole (circle, ellipse or rectangle) over the view it explains. */
public class GuideView extends FrameLayout {
    public enum MyShape {
        CIRCULAR,
        ELLIPSE,
        RECTANGULAR
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private MyShape shape = MyShape.RECTANGULAR;
    private float cornerRadius;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; this turns it back on.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so CLEAR erases only this view's mask
        // and the content beneath shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setShape(MyShape shape) {
        this.shape = shape == null ? MyShape.RECTANGULAR : shape;
        invalidate();
    }

    public MyShape getShape() {
        return shape;
    }

    /** The area left clear, in this view's coordinates. */
    public void setHole(float left, float top, float right, float bottom, float cornerRadius) {
        hole.set(left, top, right, bottom);
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // An empty hole, the state before setHole is called, leaves the full mask.
        if (hole.isEmpty()) {
            return;
        }
        switch (shape) {
            case CIRCULAR:
                // The radius is half the longer side: a 100×60 hole gives a circle of radius 50
                // around its centre.
                canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2f, holePaint);
                break;
            case ELLIPSE:
                canvas.drawOval(hole, holePaint);
                break;
            default:
                // RECTANGULAR, and any shape not matched above, uses a rounded rect with the
                // cornerRadius from setHole; 0 gives square corners.
                canvas.drawRoundRect(hole, cornerRadius, cornerRadius, holePaint);
                break;
        }
    }
}
