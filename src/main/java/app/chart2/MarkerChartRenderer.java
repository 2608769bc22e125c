/*
 * Draws a marker at a given pixel position. A vertical guide runs from the point up to axisY's top
 * padding and is dashed when the style is enabled. A white dot ringed in the style's fill colour
 * follows, plus a fainter ring 2 dp wider when that colour is not transparent. guidePaint is set
 * up again on each call and its path effect is cleared after the guide.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import app.chart.AxisConfig;
import app.chart.MarkerStyle;
import app.util.DimenUtil;

public class MarkerChartRenderer extends AnimatedChartRenderer {
    /** 画笔（画引导线） */
    public Paint guidePaint;

    public MarkerChartRenderer(Context context, View view) {
        super(context, view);
    }

    @Override
    public void initPaints() {
        super.initPaints();
        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void drawMarker(Canvas canvas, AxisConfig axisY, MarkerStyle style, float xPosition, float yPosition) {
        // 基准线
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(DimenUtil.dpToPx(this.context, 1f));
        guidePaint.setColor(style.getColor());

        if (style.getEnabled()) {
            // Dash and gap are both 2 dp; the effect is removed after the guide so the circles are
            // drawn solid.
            float mAxisLineWidth_2 = DimenUtil.dpToPx(this.context, 2f);
            // 虚线
            guidePaint.setPathEffect(new DashPathEffect(new float[]{mAxisLineWidth_2, mAxisLineWidth_2, mAxisLineWidth_2, mAxisLineWidth_2}, 0));
        }

        Path path = new Path();
        path.moveTo(xPosition, yPosition);
        path.lineTo(xPosition, axisY.getPaddingTop());
        canvas.drawPath(path, guidePaint);
        guidePaint.setPathEffect(null);

        // 画点
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setColor(Color.WHITE);
        float lowRadius = style.getRadius();
        canvas.drawCircle(xPosition, yPosition, DimenUtil.dpToPx(this.context, lowRadius), guidePaint);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(DimenUtil.dpToPx(this.context, 2f));
        guidePaint.setColor(style.getFillColor());
        canvas.drawCircle(xPosition, yPosition, DimenUtil.dpToPx(this.context, lowRadius), guidePaint);

        if (style.getFillColor() != Color.TRANSPARENT) {
            // setAlpha after the colour keeps its RGB but draws this outer ring at alpha 100 of
            // 255.
            guidePaint.setAlpha(100);
            canvas.drawCircle(xPosition, yPosition, DimenUtil.dpToPx(this.context, lowRadius + 2f), guidePaint);
        }
    }
}
