package app.message.util;

import android.view.View;
import android.view.ViewGroup;

/** Sizes image views of messages. */
public final class ImageSizeUtils {

    private ImageSizeUtils() {
    }

    /**
     * Sizes the view to the image's own size scaled to fit the default box with its aspect ratio
     * kept; without a known image size the view gets the default box.
     */
    public static void applySize(View view, int imageWidth, int imageHeight, int defaultWidth, int defaultHeight) {
        int width = defaultWidth;
        int height = defaultHeight;
        if (imageWidth > 0 && imageHeight > 0 && defaultWidth > 0 && defaultHeight > 0) {
            float scale = Math.min(defaultWidth / (float) imageWidth, defaultHeight / (float) imageHeight);
            width = Math.max(1, Math.round(imageWidth * scale));
            height = Math.max(1, Math.round(imageHeight * scale));
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
