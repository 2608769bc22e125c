/*
 * Draws line, smoothed-curve and area series that reveal themselves as phase runs from 0 to 1, on
 * top of the base renderer's paints and plot limits. startAnimation sets animating and drives
 * phase. Each draw method returns early until animating is true, then scales what it draws by
 * phase. Value tags appear only once animationDone is set at the end of the run. The stroke
 * methods build the line into the series' own Path and leave it there; drawArea then closes that
 * same path down to the axis, fills it and resets it, so the line must be built before the area in
 * each frame.
 */
package app.chart2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.view.View;

import java.util.List;

import app.chart.AxisConfig;
import app.chart.ChartSeries;
import app.chart.CurveSeries;
import app.chart.RangeEntry;
import app.util.DimenUtil;

public class AnimatedChartRenderer extends ChartRenderer {
    /**
     * Fraction of the neighbouring chord used to place each Bezier control point; at 0 the control
     * points would sit on the end points and every segment would be straight.
     */
    public final static float CURVE_TENSION = 0.16f;

    public Paint fillPaint;
    /**
     * Animation progress from 0 to 1, written by the animator's update listener and read by every
     * draw method.
     */
    public float phase;

    public boolean animating;
    /**
     * Set only when the animator ends normally; a cancelled run leaves it false, so tags stay
     * hidden.
     */
    public boolean animationDone;

    /**
     * Built on the first area fill and then cached, so its height stays at the limitY in effect at
     * that time.
     */
    public LinearGradient fillGradient;

    public PathMeasure pathMeasure;

    public AnimatedChartRenderer(Context context, View view) {
        super(context, view);
    }

    @Override
    public void drawTags(Canvas canvas, ChartSeries dataSeries, AxisConfig axisConfig) {
        // Value bubbles are withheld until the reveal has finished.
        if (animationDone)
            super.drawTags(canvas, dataSeries, axisConfig);
    }

