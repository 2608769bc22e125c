// Shadow container of the widget library: a frame that draws a blurred shadow behind its content.
package com.kwai.library.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KwaiShadowLayout extends FrameLayout {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mShadowBlur;
    private float mShadowDx;
    private float mShadowDy;
    private int mShadowColor = 0x33000000;
    private float mRadius;

    public KwaiShadowLayout(Context context) {
        this(context, null);
    }

    public KwaiShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwaiShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mShadowPaint.setColor(Color.TRANSPARENT);
    }

    public void setShadowBlur(float blur) {
        mShadowBlur = Math.max(0f, blur);
        invalidate();
    }

    public void setShadowDx(float dx) {
        mShadowDx = dx;
        invalidate();
    }

    public void setShadowDy(float dy) {
        mShadowDy = dy;
        invalidate();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mShadowBlur > 0f && getChildCount() > 0) {
            mShadowPaint.setShadowLayer(mShadowBlur, mShadowDx, mShadowDy, mShadowColor);
            mShadowPaint.setColor(Color.WHITE);
            for (int i = 0; i < getChildCount(); i++) {
                android.view.View child = getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                mRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(mRect, mRadius, mRadius, mShadowPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    /** Colour of the rounded background the shadow is cast from. */
    public void setBackgroundClr(int color) {
        setBackgroundColor(color);
    }
}
