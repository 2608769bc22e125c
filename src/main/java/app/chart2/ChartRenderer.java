/*
 * Base renderer for an axis chart that owns the shared paints, the padding and the plot limits. It
 * draws the grid, the axis lines, the axis labels and value bubbles for highlighted points.
 * Callers set padding and limits first, then call the draw methods with axis and series objects
 * whose coordinates are already canvas pixels; no value-to-pixel mapping happens here. Subclasses
 * add paints by overriding initPaints and reuse these paints, so any method may leave a paint's
 * colour, width or style changed for the next caller.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import app.chart.AxisConfig;
import app.chart.AxisValue;
import app.chart.ChartSeries;
import app.chart.RangeEntry;
import app.util.DimenUtil;

public class ChartRenderer {
    public static final String TAG = "y2.a";
    /** 画笔（画最基本的图值） */
    public Paint linePaint;

    /** 画笔（画词条图值） */
    public Paint labelPaint;

    /** 画笔（画曲线） */
    public Paint pointPaint;

    /** 画三角形画笔 */
    public Paint tagPaint;

    /** 父容器 */
    public View view;

    /** 上下文 */
    public Context context;

    /**
     * Stored by setPadding; only paddingTop is read here, as the new top for a bubble that would
     * rise above the canvas.
     */
    public float paddingLeft = 0;
    public float paddingTop = 0;
    public float paddingRight = 0;
    public float paddingBottom = 0;

    /**
     * X 方向绘图范围
     */
    public float limitX = 0;

    /**
     * Y 方向绘图范围
     */
    public float limitY = 0;

    public ChartRenderer(Context context, View view) {
        this.context = context;
        this.view = view;
        // initPaints runs from this constructor, so an override runs before the subclass
        // constructor body and must not rely on state that body sets.
        initPaints();
    }

    public void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Round caps give line ends, and each dash of the animated reveal, a rounded tip.
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置线头的样式
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPadding(float l, float t, float r, float b) {
        paddingLeft = l;
        paddingTop = t;
        paddingRight = r;
        paddingBottom = b;
    }

    /**
     * 设置绘图范围
     *
     * @param x
     * @param y
     */
    public void setOffset(float x, float y) {
        // limitX is the right bound that drawTags keeps bubbles inside; limitY is the plot height
        // that subclasses use for the area gradient and clip.
        limitX = x;
        limitY = y;
    }

    public void drawLines(Canvas canvas, AxisConfig axisX, AxisConfig axisY) {
        if (axisX == null || axisY == null) return;

        // The vertical guides follow axisY's visibility but sit at axisX's label positions. They
        // run from one grid width above axisY's top down to its bottom.
        if (axisY.getVisible()) {
            linePaint.setColor(axisY.getAxisColor());
            linePaint.setStrokeWidth(DimenUtil.dpToPx(context, axisY.getAxisWidth()));

            // 画平行y轴的线 X轴辅助线
            List<AxisValue> valuesY = axisX.getLabels();
            int count = valuesY.size();
            for (int i = 0; i < count; i++) {
                AxisValue valueX = valuesY.get(i);
                canvas.drawLine(valueX.getPointX(), axisY.getPaddingTop() - DimenUtil.dpToPx(context, axisY.getGridWidth()), valueX.getPointX(), axisY.getPaddingBottom(), linePaint);
            }
        }

        // Horizontal guides sit at axisY's label heights. They start one grid width right of
        // axisY's left padding and end at axisX's right padding.
        if (axisX.getVisible()) {
            linePaint.setColor(axisX.getAxisColor());
            linePaint.setStrokeWidth(DimenUtil.dpToPx(context, axisX.getAxisWidth()));

            // 画平行x轴的线
            // Y轴辅助线
            List<AxisValue> valuesX = axisY.getLabels();
            int count = valuesX.size();
            for (int j = 0; j < count; j++) {
                AxisValue valueY = valuesX.get(j);
                canvas.drawLine(axisY.getPaddingLeft() + DimenUtil.dpToPx(context, axisX.getGridWidth()), valueY.getPointY(), axisX.getPaddingRight(), valueY.getPointY(), linePaint);
            }
        }

        // The axis lines use the label colour and the grid width, and each AxisConfig's four
        // padding values serve as that line's start and end points.
        linePaint.setColor(axisX.getLabelColor());
        linePaint.setStrokeWidth(DimenUtil.dpToPx(context, axisX.getGridWidth()));
        // X轴（底）
        canvas.drawLine(axisX.getPaddingLeft(), axisX.getPaddingTop(), axisX.getPaddingRight(), axisX.getPaddingBottom(), linePaint);
        linePaint.setColor(axisY.getLabelColor());
        linePaint.setStrokeWidth(DimenUtil.dpToPx(context, axisY.getGridWidth()));
        // Y轴（最左侧）
        canvas.drawLine(axisY.getPaddingLeft(), axisY.getPaddingTop(), axisY.getPaddingRight(), axisY.getPaddingBottom(), linePaint);
    }

    public void drawLabels(Canvas canvas, AxisConfig axisX, AxisConfig axisY) {
        if (axisX == null || axisY == null) return;

        // 画X轴显示值
        linePaint.setColor(axisX.getGridColor());
        // Label text uses the axis grid colour; the text size is set again for the Y labels below.
        linePaint.setTextSize(DimenUtil.spToPx(context, axisX.getLabelSize()));
        // Text height from ascent to descent lifts each X label's baseline half a line above its
        // point.
        Paint.FontMetrics fontMetrics = linePaint.getFontMetrics();
        // 算文本的高度
        float labelHeight = fontMetrics.descent - fontMetrics.ascent;
        List<AxisValue> valuesY = axisX.getLabels();
        int countX = valuesY.size();
        // 底部X轴文字
        if (axisX.getDrawLabels()) {
            for (int i = 0; i < countX; i++) {
                AxisValue valueX = valuesY.get(i);
                // Hidden X labels are skipped; the Y labels below have no such check.
                if (!valueX.getVisible()) continue;
                // 算文本的宽度
                float labelWidth = linePaint.measureText(valueX.getLabel());

                // Centred horizontally on the label's x: a 40 px wide label at x 200 starts at
                // 180.
                canvas.drawText(valueX.getLabel(), valueX.getPointX() - labelWidth / 2, valueX.getPointY() - labelHeight / 2, linePaint);
            }
        }
        // 画Y轴显示值
        linePaint.setColor(axisY.getGridColor());
        linePaint.setTextSize(DimenUtil.spToPx(context, axisY.getLabelSize()));
        List<AxisValue> valuesX = axisY.getLabels();
        // 左侧Y轴文字
        if (axisY.getDrawLabels()) {
            for (AxisValue valueY : valuesX) {
                // 算文本的宽度
                float labelWidth = linePaint.measureText(valueY.getLabel());
                // Right-aligned to the point with a gap of a tenth of the text width: a 30 px
                // label at x 100 starts at 67 and ends 3 px short of the point.
                float xStart = valueY.getPointX() - (1 + 0.1f) * labelWidth;

                canvas.drawText(valueY.getLabel(), xStart, valueY.getPointY(), linePaint);
            }
        }
    }

    public void drawTags(Canvas canvas, ChartSeries dataSeries, AxisConfig axisX) {
        // Bubbles are drawn only for series with fill enabled, and within them only for
        // highlighted entries.
        if (dataSeries == null || !dataSeries.getFillEnabled()) return;
        labelPaint.setTextSize(DimenUtil.spToPx(context, 12f));

        List<RangeEntry> values = dataSeries.getPoints();
        int count = values.size();

        // 圆角半径，同时作为三角形底边的内缩量
        float edge = DimenUtil.dpToPx(context, dataSeries.getLineWidth());
        // 三角形底边左端
        float mAxisLineWidth_1_2;
        // 三角形底边右端
        float triangle_x_right;

        for (int i = 0; i < count; i++) {
            // 数值
            RangeEntry value = values.get(i);

            // 已经选中的值才进行绘制
            if (!value.getHighlighted()) continue;

            String label = value.getLabel();
            Rect bounds = new Rect();
            int length = label.length();
            labelPaint.getTextBounds(label, 0, length, bounds);
            float width = bounds.width();
            float height = bounds.height();

            // 动态计算argin范围
            float argin_x_left, argin_x_right;
            // Shorter labels get more padding relative to their width. With a text width of 10 at
            // x 100, one character spans 78 to 122, two characters span 90 to 110, and longer
            // labels span 94 to 106.
            if (length == 1) {
                argin_x_left = value.getEndX() - width * 2.2f;
                argin_x_right = value.getEndX() + width * 2.2f;
            } else if (length == 2) {
                argin_x_left = value.getEndX() - width * 1.0f;
                argin_x_right = value.getEndX() + width * 1.0f;
            } else {
                argin_x_left = value.getEndX() - width * 0.6f;
                argin_x_right = value.getEndX() + width * 0.6f;
            }

            // The box sits above the point, from two and a half to half a text height above it.
            float argin_y_top = value.getEndY() - height * 2.5f;
            float argin_y_bottom = value.getEndY() - height * 0.5f;

            // 左侧越界修改
            if (argin_x_left < axisX.getPaddingLeft()) {
                // 设定一个新的argin_x_left
                float shiftX = axisX.getPaddingLeft() + 8f - argin_x_left;
                argin_x_left = axisX.getPaddingLeft() + 8f;
                // The right edge moves by the same shift, so the bubble keeps its width.
                // Example: left 10 moved to 18, right 60 becomes 68.
                argin_x_right += shiftX;

                // When the point lies within 4 dp of the shifted left edge, the pointer base
                // starts one corner radius in and is 8 dp wide, or half the box width when the box
                // is 8 dp or narrower.
                if (value.getEndX() - argin_x_left <= DimenUtil.dpToPx(context, 4f)) {
                    mAxisLineWidth_1_2 = argin_x_left + edge;
                    float tagWidth = argin_x_right - argin_x_left;
                    if (tagWidth > DimenUtil.dpToPx(context, 8f)) {
                        triangle_x_right = DimenUtil.dpToPx(context, 8f) + mAxisLineWidth_1_2;
                    } else {
                        triangle_x_right = argin_x_left + tagWidth / 2;
                    }
                } else {
                    // Otherwise the base spans the box minus its corners, and is narrowed to 8 dp
                    // centred on the point whenever it is at least that wide.
                    triangle_x_right = argin_x_right - edge;
                    mAxisLineWidth_1_2 = argin_x_left + edge;
                    if (triangle_x_right - mAxisLineWidth_1_2 >= DimenUtil.dpToPx(context, 8f)) {
                        mAxisLineWidth_1_2 = value.getEndX() - DimenUtil.dpToPx(context, 4f);
                        triangle_x_right = value.getEndX() + DimenUtil.dpToPx(context, 4f);
                    }
                }
            } else {
                triangle_x_right = argin_x_right - edge;
                mAxisLineWidth_1_2 = argin_x_left + edge;
                float baseWidth = triangle_x_right - mAxisLineWidth_1_2;
                // Example at 1 px per dp: a box from 78 to 122 with edge 2 gives a 40 px base from
                // 80 to 120, which is moved to 96 to 104.
                if (baseWidth >= DimenUtil.dpToPx(context, 8f)) {
                    // 三角形底边居中
                    mAxisLineWidth_1_2 = mAxisLineWidth_1_2 + baseWidth / 2 - DimenUtil.dpToPx(context, 4f);
                    triangle_x_right = DimenUtil.dpToPx(context, 8f) + mAxisLineWidth_1_2;
                }
            }

            // 上下越界修改
            if (argin_y_top < 0) {
                // The bottom moves down by the same amount as the top, so the box keeps its
                // height.
                argin_y_bottom = argin_y_bottom + this.paddingTop - argin_y_top;
                argin_y_top = this.paddingTop;
            }

            // Both edges rise a further 7 dp, leaving room for the pointer between the box and the
            // point, whose apex stays 5 dp above the point.
            argin_y_top -= DimenUtil.dpToPx(context, 7f);
            argin_y_bottom -= DimenUtil.dpToPx(context, 7f);

            // 右侧越界修改
            if (argin_x_right > this.limitX) {
                // A box past limitX is slid left by the overflow and keeps its width.
                float overflowX = argin_x_right - this.limitX;
                argin_x_right -= overflowX;
                argin_x_left -= overflowX;
            }

            // 画矩形
            RectF fArgin = new RectF(argin_x_left, argin_y_top, argin_x_right, argin_y_bottom);
            labelPaint.setColor(dataSeries.getColor());
            labelPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(fArgin, edge, edge, labelPaint);

            // 画三角形
            tagPaint.setStrokeWidth(3f);
            // Fill-and-stroke with a 3 px stroke grows the triangle by half the stroke on each
            // side.
            tagPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            tagPaint.setColor(dataSeries.getColor());

            Path path = new Path();
            path.moveTo(mAxisLineWidth_1_2, argin_y_bottom);  // 此点为底边左线起点
            path.lineTo(triangle_x_right, argin_y_bottom);  // 此点为底边右线起点
            path.lineTo(value.getEndX(), value.getEndY() - DimenUtil.dpToPx(context, 5f));  //三角形顶点
            path.lineTo(mAxisLineWidth_1_2, argin_y_bottom);  // 封闭
            path.close(); //封闭三角路线
            canvas.drawPath(path, tagPaint);

            // 写字
            labelPaint.setColor(Color.WHITE);
            // Centres the text in the box: x adds half the spare width, and the baseline sits half
            // the spare height above the box bottom.
            canvas.drawText(value.getLabel(), argin_x_left + (argin_x_right - argin_x_left - width) / 2, argin_y_bottom - (argin_y_bottom - argin_y_top - height) / 2, labelPaint);
        }
    }
}
