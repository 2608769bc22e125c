/*
 * Draws a row of equal bars that the user fills from the left by touching or dragging, with a
 * number centered in each bar, and reports the filled count to a listener. onMeasure works out bar
 * width, bar height and total width from the offered size. onDraw keeps two offscreen bitmaps of
 * that size: one holds the bar shapes in the inactive color, and the other receives the fill and
 * the numbers on every frame. The bar shapes are composited over the fill with DST_ATOP, so fill
 * and text survive only inside bars and the gaps stay transparent. Touch events pass through
 * updateProgress, which clamps progress to 0..barCount, redraws and notifies.
 */
package com.kwai.library.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import res.BundleConfig;
import res.dimen.DimenResIds;

public class ScoreSeekBar extends View {

    public static final int DEFAULT_INACTIVE_COLOR = 0xFF888888; // 默认不活跃颜色
    public static final int DEFAULT_ACTIVE_COLOR = 0xffffff00; // 默认活跃颜色
    public static final int DEFAULT_COUNT = 5; // 默认格子数
    public static final int DEFAULT_SPACING = 2; // 默认间隔
    /**
     * Only zero is treated specially: getScore subtracts one when this is 0, and drawScoreText
     * labels bar i as scoreBase + i.
     */
    public int scoreBase; //1-based 或者 0-based分数
    public int barCount; //格数
    public int barWidth; // 格子宽度
    public int barHeight; // 格子高度
    public int totalWidth; // 总宽度
    public int barSpacing; // 每个格子的间距

    public boolean useGradient; // 是否使用渐变色
    public int activeColor; // 激活颜色
    public int inactiveColor; // 非激活颜色
    public int gradientStartColor; // 渐变开始颜色
    public int gradientEndColor; // 渐变结束颜色

    public int textColor; // 字体颜色
    public int textSize; // 字体大小
    /**
     * One-based number of the bar last touched inside the bar area, as computed by
     * positionToIndex; ACTION_UP commits it as the progress, and it starts at 0.
     */
    public int touchedIndex;

    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint strokePaint= new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint clearPaint = new Paint();

    /**
     * Bar shapes in the inactive color, rebuilt by drawBars whenever the size no longer matches
     * totalWidth by barHeight; it is the source drawn with maskPaint.
     */
    public Bitmap barsBitmap;
    /**
     * Offscreen target that progressCanvas draws into and that onDraw copies to the screen; it is
     * recreated together with progressCanvas when its size changes.
     */
    public Bitmap progressBitmap;

    public Canvas progressCanvas;

    public int progress; // 进度，若启用0档位激活，则为score + 1

    public OnScoreChangeListener onScoreChangeListener;

    public interface OnScoreChangeListener {
        void onScoreChanged(int score); // 回调的是当前进度值（progress）
    }

    public ScoreSeekBar(Context context) {
        this(context, null);
    }

