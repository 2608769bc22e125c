/*
 * Draws a dial of allCount short ticks on a ring outside inner_radius plus innerPadding. When
 * needRotate is set, a run of coloursCount longer ticks is drawn over it, each tick colored by its
 * place in the run. While isRotateAnimal is true, each onDraw advances rotateCount by one tick and
 * schedules the next frame after animalSpeed ms, so the colored arc spins round the dial.
 * setRotateAnimal, stopRotateAnimal and setNeedRotate switch between spinning, hidden and static
 * states, and updateInnerRadius resizes the ring. Sizes and counts come from XML attributes with
 * defaults.
 */
package com.pingan.pabrlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.pabrlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的描边圆
 */

public class CircleScanView extends View {
    /**
     * Threshold for isMinRadius, compared in pixels against half the view's smaller side.
     */
    private static final int MIN_RADIUS = 100;     // 最小半径

    /**
     * Threshold for isDefaultRadius, which is true only when the radius is strictly above it.
     */
    private static final int DEFAULT_RADIUS = 130;    // 默认半径

    /**
     * Split over the tick count in init to give the delay between animation steps.
     */
    private final int periodTime = 3000; // 动画执行的时间

    // normal情况下的灰色线的宽, 长
    private float normalLineW;
    private float normalLineH;
    // 彩色线的宽, 长
    private float coloursLineW;
    private float coloursLineH;
    // 内圆的半径
    private float inner_radius;
    // 内圆描边的宽度
    private float innerPadding;
    // 线的总个数
    private int allCount;
    // 彩色线的起始位置
    private float position;
    // 数组里所有颜色线的个数
    private int coloursCount;
    /**
     * Holds 60 color ints that setColor hands straight to Paint.setColor, indexed by a tick's
     * position in the colored run.
     */
    private List<Integer> colorResIds = new ArrayList<>();
    private PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    // 转动的线段与线段的夹角
    private float ang;

    // 初始位置
    private int defaultPosition;
    // 灰色线的颜色
    private int normalLineColor;
    private Paint paint;

    // 每次转动后的位置
    private int rotateCount = 0;
    // 标记是否需要绘制彩色线
    private boolean needRotate = true;
    // 标记是否正在转动
    private boolean isRotateAnimal;
    // 转动的速度, 单位: ms
    private int animalSpeed = 50;

    public CircleScanView(Context context) {
        this(context, null);
    }

