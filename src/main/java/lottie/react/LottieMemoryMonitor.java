/*
 * Gathers memory-related details of a Lottie view and writes them to the warning log, with sizes
 * mostly in KB. getResourceInfo takes a snapshot of a view's loaded composition as a
 * LottieResourceInfo. logMemoryInfo prints that snapshot once and then marks it logged, and it
 * prints the drawing-area stats of a RectAreaStats on every call. getProfileDisplayList2 supplies
 * those stats, but only for a ProfileLottieAnimationView.
 */
package lottie.react;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.Nullable;

import log.Logger;

import com.airbnb.android.react.lottie.ProfileLottieAnimationView;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.layer.Layer;

import lottiecore.ImageAsset;
import lottiecore.LottieComposition;

import model.Font;

import viewarea.RectAreaStats;

/**
 * 获取lottie相关的内存信息
 * <p>
 * 这里我们几乎全部用kb
 */
public class LottieMemoryMonitor {

    public static final String TAG = "LottieMemoryMonitor";
    /**
     * Image ids longer than this are cut to their first 50 characters in the log.
     */
    public static final int MAX_STRING_LENGTH = 50;


    @Nullable
    public static RectAreaStats getProfileDisplayList2(LottieAnimationView lottieAnimationView) {
        // Any other view type has no display-list stats, so callers get null.
        if (lottieAnimationView instanceof ProfileLottieAnimationView) {
            return ((ProfileLottieAnimationView) lottieAnimationView).getProfileDisplayList();
        }
        return null;
    }

    /**
     * 获取Lottie内部资源
     */
    @Nullable
    @SuppressLint("RestrictedApi")
    public static LottieResourceInfo getResourceInfo(LottieAnimationView lottieAnimationView) {
        LottieResourceInfo info = null;
        LottieComposition composition = lottieAnimationView.getComposition();
        // Stays null until the view has a composition, so a view with nothing loaded yields no
        // info.
        if (composition != null) {
            info = new LottieResourceInfo();
            info.frameRate = composition.getFrameRate();
            info.bounds = composition.getBounds();
            info.layers = composition.getLayers();
            // Only the values of the image and font maps are kept; their keys are dropped.
            info.images = composition.getImages().values();
            info.fontMap = composition.getCharacters();
            info.fonts = composition.getFonts().values();
        }
        return info;
    }


    @SuppressLint("RestrictedApi")
    public static void logMemoryInfo(int reactTag, @Nullable LottieResourceInfo resourceInfo, RectAreaStats rectAreaStats) {
        // The logged flag limits the resource summary to one print per info object, while the
        // drawing stats below are printed on each call.
        if (resourceInfo != null && !resourceInfo.logged) {
            StringBuilder layerDesc = new StringBuilder();
            for (Layer layer : resourceInfo.layers) {
                layerDesc.append("{").append(layer.d().name()).append("|").append(layer.b()).append("}");
            }

            StringBuilder imageDesc = new StringBuilder();
            for (ImageAsset asset : resourceInfo.images) {
                String id = asset.getId();
                // Example: a 70-character id is logged as its first 50 characters, and a
                // 12-character id is logged whole.
                imageDesc.append("{").append(id.substring(0, Math.min(id.length(), MAX_STRING_LENGTH))).append("|");
                Bitmap bitmap = asset.getBitmap();
                // An asset with no bitmap loaded gets an empty size between the bar and the
                // closing brace.
                if (bitmap != null) {
                    // From KitKat, getAllocationByteCount counts the whole allocation, which can
                    // exceed getByteCount for a reused bitmap. Integer division rounds down, so a
                    // 3000-byte bitmap logs as 2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imageDesc.append(bitmap.getAllocationByteCount() / 1024);
                    } else {
                        imageDesc.append(bitmap.getByteCount() / 1024);
                    }
                }
                imageDesc.append("}");
            }

            StringBuilder fontDesc = new StringBuilder();
            for (Font font : resourceInfo.fonts) {
                fontDesc.append("{").append(font.getName()).append("}");
            }
            Logger.warn(LottieMemoryMonitor.TAG, "LottieResourceInfo:" + reactTag +
                    " FrameRate:" + resourceInfo.frameRate +
                    " Bounds:" + resourceInfo.bounds +
                    " Layer:" + layerDesc +
                    " Image:" + imageDesc +
                    " Font:" + fontDesc);
            resourceInfo.logged = true;
        }

        // Runs independently of the block above, so a null or already-logged resourceInfo still
        // gets its drawing stats printed.
        if (rectAreaStats != null) {
            Logger.warn(LottieMemoryMonitor.TAG, "LottieDrawingInfo:" + reactTag +
                    " ClipBound:" + rectAreaStats.viewBounds +
                    " ShapeDirtySize:" + rectAreaStats.getVisibleAreaKb() +
                    " ImageDirtySize:" + rectAreaStats.getItemAreaKb() +
                    " TextDirtySize:" + rectAreaStats.getFullAreaKb());
        }
    }
}
