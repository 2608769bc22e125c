/*
 * Builds Path outlines for boxes with a separate radius per corner. buildRoundRectPath floors
 * negative radii to zero, then uses circlePath when the box is square and all radii are equal and
 * at least half its side. Otherwise it uses roundedRectPath, which traces straight edges joined by
 * quarter arcs. Each method first lets PatchProxy supply the path and returns that path if one
 * comes back.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class RoundRectPathFactory {
    /**
     * Shared instance; every method is static, so the instance holds no state.
     */
    public static final RoundRectPathFactory INSTANCE = new RoundRectPathFactory();

    @JvmStatic
    @NotNull
    public static final Path buildRoundRectPath(float left, float top, float right, float bottom, float tl, float tr, float br, float bl) {
        Object applyResult;
        if (PatchProxy.isSupport(RoundRectPathFactory.class) && (applyResult = PatchProxy.apply(new Object[]{Float.valueOf(left), Float.valueOf(top), Float.valueOf(right), Float.valueOf(bottom), Float.valueOf(tl), Float.valueOf(tr), Float.valueOf(br), Float.valueOf(bl)}, null, RoundRectPathFactory.class, "1")) != PatchProxyResult.class) {
            return (Path) applyResult;
        }
        // Raising negative radii to zero means the corner tests in roundedRectPath see only zero
        // or positive values.
        if (tl < 0.0f) {
            tl = 0.0f;
        }
        if (tr < 0.0f) {
            tr = 0.0f;
        }
        if (br < 0.0f) {
            br = 0.0f;
        }
        if (bl < 0.0f) {
            bl = 0.0f;
        }
        // For a 40 by 40 box with all radii equal to 25, the circle branch is taken and the
        // circle's radius is 20, not 25. Radii of 19 keep the rounded rectangle.
        float width = right - left;
        float height = bottom - top;
        // A square whose equal radii reach half its side is drawn as a circle
        return (tl == tr && tr == br && br == bl && width == height && tl >= width / 2.0f) ? circlePath(width, left, top) : roundedRectPath(left, top, right, bottom, tl, tr, br, bl, width, height);
    }

    @JvmStatic
    public static final Path circlePath(float size, float left, float top) {
        Object applyThreeRefs;
        if (PatchProxy.isSupport(RoundRectPathFactory.class) && (applyThreeRefs = PatchProxy.applyThreeRefs(Float.valueOf(size), Float.valueOf(left), Float.valueOf(top), null, RoundRectPathFactory.class, "2")) != PatchProxyResult.class) {
            return (Path) applyThreeRefs;
        }
        Path path = new Path();
        // The circle fits the square: size 40 at left 10 and top 20 gives center (30, 40) and
        // radius 20.
        float radius = size / 2.0f;
        path.addCircle(radius + left, radius + top, radius, Path.Direction.CW);
        return path;
    }

    @JvmStatic
    public static final Path roundedRectPath(float left, float top, float right, float bottom, float tl, float tr, float br, float bl, float width, float height) {
        Object applyResult;
        if (PatchProxy.isSupport(RoundRectPathFactory.class) && (applyResult = PatchProxy.apply(new Object[]{Float.valueOf(left), Float.valueOf(top), Float.valueOf(right), Float.valueOf(bottom), Float.valueOf(tl), Float.valueOf(tr), Float.valueOf(br), Float.valueOf(bl), Float.valueOf(width), Float.valueOf(height)}, null, RoundRectPathFactory.class, "3")) != PatchProxyResult.class) {
            return (Path) applyResult;
        }
        // Traced counter-clockwise from the right edge below the top-right corner
        Path path = new Path();
        // Every later step is relative to the current point, so the segment lengths must add up to
        // width and height for the outline to end back here.
        path.moveTo(right, tr + top);
        if (tr > 0.0f) {
            float diameter = 2 * tr;
            // The oval is the box twice the radius wide in that corner, angle 0 is at three
            // o'clock, and a -90 sweep turns counter-clockwise on screen. With right 100, top 0
            // and tr 8, the arc runs from (100, 8) to (92, 0).
            path.arcTo(new RectF(right - diameter, top, right, top + diameter), 0.0f, -90.0f);
        } else {
            // With a zero radius both relative moves have zero length, which leaves a sharp
            // corner.
            float offset = -tr;
            path.rLineTo(0.0f, offset);
            path.rLineTo(offset, 0.0f);
        }
        // The top edge runs left by the width less both top radii and ends at (left + tl, top).
        path.rLineTo(-((width - tr) - tl), 0.0f);
        if (tl > 0.0f) {
            float diameter = 2 * tl;
            path.arcTo(new RectF(left, top, left + diameter, top + diameter), 270.0f, -90.0f);
        } else {
            path.rLineTo(-tl, 0.0f);
            path.rLineTo(0.0f, tl);
        }
        // The left edge goes down by the height less tl and bl, to (left, bottom - bl), where the
        // bottom-left arc starts.
        path.rLineTo(0.0f, (height - tl) - bl);
        if (bl > 0.0f) {
            float diameter = 2 * bl;
            path.arcTo(new RectF(left, bottom - diameter, left + diameter, bottom), 180.0f, -90.0f);
        } else {
            path.rLineTo(0.0f, bl);
            path.rLineTo(bl, 0.0f);
        }
        path.rLineTo((width - bl) - br, 0.0f);
        if (br > 0.0f) {
            float diameter = 2 * br;
            path.arcTo(new RectF(right - diameter, bottom - diameter, right, bottom), 90.0f, -90.0f);
        } else {
            path.rLineTo(br, 0.0f);
            path.rLineTo(0.0f, -br);
        }
        // The right edge climbs back to (right, top + tr), and close joins it to the start point.
        path.rLineTo(0.0f, -((height - br) - tr));
        path.close();
        return path;
    }
}
