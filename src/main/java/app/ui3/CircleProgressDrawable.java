/*
 * Draws a circular progress ring: a full track circle, then an arc clockwise from 12 o'clock whose
 * sweep is the drawable level out of MAX_PROGRESS. setLevel drives onLevelChange, which stores the
 * level and redraws; setAlpha scales both colours' own alpha, and hideWhenEmpty suppresses all
 * drawing at level 0.
 */
package app.ui3;

import drawable.BaseDrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.ScreenUtils;

public class CircleProgressDrawable extends BaseDrawable {

    /**
     * Matches the Drawable level range of 0 to 10000, so a level of 10000 draws a full 360-degree
     * arc.
     */
    public static final int MAX_PROGRESS = 10000;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int trackColor = 0x80FFFFFF;
    public int progressColor = 0xFFFFFFFF;
    public int padding = 20;
    public int level = 0;
    public boolean hideWhenEmpty = false;
    public int radius;
    /**
     * Kept separately because paint.setColor also replaces the paint's alpha; each draw call
     * recombines this value with the colour's own alpha.
     */
    private int paintAlpha = 255;

    public CircleProgressDrawable() {
        // Integer division halves the 35dp size: if dp2px returns 105, radius is 52. The 2dp
        // stroke is centred on that radius.
        radius = ScreenUtils.dp2px(App.Companion.requireInstance().getApplication(), 35.0F) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dp2px(App.Companion.requireInstance().getApplication(), 2.0F));
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, CircleProgressDrawable.class, "8")) {
            return;
        }
        if (hideWhenEmpty && level == 0) {
            return;
        }
        drawTrack(canvas, trackColor);
        drawProgress(canvas, level, progressColor);
    }

    @Override
    public boolean onLevelChange(int level) {
        if (PatchProxy.isSupport(CircleProgressDrawable.class)) {
            Object result = PatchProxy.applyOneRefs(level,this,CircleProgressDrawable.class,"4");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        // Returning true tells Drawable the appearance changed; invalidateSelf asks the callback
        // to redraw.
        this.level = level;
        invalidateSelf();
        return true;
    }


    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.isSupport(CircleProgressDrawable.class)) {
            if (PatchProxy.applyVoidOneRefs(alpha,this,CircleProgressDrawable.class,"5")) {
                return;
            }
        }
        paintAlpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.applyVoidOneRefs(colorFilter, this,CircleProgressDrawable.class, "6")) {
            return;
        }
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        Object result = PatchProxy.apply(null, this,CircleProgressDrawable.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return super.getOpacity();
    }

    public final void drawTrack(Canvas canvas, int trackColor) {
        if (PatchProxy.isSupport(CircleProgressDrawable.class)) {
            if (PatchProxy.applyVoidTwoRefs(canvas,trackColor,this,CircleProgressDrawable.class,"10")) {
                return;
            }
        }
        paint.setColor(trackColor);
        // Alphas multiply: the track's 0x80 (128) at paintAlpha 255 stays 128, and at paintAlpha
        // 128 becomes 128*128/255 = 64 after integer division.
        paint.setAlpha(Color.alpha(trackColor) * paintAlpha / 255);
        Rect rect = getBounds();
        // Centre is left + width/2 and bottom - height/2; for bounds 0,0,101,101 that is (50, 51).
        canvas.drawCircle(rect.left + rect.width() / 2, rect.bottom - rect.height() / 2, radius , paint);
    }

    public final void drawProgress(Canvas canvas, int level, int progressColor) {
       if (PatchProxy.isSupport(CircleProgressDrawable.class)) {
           if (PatchProxy.applyVoidThreeRefs(canvas,level,progressColor,this,CircleProgressDrawable.class,"9")) {
             return;
           }
       }
        paint.setColor(progressColor);
        paint.setAlpha(Color.alpha(progressColor) * paintAlpha / 255);
        Rect rect = getBounds();
        int cx = rect.left + rect.width() / 2;
        int cy = rect.bottom - rect.height() / 2;
        // Start angle 270 is 12 o'clock in Android's clockwise degrees; level 2500 gives
        // 2500/10000*360 = 90 degrees, a quarter arc ending at 3 o'clock.
        canvas.drawArc(
                new RectF(cx - radius, cy - radius, cx + radius , cy + radius), 270, (level / (MAX_PROGRESS * 1.0f)) * 360, false, paint);
    }
}
