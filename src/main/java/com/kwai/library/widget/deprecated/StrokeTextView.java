/*
 * An AppCompatTextView that can outline its text: with stroke enabled, onDraw draws the text twice
 * through the view's own paint, first with FILL_AND_STROKE in strokeColor, then plain FILL in
 * fillColor on top. Each pass's color is set by writing TextView's private mCurTextColor, since
 * TextView sets its paint color from that field while drawing. The one-argument constructor reads
 * no attributes and builds no paint, so stroke stays off and the text draws normally.
 */
package com.kwai.library.widget.deprecated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.robust.PatchProxy;

import java.lang.reflect.Field;

import app.resource2.ResourceUtils;

import widget.WidgetStyleable;

public class StrokeTextView extends AppCompatTextView {

    public int fillColor;
    public int strokeColor;
    public int strokeWidth;
    public boolean strokeEnabled;

    public static final float DEFAULT_STROKE_WIDTH = 1.5f;
    public static final int DEFAULT_STROKE_COLOR = 0x26000000;
    public static final int MITER_LIMIT = 10;

    public Paint paint;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, StrokeTextView.class, "1")) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, WidgetStyleable.STROKE_TEXT_VIEW);

        strokeEnabled = typedArray.getBoolean(WidgetStyleable.STROKE_TEXT_VIEW_STROKE_ENABLED, false);
        strokeColor = typedArray.getColor(WidgetStyleable.STROKE_TEXT_VIEW_STROKE_COLOR, DEFAULT_STROKE_COLOR);
        // -1 as an ARGB int is opaque white.
        fillColor = typedArray.getColor(WidgetStyleable.STROKE_TEXT_VIEW_FILL_COLOR, -1);
        strokeWidth = typedArray.getDimensionPixelSize(WidgetStyleable.STROKE_TEXT_VIEW_STROKE_WIDTH, ResourceUtils.dpToPx(DEFAULT_STROKE_WIDTH));

        typedArray.recycle();
    }

    public final void initPaint() {
        if (PatchProxy.applyVoid(null, this, StrokeTextView.class, "2")) {
            return;
        }
        // getPaint returns the paint TextView draws with, so the style changes in onDraw act on
        // the real text rendering.
        this.paint = getPaint();
        this.paint.setColor(fillColor);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, StrokeTextView.class, "3")) {
            return;
        }
        if (!strokeEnabled) {
            super.onDraw(canvas);
            return;
        }

        setCurrentColor(strokeColor);

        paint.setStrokeMiter(MITER_LIMIT);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The stroke is centered on each glyph outline, so the fill pass after it covers the inner
        // half: a 4 px stroke leaves about a 2 px rim outside the letters.
        super.onDraw(canvas);

        setCurrentColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        // Resetting width, style and fake bold leaves a plain fill for the second pass and any
        // later drawing.
        paint.setStrokeWidth(0);
        paint.setFakeBoldText(false);

        super.onDraw(canvas);
    }

    public final void setCurrentColor(int color) {
        if (PatchProxy.isSupport(StrokeTextView.class) && PatchProxy.applyVoidOneRefs(color,
                this, StrokeTextView.class, "4")) {
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            // If the lookup or write fails the exception is swallowed, and both passes draw in
            // whatever color TextView already holds.
            field.set(this, color);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

}
