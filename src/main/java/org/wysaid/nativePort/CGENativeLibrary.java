package org.wysaid.nativePort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Java side of the image-effect engine: asset path helpers, the context it reads through, and the
 * text view it renders text textures with.
 */
public final class CGENativeLibrary {

    /** Paths of this form name a file inside the APK's assets. */
    public static final String ANDROID_ASSET_PREFIX = "file:///android_asset/";

    private CGENativeLibrary() {
    }

    public static Context getApplicationContext() {
        return CGENativeLibraryLoader.appContext();
    }

    public static boolean isAndroidAsset(String path) {
        return path != null && path.startsWith(ANDROID_ASSET_PREFIX);
    }

    /** The asset's path inside the assets folder; other paths are returned as they are. */
    public static String unwrapPathWithAndroidAsset(String path) {
        return isAndroidAsset(path) ? path.substring(ANDROID_ASSET_PREFIX.length()) : path;
    }

    /** 1 when the engine renders with Vulkan; without the native engine it does not. */
    public static int cgeIsVulkanEnabled() {
        return 0;
    }

    /** A text view that draws its text with an outline (stroke) under the fill. */
    public static class StrokeTextView extends TextView {

        private int strokeColor;
        private float strokeWidth;

        public StrokeTextView(Context context) {
            super(context);
        }

        public StrokeTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setStroke(int color, float width) {
            strokeColor = color;
            strokeWidth = width;
            invalidate();
        }

        /** Outline of the given width in a "#RRGGBB" or "#AARRGGBB" color; no outline for an empty color. */
        public void setStroke(float width, String color) {
            if (TextUtils.isEmpty(color)) {
                setStroke(0, 0f);
                return;
            }
            setStroke(Color.parseColor(color), width);
        }

        public void setFakeBoldText(boolean fakeBold) {
            getPaint().setFakeBoldText(fakeBold);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (strokeWidth > 0) {
                int fillColor = getCurrentTextColor();
                Paint paint = getPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                setTextColor(strokeColor);
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                setTextColor(fillColor);
            }
            super.onDraw(canvas);
        }
    }
}
