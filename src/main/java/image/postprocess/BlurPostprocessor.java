/*
 * Blurs bitmaps with NativeBlur when it is supported and otherwise falls back to the inherited
 * paths. The two-bitmap process converts the source to ARGB_8888 if needed, allocates a
 * destination of the same size, blurs into it and returns a new reference. The cache key string
 * names the path in use and its parameters.
 */
package image.postprocess;

import android.content.Context;
import android.graphics.Bitmap;

import bitmaps.PlatformBitmapFactory;

import blur.IterativeBoxBlur;
import blur.NativeBlur;

import cache.key.SimpleCacheKey;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import common.Preconditions;

import java.util.Locale;

import javax.annotation.Nullable;

import processing.ImageFallbackProvider;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class BlurPostprocessor extends ImageFallbackProvider {

    public static final int DEFAULT_ITERATIONS = 3;
    /**
     * Evaluated once when the class loads, so every instance in the process takes the same path.
     */
    public static final boolean SUPPORTS_NATIVE_BLUR = NativeBlur.isSupported();
    public final int iterations;
    public final int radius;
    public final Context context;
    @Nullable
    public CacheKey cacheKey;

    public BlurPostprocessor(int radius, Context context) {
        this(radius, context, DEFAULT_ITERATIONS);
    }

    public BlurPostprocessor(int radius, Context context, int iterations) {
        // Radius must be between 1 and 25; for example, 0 or 26 fails the check.
        Preconditions.checkArgument(radius > 0 && radius <= 25);
        Preconditions.checkArgument(iterations > 0);
        Preconditions.checkNotNull(context);

        this.iterations = iterations;
        this.radius = radius;
        this.context = context;
    }

    @Override
    @Nullable
    public CacheKey getPostprocessorCacheKey() {
        // Built lazily and then reused. It depends only on the static flag and final fields, so it
        // never changes. Without native support, radius 10 with 3 iterations gives
        // IterativeBoxBlur;3;10.
        if (cacheKey == null) {
            String postprocessorName =
                    SUPPORTS_NATIVE_BLUR
                            ? String.format((Locale) null, "IntrinsicBlur;%d", radius)
                            : String.format((Locale) null, "IterativeBoxBlur;%d;%d", iterations, radius);

            cacheKey = new SimpleCacheKey(postprocessorName);
        }

        return cacheKey;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        Bitmap setBmp = sourceBitmap;

        // A non-ARGB_8888 source is copied first and keeps its mutability. The destination then
        // takes the copy's size and config.
        if (sourceBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            setBmp = sourceBitmap.copy(Bitmap.Config.ARGB_8888, sourceBitmap.isMutable());
        }

        CloseableReference<Bitmap> destBitmapRef =
                bitmapFactory.createBitmap(
                        setBmp.getWidth(),
                        setBmp.getHeight(),
                        setBmp.getConfig());

        try {
            process(destBitmapRef.get(), setBmp);

            // The caller gets its own clone, and the finally block closes the local reference,
            // even when the blur throws.
            return destBitmapRef.clone();
        } finally {
            CloseableReference.closeSafely(destBitmapRef);
        }
    }

    @Override
    public void process(Bitmap bitmap) {
        // In-place blurs always use IterativeBoxBlur, even when native blur is supported.
        IterativeBoxBlur.blur(bitmap, iterations, radius);
    }

    // Warning: here we assume that sourceBitmap is always of ARGB_8888 bitmap configuration,
    // note that otherwise sourceBitmap needs to be converted to match it.
    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        if (SUPPORTS_NATIVE_BLUR) {
            NativeBlur.blur(destBitmap, sourceBitmap, context, radius);
        } else {
            super.process(destBitmap, sourceBitmap);
        }
    }
}
