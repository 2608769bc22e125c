/*
 * Holds the resources of one loaded composition, with helpers that turn them into counts and KB
 * sizes.
 */
package lottie.react;

import android.graphics.Rect;
import android.os.Build;

import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.model.layer.Layer;

import com.airbnb.lottie.LottieImageAsset;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;

import java.util.Collection;
import java.util.List;

/**
 * lottie 内部使用的资源
 */
public class LottieResourceInfo {

    public float frameRate; // 组件使用的帧率
    public Rect bounds; // bounds 框
    public List<Layer> layers; // 层统计信息
    public Collection<LottieImageAsset> images; // 图片统计信息
    public Collection<Font> fonts; // 字体统计信息
    public SparseArrayCompat<FontCharacter> fontMap; // 字符统计信息
    /**
     * Set by LottieMemoryMonitor.logMemoryInfo after its first print, so the summary is not
     * repeated.
     */
    public boolean logged = false;

    public int getLayerCount() {
        return layers.size();
    }

    public long getImageMemoryKb() {
        long size = 0;
        for (LottieImageAsset asset : images) {
            if (asset.getBitmap() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    size += asset.getBitmap().getAllocationByteCount();
                } else {
                    size += asset.getBitmap().getByteCount();
                }
            }
        }
        // Sums the bytes of every loaded bitmap, skips assets without one, then divides once. For
        // example, 600 + 700 bytes gives 1300 / 1024 = 1 KB.
        return size / 1024;
    }

    public long getBoundsSizeKb() {
        // Casting the width to long before multiplying keeps large areas from overflowing int.
        // This is a pixel count over 1024, not bytes; 1024 x 512 gives 512.
        return (long) bounds.width() * bounds.height() / 1024;

    }

    public int getFontCount() {
        // Counts the entries of the character map, not the fonts.
        return fontMap.size();
    }
}