    @Override
    public void initPaints() {
        super.initPaints();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 创建线条动画效果
     */
    public final PathEffect createDashEffect(float length, float phase, float offset) {
        // The dash is length*phase long and the gap is a full length, so only the leading fraction
        // of the path shows. For a 400 px path at phase 0.25, the first 100 px are drawn and the
        // following 400 px gap hides the rest.
        return new DashPathEffect(new float[]{length * phase, length}, 0f);
    }

    /**
     * 绘制曲线
     */
    public void drawCurve(Canvas canvas, CurveSeries dataSeries) {
        // Nothing is drawn before startAnimation has set animating.
        if (dataSeries == null || !animating) return;

        pointPaint.setColor(dataSeries.getFillColor());
        pointPaint.setStrokeWidth(DimenUtil.dpToPx(context, dataSeries.getHighlightWidth()));
        pointPaint.setStyle(Paint.Style.STROKE);

        // 准备路径
        Path path = dataSeries.getPath();

        List<RangeEntry> values = dataSeries.getPoints();
        // Sliding window over the points: lastX/lastY hold the point before the current one and
        // prePreviousX/Y the one before that. NaN marks a slot that is not yet filled, which
        // happens only on the first pass.
        float currentX = Float.NaN, currentY = Float.NaN, lastX = Float.NaN, lastY = Float.NaN, prePreviousX = Float.NaN, prePreviousY = Float.NaN;
        int count = values.size();

        // 绘制曲线
        for (int i = 0; i < count; i++) {
            if (Float.isNaN(currentX)) {
                RangeEntry value = values.get(i);
                currentX = value.getEndX();
                currentY = value.getEndY();
            }
            float previousX, previousY;
            if (Float.isNaN(lastX)) {
                // The first point has no predecessor, so it stands in for itself.
                if (i > 0) {
                    RangeEntry value = values.get(i - 1);
                    previousX = value.getEndX();
                    previousY = value.getEndY();
                } else {
                    // 第一个点前面没有点
                    previousX = currentX;
                    previousY = currentY;
                }
            } else {
                previousX = lastX;
                previousY = lastY;
            }
            // Only the first pass finds this slot empty, and it then falls back to the previous
            // point.
            if (Float.isNaN(prePreviousX)) {
                if (i > 1) {
                    RangeEntry value = values.get(i - 2);
                    prePreviousX = value.getEndX();
                    prePreviousY = value.getEndY();
                } else {
                    prePreviousX = previousX;
                    prePreviousY = previousY;
                }
            }
            float nextX, nextY;
            // The last point reuses itself as its own successor, which keeps the closing control
            // point on the point.
            if (i < count - 1) {
                RangeEntry value = values.get(i + 1);
                nextX = value.getEndX();
                nextY = value.getEndY();
            } else {
                // 最后一个点后面没有点
                nextX = currentX;
                nextY = currentY;
            }
            if (i == 0) {
                path.moveTo(currentX, currentY);
            } else {
                // The first control point leaves the previous point along the direction from
                // prePrevious to current; the second enters current against the direction from
                // previous to next. Example: prePrevious (0,0), previous (10,10), current (20,30)
                // and next (30,30) give cp1 (13.2, 14.8) and cp2 (16.8, 26.8).
                float cpX1 = previousX + (currentX - prePreviousX) * CURVE_TENSION;
                float cpY1 = previousY + (currentY - prePreviousY) * CURVE_TENSION;
                float cpX2 = currentX - (nextX - previousX) * CURVE_TENSION;
                float cpY2 = currentY - (nextY - previousY) * CURVE_TENSION;
                // Equal heights get a straight segment, so a flat run stays flat instead of
                // bulging from its neighbours' slopes.
                if (currentY == previousY)
                    path.lineTo(currentX, currentY);
                else
                    path.cubicTo(cpX1, cpY1, cpX2, cpY2, currentX, currentY);
            }
            // Shift the state
            lastX = currentX;
            lastY = currentY;
            prePreviousX = previousX;
            prePreviousY = previousY;
            currentX = nextX;
            currentY = nextY;
        }

        // The measured length sets the dash size, so the reveal spans the whole curve whatever its
        // length.
        pathMeasure = new PathMeasure(path, false);
        pointPaint.setPathEffect(createDashEffect(pathMeasure.getLength(), phase, 0));
        canvas.drawPath(path, pointPaint);
    }

    public void drawArea(Canvas canvas, CurveSeries dataSeries, AxisConfig axisY) {
        // At least two points are needed to enclose an area.
        if (dataSeries == null || dataSeries.getPoints().size() <= 1 || !animating) return;

        List<RangeEntry> values = dataSeries.getPoints();
        float x0 = values.get(0).getEndX();
        Path path = dataSeries.getPath();
        float x1 = values.get(values.size() - 1).getEndX();
        // From the line's end the path drops to the axis height at the last x, runs back to the
        // first x, and closes onto the line's start.
        path.lineTo(x1, axisY.getPaddingTop());
        path.lineTo(x0, axisY.getPaddingTop());
        path.close();
        // 添加渐变色
        if (fillGradient == null) {
            // 纵向渐变，高度为绘图范围
            fillGradient = new LinearGradient(0, 0, 0, this.limitY, dataSeries.getFillAlpha(), Color.TRANSPARENT, Shader.TileMode.CLAMP);
            // The gradient starts at the colour from getFillAlpha and fades to transparent at
            // limitY; the shader is attached only this once.
            fillPaint.setShader(fillGradient);
        }

        // A transparent fill colour falls back to alpha 100; otherwise the colour is set on the
        // paint alongside the gradient shader.
        if (dataSeries.getFillAlpha() == Color.TRANSPARENT) {
            fillPaint.setAlpha(100);
        } else {
            fillPaint.setColor(dataSeries.getFillAlpha());
        }

        canvas.save();
        // The clip's right edge advances with phase: with x0 40, x1 440 and phase 0.25 it sits at
        // 140, so only the first quarter of the area is filled.
        canvas.clipRect(x0, 0, x0 + phase * (x1 - x0), this.limitY);// [动画] 按phase拉伸
        canvas.drawPath(path, fillPaint);
        canvas.restore();

        // Clearing the shared path lets the next frame rebuild the line from scratch; without
        // this, each frame would append to the old segments.
        path.reset();
    }

    /**
     * Straight-segment counterpart of drawCurve: it joins the points in order and reveals the
     * result with the same phase-sized dash.
     */
    public void drawPolyline(Canvas canvas, CurveSeries dataSeries) {
        if (dataSeries == null || !animating) return;

        pointPaint.setColor(dataSeries.getFillColor());
        pointPaint.setStrokeWidth(DimenUtil.dpToPx(context, dataSeries.getHighlightWidth()));
        pointPaint.setStyle(Paint.Style.STROKE);
        List<RangeEntry> values = dataSeries.getPoints();
        Path path = dataSeries.getPath();
        int count = values.size();

        for (int j = 0; j < count; j++) {
            RangeEntry value = values.get(j);
            if ((j == 0)) {
                path.moveTo(value.getEndX(), value.getEndY());
            } else {
                path.lineTo(value.getEndX(), value.getEndY());
            }
        }

        pathMeasure = new PathMeasure(path, false);
        pointPaint.setPathEffect(createDashEffect(pathMeasure.getLength(), phase, 0));

        canvas.drawPath(path, pointPaint);
    }

    /**
     * Points are drawn in full at any phase once animating is set; nothing here scales them by
     * phase.
     */
    public void drawPoints(Canvas canvas, CurveSeries dataSeries) {
        if (dataSeries == null || !dataSeries.getVisible() || !animating) return;
        List<RangeEntry> values = dataSeries.getPoints();
        // The dot radius comes from the series stroke width, and the white ring around it is 1 dp
        // wide.
        float edge = DimenUtil.dpToPx(context, dataSeries.getStrokeWidth());
        float edge_1 = DimenUtil.dpToPx(context, 1f);

        for (int i = 0, count = values.size(); i < count; i++) {
            RangeEntry value = values.get(i);
            // 绘制点
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setColor(dataSeries.getHighlightColor());
            canvas.drawCircle(value.getEndX(), value.getEndY(), edge, labelPaint);
            // Same radius again as a white outline; labelPaint is left in stroke style, which
            // drawTags resets to fill before drawing its box.
            labelPaint.setStyle(Paint.Style.STROKE);
            labelPaint.setColor(Color.WHITE);
            labelPaint.setStrokeWidth(edge_1);
            canvas.drawCircle(value.getEndX(), value.getEndY(), edge, labelPaint);
        }
    }

    /**
     * 开始动画
     *
     * @param time 动画时长
     */
    public void startAnimation(int time) {
        // Cleared first so that tags hide again when an animation restarts.
        animationDone = false;
        // 开始动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 0f, 1f);
        // phase runs from 0 to 1 over time milliseconds.
        animator.setDuration(time);
        animator.start();
        animating = true;
        // Each frame's value is copied into phase, where the draw methods pick it up on their next
        // call.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a normal end reaches this; cancellation leaves the flag false.
                animationDone = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
}
