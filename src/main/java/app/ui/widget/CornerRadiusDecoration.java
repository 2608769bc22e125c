/*
 * Clips the RecyclerView's drawing to a rounded rectangle whose corner radii come from the four
 * radius fields. The clip path is built once, on the first global layout after construction, and
 * the listener then removes itself, so radii set after that layout do not change the path. On each
 * call, onDraw clips the canvas to the screen-sized rectangle and then to the rounded path.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

import screen.ScreenUtils;

public class CornerRadiusDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "RecyclerViewCornerRadius";

    public RectF bounds;
    public Path clipPath;
    public int radiusTopLeft = 0, radiusTopRight = 0, radiusBottomRight = 0, radiusBottomLeft = 0;

    public void setCornerRadius(int radius) {
        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomRight = radius;
        radiusBottomLeft = radius;
    }

    public CornerRadiusDecoration(RecyclerView recyclerView) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        // The rectangle starts at the canvas origin and spans the screen width and
                        // height, not the RecyclerView's own size.
                        bounds = new RectF(0, 0, ScreenUtils.getScreenWidth(recyclerView.getContext()), ScreenUtils.getScreenHeight(recyclerView.getContext()));
                        clipPath = new Path();
                        clipPath.reset();
                        // The radii array holds an x and a y radius for each corner, in the order
                        // top-left, top-right, bottom-right, bottom-left.
                        clipPath.addRoundRect(
                                bounds,
                                new float[] { radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft },
                                Path.Direction.CCW);
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.applyVoidThreeRefs(canvas, parent, state, this, CornerRadiusDecoration.class, "1"))
            return;
        canvas.clipRect(bounds);
        // From P on, clipPath intersects with the existing clip. Below P, REPLACE swaps the clip
        // for the path alone; ops other than intersect and difference are not supported from P on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        }
    }
}
