/*
 * Computes a target width and height for an image or video so it lands between a maximum and a
 * minimum box, keeping the aspect ratio where the bounds allow. Both fit methods start from the
 * minimum box and return it unchanged for non-positive input. In-range input passes through as is;
 * otherwise one axis is scaled to a bound and the other is clamped. fitInside picks the axis by
 * comparing ratios with isRatioGreater in float, while fitOutside branches on an integer candidate
 * height.
 */
package app.common;

import android.graphics.Point;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AspectFitter {

    /**
     * 指定框的大小，选择合适的图片尺寸。
     *
     * @param inW           图片宽度
     * @param inH           图片高度
     * @param outWMax       合适的图片宽度最大值
     * @param outHMax       合适的图片高度最大值
     * @param outWMin       合适的图片宽度最小值
     * @param outHMin       合适的图片高度最小值
     */
    public static Point fitInside(int inW, int inH, int outWMax, int outHMax, int outWMin, int outHMin) {
        if (PatchProxy.isSupport(AspectFitter.class)) {
            Object result = PatchProxy.apply(new Object[]{inW, inH, outWMax, outHMax, outWMin, outHMin}, null, AspectFitter.class, "1");
            if (result != PatchProxyResult.class) {
                return (Point) result;
            }
        }

        // Starts as the minimum box, which is also the answer for zero or negative input sizes.
        Point output = new Point(outWMin, outHMin);
        if (inW <= 0 || inH <= 0) {
            return output;
        } else {
            // The over-max test runs before the under-min test, so 2000x50 against max 1000x1000
            // and min 100x100 is scaled down to width 1000, and its height max(100, 25) = 100 is
            // clamped, which breaks the ratio.
            if (inW > outWMax || inH > outHMax) {
                // 图片过大，尺寸超过 max
                if (isRatioGreater(inW, inH, outWMax, outHMax)) {
                    // 图片过宽，按 max
                    output.x = outWMax;
                    // Example: 2000x1000 into max 1000x1000 gives width 1000 and height
                    // 1000*1000/2000 = 500, truncated toward zero by the int cast.
                    output.y = Math.max(outHMin, (int) (outWMax * inH * 1.0f / inW));
                } else {
                    // 图片过高，按 max
                    output.y = outHMax;
                    output.x = Math.max(outWMin, (int) (outHMax * inW * 1.0f / inH));
                }
            } else if (inW < outWMin || inH < outHMin) {
                // 图片过小，尺寸不足 min
                if (isRatioGreater(inW, inH, outWMin, outHMin)) {
                    // 图片过宽，但不超 max，按 min
                    output.y = outHMin;
                    // Example: 50x20 with min 100x100 and max 1000x1000 is wider than the min box,
                    // so height becomes 100 and width 100*50/20 = 250, capped at outWMax.
                    output.x = Math.min(outWMax, (int) (outHMin * inW * 1.0f / inH));
                } else {
                    // 图片过高，但不超 max，按 min
                    output.x = outWMin;
                    output.y = Math.min(outHMax, (int) (outWMin * inH * 1.0f / inW));
                }
            } else {
                // 图片大小足够
                output.x = inW;
                output.y = inH;
            }
            return output;
        }
    }

    /**
     * 指定框的大小，选择合适的尺寸。
     *
     * @param inW           视频的宽度
     * @param inH           视频的高度
     * @param outWMax       合适的图片宽度最大值
     * @param outHMax       合适的图片高度最大值
     * @param outWMin       合适的缩放后视频宽度最小值
     * @param outHMin       合适的缩放后视频高度最小值
     * @return  返回合适的宽高
     */
    public static Point fitOutside(int inW, int inH, int outWMax, int outHMax, int outWMin, int outHMin) {
        if (PatchProxy.isSupport(AspectFitter.class)) {
            Object result = PatchProxy.apply(new Object[]{inW, inH, outWMax, outHMax, outWMin, outHMin}, null, AspectFitter.class, "2");
            if (result != PatchProxyResult.class) {
                return (Point) result;
            }
        }

        Point output = new Point(outWMin, outHMin);
        if (inW <= 0 || inH <= 0) {
            return output;
        } else {
            if (inW > outWMax || inH > outHMax) {
                // 图片过大，尺寸超过 max
                int outH = Math.max(outHMin, outWMax * inH / inW);
                if (outH > outHMax) {
                    // 图片过高，按 max
                    output.y = outHMax;
                    output.x = Math.max(outWMin, inW * outHMax / inH);
                } else {
                    // 图片过宽，按 max
                    output.x = outWMax;
                    output.y = outH;
                }
            } else if (inW < outWMin || inH < outHMin) {
                // 图片过小，尺寸不足 min
                int outH = Math.min(outHMax, outWMin * inH / inW);
                if (outH < outHMin) {
                    // 图片过宽，按 min
                    output.x = Math.min(outWMax, inW * outHMin / inH);
                    output.y = outHMin;
                } else {
                    // 图片过高，但不超 max，按 min
                    output.y = outH;
                    output.x = outWMin;
                }
            } else {
                // 图片大小足够
                output.x = inW;
                output.y = inH;
            }
            return output;
        }
    }

    /**
     * 判断长宽比例的大小关系
     */
    public static boolean isRatioGreater(int w1, int h1, int w2, int h2) {
        // Compares the w/h ratios in float. Equal ratios return false, so fitInside then takes its
        // height-bound branch.
        return 1.0f * w1 / h1 > 1.0f * w2 / h2;
    }
}