    public CircleScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorResIds.add(-45561);
        colorResIds.add(-110582);
        colorResIds.add(-175603);
        colorResIds.add(-175088);
        colorResIds.add(-240109);
        colorResIds.add(-305130);
        colorResIds.add(-370152);
        colorResIds.add(-369637);
        colorResIds.add(-434914);
        colorResIds.add(-499935);
        colorResIds.add(-499420);
        colorResIds.add(-564441);
        colorResIds.add(-629463);
        colorResIds.add(-628948);
        colorResIds.add(-693969);
        colorResIds.add(-758990);
        colorResIds.add(-824011);
        colorResIds.add(-823496);
        colorResIds.add(-888518);
        colorResIds.add(-953539);
        colorResIds.add(-953024);
        colorResIds.add(-1018045);
        colorResIds.add(-1083066);
        colorResIds.add(-1082807);
        colorResIds.add(-1147829);
        colorResIds.add(-1212850);
        colorResIds.add(-1277871);
        colorResIds.add(-1277356);
        colorResIds.add(-1342377);
        colorResIds.add(-1407398);
        colorResIds.add(-1406626);
        colorResIds.add(-1340061);
        colorResIds.add(-1273495);
        colorResIds.add(-1272466);
        colorResIds.add(-1205900);
        colorResIds.add(-1139335);
        colorResIds.add(-1072769);
        colorResIds.add(-1071740);
        colorResIds.add(-1005175);
        colorResIds.add(-938609);
        colorResIds.add(-937580);
        colorResIds.add(-871014);
        colorResIds.add(-804449);
        colorResIds.add(-803419);
        colorResIds.add(-736854);
        colorResIds.add(-670288);
        colorResIds.add(-603723);
        colorResIds.add(-602693);
        colorResIds.add(-536128);
        colorResIds.add(-469562);
        colorResIds.add(-468533);
        colorResIds.add(-401967);
        colorResIds.add(-335402);
        colorResIds.add(-334373);
        colorResIds.add(-267807);
        colorResIds.add(-201242);
        colorResIds.add(-134676);
        colorResIds.add(-133647);
        colorResIds.add(-67081);
        colorResIds.add(-516);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleScanView);
        // getDimension converts attribute values to pixels but returns these fallbacks as raw
        // pixels, so without attributes the inner radius is 300 px.
        normalLineW = ta.getDimension(R.styleable.CircleScanView_pabr_dial_line_width, 2);
        normalLineH = ta.getDimension(R.styleable.CircleScanView_pabr_dial_line_length, 8);
        coloursLineW = ta.getDimension(R.styleable.CircleScanView_pabr_color_line_width, 4);
        coloursLineH = ta.getDimension(R.styleable.CircleScanView_pabr_color_line_length, 16);
        inner_radius = ta.getDimension(R.styleable.CircleScanView_pabr_inner_radius, 300);
        innerPadding = ta.getDimension(R.styleable.CircleScanView_pabr_inner_padding, 8);
        // allCount is a divisor in init, so it must be nonzero; coloursCount above 60 reuses the
        // last color.
        allCount = ta.getInt(R.styleable.CircleScanView_pabr_all_count, 60);
        coloursCount = ta.getInt(R.styleable.CircleScanView_pabr_color_count, 40);
        defaultPosition = ta.getInt(R.styleable.CircleScanView_pabr_default_position, 0);
        normalLineColor = ta.getColor(R.styleable.CircleScanView_pabr_default_line_color, Color.BLACK);
        ta.recycle();
        init();
    }

    private void init() {
        // With the default 60 ticks, ang is 6 degrees between neighbouring ticks.
        ang = 360f / allCount;
        position = defaultPosition;

        // Integer division: 3000 / (60 + 9) gives 43 ms per step, so one full 60-step turn takes
        // about 2.6 s.
        animalSpeed = periodTime / (allCount + 9);

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filter clears no paint flags and adds bitmap filtering to everything drawn on this
        // canvas.
        canvas.setDrawFilter(paintFlagsDrawFilter);

        // Ticks radiate from the center of the full view, whatever its padding.
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        paint.setAntiAlias(true);

        // 画灰色线
        canvasGrayLine(canvas, centerX, centerY);

        // 画彩色线
        if (needRotate) {
            canvasRotateAnimal(canvas, centerX, centerY);
        }
    }

    // 绘制一圈灰色刻度线
    private void canvasGrayLine(Canvas canvas, float centerX, float centerY) {
        paint.setColor(normalLineColor);
        paint.setStrokeWidth(normalLineW);
        // Each tick starts inner_radius + innerPadding above the center and extends outward by
        // normalLineH. The canvas is rotated by i * ang for each copy, and save/restore keeps
        // those rotations from adding up.
        float startY = centerY - inner_radius - innerPadding;
        for (int i = 0; i < allCount; i++) {
            canvas.save();
            canvas.rotate(i * ang, centerX, centerY);
            canvas.drawLine(centerX, startY, centerX, startY - normalLineH, paint);
            canvas.restore();
        }
    }

    // 绘制一条彩色线, degrees 为该线在彩色段内的角度
    private void canvasColoursLine(Canvas canvas, float centerX, float centerY, float degrees) {
        paint.setColor(setColor(degrees));
        paint.setStrokeWidth(coloursLineW);
        float startY = centerY - inner_radius - innerPadding;
        canvas.save();
        // For example, with ang 6, position 0 and rotateCount 5, the tick at degrees 12 is drawn
        // 42 degrees clockwise from the top.
        canvas.rotate(degrees + (position + rotateCount) * ang, centerX, centerY);
        canvas.drawLine(centerX, startY, centerX, startY - coloursLineH, paint);
        canvas.restore();
    }

    // 设置彩色线的颜色: degrees 彩色线在彩色段内的角度
    public int setColor(float degrees) {
        // Maps an angle in the run back to a color slot: degrees 12 with ang 6 gives index 2. The
        // index is clamped to the list's bounds.
        int colorIndex = (int) (degrees / ang);
        if (colorIndex < 0) {
            colorIndex = 0;
        }
        if (colorIndex >= colorResIds.size()) {
            colorIndex = colorResIds.size() - 1;
        }
        return colorResIds.get(colorIndex);
    }

    // 画转动的彩色线, 转动时每帧前进一格
    private void canvasRotateAnimal(Canvas canvas, float centerX, float centerY) {
        // The colored ticks sit one ang apart from the run's start, so the run covers coloursCount
        // * ang degrees, 240 by default.
        for (int i = 0; i < coloursCount; i++) {
            canvasColoursLine(canvas, centerX, centerY, i * ang);
        }
        if (isRotateAnimal) {
            // rotateCount wraps at allCount to stay within one turn. Each frame posts the next
            // one, so the loop stops only when isRotateAnimal is false at draw time.
            rotateCount++;
            rotateCount = rotateCount >= allCount ? 0 : rotateCount;
            postInvalidateDelayed(animalSpeed);
        }
    }

    // 更新内圆的半径
    public void updateInnerRadius(int innerRadius) {
        // postInvalidate lets the radius change be requested from a thread other than the UI
        // thread.
        inner_radius = innerRadius;
        postInvalidate();
    }

    public int getMinRadius() {
        return MIN_RADIUS;
    }

    public int getDefaultRadius() {
        return DEFAULT_RADIUS;
    }

    public float getRadius() {
        int width = getWidth();
        int height = getHeight();
        // Integer division, so a 301 by 400 view reports a radius of 150.
        int mRound = width < height ? width / 2 : height / 2;
        return mRound;
    }

    public boolean isNeedRotate() {
        return needRotate;
    }

    PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

    public boolean isMinRadius() {
        return getRadius() <= MIN_RADIUS;
    }

    public boolean isDefaultRadius() {
        return getRadius() > DEFAULT_RADIUS;
    }

    /**
     * Resets the arc to its starting position and stops spinning; with true, the arc is drawn
     * still at position.
     */
    public void setNeedRotate(boolean needRotate) {
        this.needRotate = needRotate;
        rotateCount = 0;
        isRotateAnimal = false;
        postInvalidate();
    }

    public void getColorId(){

    }

    /**
     * The next onDraw begins the self-rescheduling loop in canvasRotateAnimal, resuming from the
     * current rotateCount.
     */
    public void setRotateAnimal() {
        isRotateAnimal = true;
        needRotate = true;
        postInvalidate();
    }

    /**
     * Unlike setNeedRotate, rotateCount is kept, so a later setRotateAnimal continues from where
     * the arc stopped.
     */
    public void stopRotateAnimal(){
        needRotate = false;
        isRotateAnimal = false;
        postInvalidate();
    }

    //  转换图片成Bitmap
    private Bitmap drawableToBitamp() {
        Drawable drawable = getResources().getDrawable(R.drawable.drawable_pig);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public boolean isRotateAnimal() {
        return isRotateAnimal;
    }
}
