/*
 * Draws a circular progress ring: a full circle in trackColor, then an arc in progressColor that
 * sweeps clockwise from the top. Progress comes from the Drawable level through onLevelChange,
 * which stores it and invalidates so that draw runs again. Both drawing steps share one stroke
 * Paint, recoloring it on each call and scaling each color's own alpha by the drawable alpha. Both
 * center on the current bounds and use the fixed radius set in the constructor.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dimen.ScreenUtils;
import drawable.BaseDrawable;

/**
 * 画圆环上的进度条：背景圆环 + 当前进度 progress，progress 范围是 0-10000（相当于小数点后两位）
 */
public class CircleProgressDrawable extends BaseDrawable {
    // 注意：进度范围是 [0, 10000]，取自 Drawable 的 level。
    public static final int MAX_PROGRESS = 10000;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int trackColor = 0x80FFFFFF;
    public int progressColor = 0xFFFFFFFF;
    public int ringPadding = 20;
    public int progress = 0;
    /**
     * When true, draw paints nothing at all, track included, while progress is 0.
     */
    public boolean hideWhenZero = false;
    private int alpha = 255;

    /**
     * Half of 35dp in pixels, using integer division; if the conversion gives 105 pixels, the
     * radius is 52.
     */
    public int radius;
    public CircleProgressDrawable() {
        radius = ScreenUtils.dip2px(App.Companion.requireInstance().getApplication(), 35.0F) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dip2px(App.Companion.requireInstance().getApplication(), 2.0F));
    }

    public final void drawProgress(Canvas canvas, int progress, int color) {
        if (PatchProxy.isSupport(CircleProgressDrawable.class)
                && PatchProxy.applyVoidThreeRefs(canvas, progress, color, this,
                CircleProgressDrawable.class, "9")) {
            return;
        }
        paint.setColor(color);
        // setColor also sets the paint alpha, so alpha is applied again afterwards. For example,
        // color 0x80FFFFFF has alpha byte 128, and a drawable alpha of 128 gives 128 * 128 / 255 =
        // 64.
        paint.setAlpha((color >>> 24) * alpha / 255);
        final Rect bounds = getBounds();
        int centerX = bounds.left + bounds.width() / 2;
        int centerY = bounds.bottom - bounds.height() / 2;
        RectF rect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Progress 2500 of 10000 gives 90 degrees. The start angle of 270 is the top of the
        // circle, because Canvas angles run clockwise from the 3 o'clock position.
        float degree = progress / (float) MAX_PROGRESS * 360.0F;
        canvas.drawArc(rect, 270, degree, false, paint);
    }

    @Override
    public void draw(final Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, CircleProgressDrawable.class, "8")) {
            return;
        }
        if (hideWhenZero && progress == 0) {
            return;
        }

        // The track is drawn first so that the progress arc lands on top of it.
        drawTrack(canvas, trackColor);
        drawProgress(canvas, progress, progressColor);
    }

    public final void drawTrack(Canvas canvas, int trackColor) {
        if (PatchProxy.isSupport(CircleProgressDrawable.class)
                && PatchProxy.applyVoidTwoRefs(canvas, trackColor, this, CircleProgressDrawable.class,
                "10")) {
            return;
        }
        paint.setColor(trackColor);
        paint.setAlpha((trackColor >>> 24) * alpha / 255);
        final Rect bounds = getBounds();
        int centerX = bounds.left + bounds.width() / 2;
        int centerY = bounds.bottom - bounds.height() / 2;
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public int getOpacity() {
        Object apply = PatchProxy.apply(null, this, CircleProgressDrawable.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return super.getOpacity();
    }

    @Override
    public boolean onLevelChange(int level) {
        if (PatchProxy.isSupport(CircleProgressDrawable.class)) {
            Object apply = PatchProxy.applyOneRefs(level, this, CircleProgressDrawable.class, "4");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
        }
        // The level becomes progress without clamping; returning true tells the Drawable that the
        // level change altered its appearance.
        this.progress = level;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(final int alpha) {
        if (PatchProxy.isSupport(CircleProgressDrawable.class)
                && PatchProxy.applyVoidOneRefs(alpha, this, CircleProgressDrawable.class, "5")) {
            return;
        }
        // The draw methods scale by this stored alpha; the paint alpha set here is overwritten by
        // the next drawTrack or drawProgress.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        if (PatchProxy.applyVoidOneRefs(cf, this, CircleProgressDrawable.class, "6")) {
            return;
        }
        paint.setColorFilter(cf);
    }
}
