/*
 * In-place iterative box blur through NativeBlurFilter, with a fixed iteration count and radius
 * that must both be positive. The cache key encodes both values.
 */
package image.postprocess;

import android.graphics.Bitmap;

import cache.key.SimpleCacheKey;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.infer.annotation.Nullsafe;

import common.Preconditions;

import java.util.Locale;

import javax.annotation.Nullable;

import processing.ImageFallbackProvider;

@Nullsafe(Nullsafe.Mode.STRICT)
public class NativeBlurPostprocessor extends ImageFallbackProvider {

  public static final int DEFAULT_ITERATIONS = 3;

  public final int iterations;
  public final int radius;
  @Nullable public CacheKey cacheKey;

  public NativeBlurPostprocessor(int radius) {
    this(DEFAULT_ITERATIONS, radius);
  }

  /**
   * Takes iterations first, unlike the single-argument form, which takes only radius. No upper
   * bound on radius is checked here.
   */
  public NativeBlurPostprocessor(int iterations, int radius) {
    Preconditions.checkArgument(iterations > 0);
    Preconditions.checkArgument(radius > 0);

    this.iterations = iterations;
    this.radius = radius;
  }

  @Override
  @Nullable
  public CacheKey getPostprocessorCacheKey() {
    // Built on first use and reused afterwards; for example, 3 iterations with radius 8 gives the
    // key string i3r8.
    if (cacheKey == null) {
      String postprocessorName = String.format((Locale) null, "i%dr%d", iterations, radius);
      cacheKey = new SimpleCacheKey(postprocessorName);
    }

    return cacheKey;
  }

  @Override
  public void process(Bitmap bitmap) {
    NativeBlurFilter.iterativeBoxBlur(bitmap, iterations, radius);
  }
}
