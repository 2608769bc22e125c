/*
 * Draws a shadow drawable in a strip just left of a container's left edge, as tall as the
 * container. It also lets the parent stop clipping its children so that strip stays visible. The
 * drawable is loaded lazily on the first drawShadow call.
 */
package swipe.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwai.robust.PatchProxy;

import merchant2.Dimens;
import merchant2.Drawables;

/**
 * 绘制边缘阴影
 */
public class EdgeShadowDrawer {
    public Drawable shadowDrawable;
    //阴影宽度
    public int shadowWidth;

    public EdgeShadowDrawer(Context context) {
        // getDimension returns pixels as a float and the cast truncates it, so 7.8 becomes 7.
        this(context, (int) context.getResources().getDimension(Dimens.shadowWidth));
    }

    public EdgeShadowDrawer(Context context, int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public void drawShadow(View container, Canvas canvas) {
        if (PatchProxy.applyVoidTwoRefs(container, canvas, this, EdgeShadowDrawer.class, "2")) {
            return;
        }
        if (shadowDrawable == null) {
            // If loading fails the draw is skipped and shadowDrawable stays null, so the next call
            // tries again.
            try {
                shadowDrawable = container.getResources().getDrawable(Drawables.edgeShadow);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        // The bounds run from x = -shadowWidth to 0 in the container's own canvas, which is
        // outside its left edge. With shadowWidth 10 and height 800 the rect is (-10, 0, 0, 800).
        shadowDrawable.setBounds(-shadowWidth, 0, 0, container.getHeight());
        shadowDrawable.draw(canvas);
    }

    public void disableClipChildren(View container) {
        if (PatchProxy.applyVoidOneRefs(container, this, EdgeShadowDrawer.class, "1")) {
            return;
        }
        ViewParent parent = container.getParent();
        // Clipping can only be turned off on a ViewGroup parent; any other parent is left
        // unchanged.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(false);
        }
    }
}
