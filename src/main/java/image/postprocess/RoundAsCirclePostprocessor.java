/*
 * Crops a bitmap to a circle in place through NativeRoundingFilter.toCircleFast, with
 * anti-aliasing on by default. The cache key string differs depending on that flag.
 */
package image.postprocess;

import android.graphics.Bitmap;

import cache.key.SimpleCacheKey;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.nativecode.NativeRoundingFilter;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

import processing.ImageFallbackProvider;

@Nullsafe(Nullsafe.Mode.STRICT)
public class RoundAsCirclePostprocessor extends ImageFallbackProvider {

  public static final boolean DEFAULT_ANTI_ALIASING = true;

  @Nullable public CacheKey cacheKey;
  public final boolean antiAliased;

  public RoundAsCirclePostprocessor() {
    this(DEFAULT_ANTI_ALIASING);
  }

  public RoundAsCirclePostprocessor(boolean antiAliased) {
    this.antiAliased = antiAliased;
  }

  @Override
  @Nullable
  public CacheKey getPostprocessorCacheKey() {
    // Built on first use and then reused. Because antiAliased is final, the key cannot go out of
    // date.
    if (cacheKey == null) {
      if (antiAliased) {
        cacheKey = new SimpleCacheKey("RoundAsCirclePostprocessor#AntiAliased");
      } else {
        cacheKey = new SimpleCacheKey("RoundAsCirclePostprocessor");
      }
    }
    return cacheKey;
  }

  @Override
  public void process(Bitmap bitmap) {
    // Changes the given bitmap in place and returns nothing.
    NativeRoundingFilter.toCircleFast(bitmap, antiAliased);
  }
}
