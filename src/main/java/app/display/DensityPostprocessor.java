/*
 * Wraps an optional image-pipeline Postprocessor and stamps a fixed density on the bitmaps it
 * processes. Each process variant forwards to the delegate when it can and otherwise to the
 * BasePostprocessor base, calling applyDensity before or after the delegate's work. The cache key
 * joins the delegate's key with the density, so the same delegate at different densities yields
 * distinct keys.
 */
package app.display;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import cache.key.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;

public class DensityPostprocessor extends BasePostprocessor {
    /**
     * Built lazily on the first getPostprocessorCacheKey call and reused afterwards.
     */
    public CacheKey cacheKey;
    public final int density;
    /**
     * May be null. In that case processing and getName use the base class, and the cache key gets
     * an empty delegate part.
     */
    public final Postprocessor delegate;

    public DensityPostprocessor(Postprocessor delegate, int density) {
        this.delegate = delegate;
        this.density = density;
    }

    public static Postprocessor wrap(Postprocessor delegate, int density) {
        if (PatchProxy.isSupport(DensityPostprocessor.class)) {
            Object result = PatchProxy.applyTwoRefs(delegate, density, null, DensityPostprocessor.class, "7");
            if (result != PatchProxyResult.class) {
                return (Postprocessor) result;
            }
        }

        return new DensityPostprocessor(delegate, density);
    }

    public final void applyDensity(Bitmap bitmap) {
        // Null bitmaps are skipped, and the density value goes straight to Bitmap.setDensity.
        if (!PatchProxy.applyVoidOneRefs(bitmap, this, DensityPostprocessor.class, "4") && bitmap != null) {
            bitmap.setDensity(this.density);
        }

    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        Object result = PatchProxy.apply(null, this, DensityPostprocessor.class, "5");
        if (result != PatchProxyResult.class) {
            return (CacheKey) result;
        }

        if (this.cacheKey == null) {
            Postprocessor current = this.delegate;
            // Example: a delegate key whose toString is "blur" at density 320 gives
            // "BasePostprocessorDelegate;blur;320", and a null delegate or null key leaves the
            // middle part empty. The null Locale means no localization is applied.
            String key = String.format((Locale) null, "BasePostprocessorDelegate;%s;%d",
                    current != null && current.getPostprocessorCacheKey() != null
                            ? this.delegate.getPostprocessorCacheKey().toString()
                            : "",
                    this.density);
            this.cacheKey = new SimpleCacheKey(key);
        }

        return this.cacheKey;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap bitmap, PlatformBitmapFactory bitmapFactory) {
        Object result = PatchProxy.applyTwoRefs(bitmap, bitmapFactory, this, DensityPostprocessor.class, "3");
        if (result != PatchProxyResult.class) {
            return (CloseableReference<Bitmap>) result;
        }

        Postprocessor current = this.delegate;
        if (current != null) {
            CloseableReference<Bitmap> reference = current.process(bitmap, bitmapFactory);
            // The density is set on the delegate's output bitmap, not on the input.
            this.applyDensity(reference.get());
            return reference;
        } else {
            return super.process(bitmap, bitmapFactory);
        }
    }

    @Override
    public void process(Bitmap bitmap) {
        if (!PatchProxy.applyVoidOneRefs(bitmap, this, DensityPostprocessor.class, "1")) {
            // Here the density is set before the delegate modifies the bitmap in place.
            this.applyDensity(bitmap);
            Postprocessor current = this.delegate;
            if (current instanceof BasePostprocessor) {
                ((BasePostprocessor) current).process(bitmap);
            } else {
                super.process(bitmap);
            }
        }

    }

    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        if (!PatchProxy.applyVoidTwoRefs(destBitmap, sourceBitmap, this, DensityPostprocessor.class, "2")) {
            Postprocessor current = this.delegate;
            // Only a BasePostprocessor delegate is called in this two-bitmap form, and after it
            // runs, destBitmap gets the density. Other delegates fall through to the base
            // implementation.
            if (current instanceof BasePostprocessor) {
                ((BasePostprocessor) current).process(destBitmap, sourceBitmap);
                this.applyDensity(destBitmap);
                return;
            }

            super.process(destBitmap, sourceBitmap);
        }

    }

    @Override
    public String getName() {
        Object result = PatchProxy.apply(null, this, DensityPostprocessor.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        Postprocessor current = this.delegate;
        // The name is the delegate's, so this wrapper reports itself as whatever it wraps.
        return current != null ? current.getName() : super.getName();
    }
}