    public ScoreSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Returns true for a missing or recycled bitmap as well as for a size change, so onDraw uses
     * it both to create the bitmaps on the first draw and to rebuild them after a resize.
     */
    public final boolean isBitmapSizeMismatch(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled()) {
            return true;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return false;
        }
        return true;
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, BundleConfig.ScoreSeekBar);
            barSpacing = typedArray.getDimensionPixelSize(BundleConfig.ScoreSeekBar_barSpacing, DEFAULT_SPACING);
            inactiveColor = typedArray.getColor(BundleConfig.ScoreSeekBar_inactiveColor, DEFAULT_INACTIVE_COLOR);
            barCount = typedArray.getInt(BundleConfig.ScoreSeekBar_barCount, DEFAULT_COUNT);
            scoreBase = typedArray.getInt(BundleConfig.ScoreSeekBar_scoreBase, 0);
            useGradient = typedArray.getBoolean(BundleConfig.ScoreSeekBar_useGradient, false);
            textSize = typedArray.getDimensionPixelSize(BundleConfig.ScoreSeekBar_textSize, context.getResources().getDimensionPixelSize(DimenResIds.SPACE_XLARGE));
            textColor = typedArray.getColor(BundleConfig.ScoreSeekBar_textColor, Color.WHITE);
            // Only one color source is read: in gradient mode activeColor stays 0, and otherwise
            // both gradient colors stay 0; drawProgress uses whichever one matches useGradient.
            if (useGradient) {
                gradientStartColor = typedArray.getColor(BundleConfig.ScoreSeekBar_gradientStartColor, DEFAULT_ACTIVE_COLOR);
                gradientEndColor = typedArray.getColor(BundleConfig.ScoreSeekBar_gradientEndColor, DEFAULT_ACTIVE_COLOR);
            } else {
                activeColor = typedArray.getColor(BundleConfig.ScoreSeekBar_activeColor, DEFAULT_ACTIVE_COLOR);
            }
            typedArray.recycle();
        } else {
            barSpacing = DEFAULT_SPACING;
            inactiveColor = DEFAULT_INACTIVE_COLOR;
            barCount = DEFAULT_COUNT;
            textSize = context.getResources().getDimensionPixelSize(DimenResIds.SPACE_XLARGE);
            textColor = Color.WHITE;
            activeColor = DEFAULT_ACTIVE_COLOR;
        }
        // Paints are set up last because they copy textColor, textSize and inactiveColor from the
        // values just read; if those fields change later, initPaints has to run again.
        initPaints();
    }

    public final boolean isInsideBar(float x, float y) {
        // The zero edges are excluded and the right and bottom edges included, so any accepted x
        // maps through positionToIndex to a bar from 1 to barCount.
        return x > 0 && x <= totalWidth && y > 0 && y <= barHeight;
    }

    public final void updateProgress(int progress) {
        // A value equal to the current progress is ignored, with no redraw and no callback.
        if (this.progress != progress) {
            setProgressValue(progress);
            notifyProgressChanged(false);
        }
    }

    public final void notifyProgressChanged(boolean fromUser) {
        // Only user-driven changes also request a new layout; invalidate schedules onDraw, which
        // recomputes the fill width from progress.
        if (fromUser) {
            requestLayout();
        }
        invalidate();
        if (onScoreChangeListener != null) {
            onScoreChangeListener.onScoreChanged(progress);
        }
    }

    public int getProgress() {
        return progress;
    }

    public int getScore() {
        // With a zero base, progress counts lit bars while scores start at 0, so progress 3 gives
        // score 2, and progress 0 and 1 both give 0; any other base returns progress unchanged.
        if (this.scoreBase == 0) {
            return Math.max(0, progress - 1);
        } else {
            return progress;
        }
    }

    public ScoreSeekBar setProgressValue(int value) {
        // Clamps to 0..barCount, e.g. with 5 bars a value of 7 becomes 5 and -1 becomes 0; unlike
        // updateProgress, it neither redraws nor notifies.
        if (value > barCount) {
            value = barCount;
        } else if (value < 0) {
            value = 0;
        }
        progress = value;
        return this;
    }

    public final void initPaints() {
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(inactiveColor);
        // DST_ATOP keeps the existing fill and text only where the bitmap drawn with this paint is
        // opaque, and shows that bitmap beneath them, so the result takes the bar shapes' outline.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        // CLEAR wipes the reused progress bitmap to transparent before each frame.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int upSize = MeasureSpec.getSize(widthMeasureSpec);
        // Bars share the offered width minus the gaps, truncated to whole pixels: width 100,
        // spacing 2 and 5 bars give (100 - 8) / 5 = 18.4, so 18.
        barWidth = (int)((upSize - barSpacing * (barCount - 1)) * 1.0f / barCount);
        barHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Rebuilt from the truncated bar width, so it can be narrower than the offered width: 18 *
        // 5 + 2 * 4 = 98 in the example above; the bitmaps and the touch area use this value.
        totalWidth = barWidth * barCount + barSpacing * (barCount - 1);
    }

    /**
     * 绘制进度，结果为混合后的带进度指示效果的控件
     * @param progressPixels 进度指示位置
     */
    public final void drawProgress(float progressPixels) {

        // The bitmap persists across frames, so it is cleared first; the save and restore stop the
        // clip from limiting the text and mask drawn after it.
        progressCanvas.drawPaint(clearPaint);
        progressCanvas.save(); //保存蒙层原始状态

        final float top = 0f;
        final float bottom = barHeight;

        if (useGradient) {
            // The gradient spans the full totalWidth rather than only the filled part, so each bar
            // keeps the same color whatever the progress.
            fillPaint.setShader(new LinearGradient(0,0, totalWidth, 0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        } else {
            fillPaint.setColor(activeColor);
        }
        progressCanvas.clipRect(0, top, progressPixels, bottom);
        progressCanvas.drawRect(0, top, progressPixels, bottom, fillPaint);
        progressCanvas.restore();
        // Numbers are drawn over filled and empty areas alike; the mask step below keeps only the
        // parts that lie inside bars.
        drawScoreText(progressCanvas, textPaint);
        progressCanvas.drawBitmap(barsBitmap, 0, 0, maskPaint);
    }

    public final void drawBars(Paint paint) {
        // Bitmap.createBitmap rejects a zero width or height, so this needs a measured size of at
        // least one pixel in each direction.
        barsBitmap = Bitmap.createBitmap(totalWidth, barHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(barsBitmap);
        for (int i = 0; i < barCount; ++i) {
            // Bar i spans x from i * (barWidth + barSpacing) to that plus barWidth, e.g. with 18
            // and 2 the third bar covers 40 to 58.
            canvas.drawRect(i * (barWidth + barSpacing), 0, (barSpacing + barWidth) * i + barWidth, barHeight, paint);
        }
    }

    public final void drawScoreText(Canvas canvas, Paint paint) {
        Rect rect = new Rect();
        for (int i = 0; i < barCount; ++i) {
            float start = i * (barWidth + barSpacing);
            String text = String.valueOf(scoreBase + i);
            paint.getTextBounds(text, 0, text.length(), rect);
            int textHeight = rect.height();
            float textWidth = paint.measureText(text);
            // This reduces to start + (barWidth - textWidth) / 2, which centers the label in its
            // bar; an 8-pixel-wide label in an 18-pixel bar starts 5 pixels in.
            float textStart = start + (barWidth + (barSpacing + barWidth) * i - start - textWidth) / 2;
            // Puts the baseline half the text bounds height below the vertical middle, which
            // centers the glyph bounds when they sit on the baseline.
            float textBottom = (barHeight + textHeight) / 2.0f;
            canvas.drawText(text, textStart, textBottom, paint);
        }
    }

    public final int positionToIndex(float x) {
        // Divides by the bar pitch and adds one to give a 1-based bar number; a point in a gap
        // counts toward the bar on its left, e.g. with pitch 20, x 19 gives 1 and x 25 gives 2.
        return (int)(x / (barWidth + barSpacing)) + 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width covering the first progress bars and the gaps between them: progress 3 with 18 and
        // 2 gives 54 + 4 = 58, the right edge of the third bar; progress 0 would give -2, so it is
        // floored at 0.
        int progressWidth = Math.max(0, barWidth * progress + barSpacing * (progress - 1));
        // Both bitmaps are rebuilt only when the measured size changes, while the fill itself is
        // redrawn on every frame.
        if (isBitmapSizeMismatch(barsBitmap, totalWidth, barHeight)) {
            drawBars(strokePaint);
        }
        if (isBitmapSizeMismatch(progressBitmap, totalWidth, barHeight)) {
            progressBitmap = Bitmap.createBitmap(totalWidth, barHeight, Bitmap.Config.ARGB_8888);
            progressCanvas = new Canvas(progressBitmap);
        }
        drawProgress(progressWidth);
        canvas.drawBitmap(progressBitmap, 0, 0, null);
   }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                if (isInsideBar(x, y)) {
                    // Returning true claims the gesture so that later move and up events reach
                    // this view; a tap only records the index here and commits it on up.
                    touchedIndex = positionToIndex(x);
                    return true;
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                // Moves outside the bar area leave the progress as it was last set.
                if (isInsideBar(x, y)) {
                    touchedIndex = positionToIndex(x);
                    updateProgress(touchedIndex);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Commits the last index even when there was no move, so a single tap sets the
                // progress to the tapped bar.
                updateProgress(touchedIndex);
                break;
            }
            default: {
                break;
            }

        }
       return super.onTouchEvent(event);
    }
}
