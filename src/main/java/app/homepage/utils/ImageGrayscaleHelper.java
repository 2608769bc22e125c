/*
 * Switches an ImageView between a gray, slightly faded look and its normal colours by setting a
 * saturation colour filter and alpha together. A null view is ignored.
 */
package app.homepage.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.kwai.robust.PatchProxy;

public class ImageGrayscaleHelper {

    /**
     * 根据 isGray 参数，给 ImageView 设置或取消 grayscale 滤镜。
     */
    public static void applyGrayscale(ImageView imageView, boolean isGray) {
        if (PatchProxy.isSupport(ImageGrayscaleHelper.class) && PatchProxy.applyVoidTwoRefs(imageView, Boolean.valueOf(isGray), null, ImageGrayscaleHelper.class, "1")) {
            return;
        }
        if (imageView == null) {
            return;
        }

        ColorMatrix colorMatrix = new ColorMatrix();
        // 0.0 表示完全灰度，1.0 表示正常彩色
        colorMatrix.setSaturation(isGray ? 0f : 1f);
        ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
        // The filter is set in both states, so it replaces any colour filter the view had before.
        imageView.setColorFilter(grayFilter);

        // 灰度时同时降低透明度
        imageView.setAlpha(isGray ? 0.8f : 1.0f);
    }
}
