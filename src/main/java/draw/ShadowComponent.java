/*
 * Draws a drop shadow described by the content string: after the leading type character come a
 * comma-separated x offset, y offset, blur and color. The three numbers are truncated to int and
 * converted with ScreenInfo.toPixels. The shadow layer is set on the shared paint, and the path is
 * drawn with its own interior clipped away, so only the shadow around the shape is painted. Canvas
 * state is saved before clipping and restored afterwards.
 */
package draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.render.NumberUtils;
import app.render.ScreenInfo;
import app.render.NoOpScalerWorker;
import tklog.DebugLog2;

/**
 * 阴影组件，描述：a,x值，y值，blur值，颜色
 */
public class ShadowComponent extends DrawComponent {

    public static final String SHADOW_TYPE = "a";

    //画笔
    public Paint paint;

    //裁剪区域
    public Path path;

    public ShadowComponent(@NonNull String content, Canvas canvas, Paint paint, Path path) {
        super(content);
        this.canvas = canvas;
        this.paint = paint;
        this.path = path;
    }

    @Override
    public void draw() {
        String shadow = content.substring(1);
        if (TextUtils.isEmpty(shadow)) {
            return;
        }
        // For example "a2,4,6,…" gives x 2, y 4 and blur 6 before pixel conversion.
        String[] params = shadow.split(",");
        float x = ScreenInfo.toPixels((int) NumberUtils.parseNumber(params[0], 0.0F));
        float y = ScreenInfo.toPixels((int) NumberUtils.parseNumber(params[1], 0.0F));
        float blur = ScreenInfo.toPixels((int) NumberUtils.parseNumber(params[2], 0.0F));
        // -1 marks that save() never ran, for example when the color fails to parse, so the
        // finally block restores only a state that was actually saved.
        int saveCount = -1;
        try {
            int color = NoOpScalerWorker.parseColor(params[3], null);
            saveCount = canvas.save();
            paint.setShadowLayer(blur, x, y, color);
            if (path != null) {
                // clipOutPath exists only from API 26; older versions get the same "everything but
                // the path" clip through Region.Op.DIFFERENCE.
                if (Build.VERSION.SDK_INT >= 26) {
                    canvas.clipOutPath(path);
                } else {
                    canvas.clipPath(path, Region.Op.DIFFERENCE);
                }
                canvas.drawPath(path, paint);
            }
        } catch (Exception e) {
            DebugLog2.log("Component", "Shadow", "");
        } finally {
            if (saveCount != -1) {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public String getType() {
        return SHADOW_TYPE;
    }


}
