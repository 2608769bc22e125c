// Stand-in for a line-chart view library: draws a horizontal and a vertical axis with their labels
// and the series on a plot whose points have x and y as fractions (0..1) of the axes' spans.
package com.kwai.camerasdk.leafchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import chartmodel.AxisLabel;
import chartmodel.ChartAxis;
import chartmodel.ChartLine;
import chartmodel.ChartPoint;

public class LeafLineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<ChartLine> chartData = new ArrayList<>();
    private ChartAxis axisX;
    private ChartAxis axisY;

    public LeafLineChart(Context context) {
        super(context);
    }

    public LeafLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(List<ChartLine> chartData) {
        this.chartData = chartData == null ? new ArrayList<>() : chartData;
    }

    public void setAxisX(ChartAxis axisX) {
        this.axisX = axisX;
        invalidate();
    }

    public void setAxisY(ChartAxis axisY) {
        this.axisY = axisY;
        invalidate();
    }

    /** Redraws with the data set last. */
    public void refresh() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        float margin = 4 * density;
        paint.setTextSize(textSize);
        boolean yOnRight = axisY != null && axisY.isShowOnRight();
        float yLabelWidth = axisY == null ? 0 : maxLabelWidth(axisY) + margin;
        float left = getPaddingLeft() + (yOnRight ? 0 : yLabelWidth) + margin;
        float right = getWidth() - getPaddingRight() - (yOnRight ? yLabelWidth : 0) - margin;
        float top = getPaddingTop() + textSize;
        float bottom = getHeight() - getPaddingBottom() - (axisX == null ? 0 : textSize + margin) - margin;
        if (right <= left || bottom <= top) {
            return;
        }
        drawAxisX(canvas, left, right, bottom, top, textSize);
        drawAxisY(canvas, left, right, bottom, top, margin, yOnRight);
        for (ChartLine line : chartData) {
            drawLine(canvas, line, left, right, bottom, top, density);
        }
    }

    private float maxLabelWidth(ChartAxis axis) {
        float max = 0;
        for (AxisLabel label : axis.getLabels()) {
            max = Math.max(max, paint.measureText(label.getText()));
        }
        return max;
    }

    private void drawAxisX(Canvas canvas, float left, float right, float bottom, float top, float textSize) {
        if (axisX == null) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(axisX.getAxisColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        List<AxisLabel> labels = axisX.getLabels();
        int steps = Math.max(labels.size() - 1, 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labels.size(); i++) {
            float x = left + (right - left) * i / steps;
            if (axisX.isHasLines()) {
                paint.setColor(axisX.getAxisColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(axisX.getTextColor());
            canvas.drawText(labels.get(i).getText(), x, bottom + textSize, paint);
        }
    }

    private void drawAxisY(Canvas canvas, float left, float right, float bottom, float top, float margin, boolean onRight) {
        if (axisY == null) {
            return;
        }
        float axisXPos = onRight ? right : left;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(axisY.getAxisColor());
        canvas.drawLine(axisXPos, top, axisXPos, bottom, paint);
        List<AxisLabel> labels = axisY.getLabels();
        int steps = Math.max(labels.size() - 1, 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(onRight ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (int i = 0; i < labels.size(); i++) {
            float y = bottom - (bottom - top) * i / steps;
            if (axisY.isHasLines()) {
                paint.setColor(axisY.getAxisColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(axisY.getTextColor());
            canvas.drawText(labels.get(i).getText(), onRight ? axisXPos + margin : axisXPos - margin, y, paint);
        }
    }

    private void drawLine(Canvas canvas, ChartLine line, float left, float right, float bottom, float top, float density) {
        List<ChartPoint> points = line.getPoints();
        if (points.isEmpty()) {
            return;
        }
        float width = right - left;
        float height = bottom - top;
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            float x = left + width * points.get(i).getX();
            float y = bottom - height * points.get(i).getY();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (line.isHasFill() && points.size() > 1) {
            Path fill = new Path(path);
            fill.lineTo(left + width * points.get(points.size() - 1).getX(), bottom);
            fill.lineTo(left + width * points.get(0).getX(), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getFillColor());
            paint.setAlpha(0x40);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.getLineWidth() * density);
        paint.setColor(line.getLineColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (ChartPoint point : points) {
            float x = left + width * point.getX();
            float y = bottom - height * point.getY();
            if (line.isHasPoints() && line.getPointRadius() > 0) {
                paint.setColor(line.getPointColor());
                canvas.drawCircle(x, y, line.getPointRadius() * density, paint);
            }
            if (line.isHasLabels()) {
                paint.setColor(line.getLabelColor());
                canvas.drawText(String.format(Locale.US, "%.0f%%", point.getY() * 100), x, y - paint.getTextSize() / 2, paint);
            }
        }
    }
}
