/*
 * Sizes pooled bitmaps for Lollipop and later from width, height and the requested config alone,
 * through BitmapUtil. Decoding is inherited from BasePlatformDecoder, whose decodeFromStream calls
 * getBitmapSize before taking a bitmap from the pool.
 */
package app.imagepipeline.decoder;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.util.Pools;

import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imageutils.BitmapUtil;

import javax.annotation.concurrent.ThreadSafe;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@ThreadSafe
public class Api21PlatformDecoder extends BasePlatformDecoder {

  public Api21PlatformDecoder(
      BitmapPool bitmapPool, int maxNumThreads, Pools.SynchronizedPool decodeBuffers) {
    super(bitmapPool, maxNumThreads, decodeBuffers);
  }

  @Override
  public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
    return BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig);
  }
}
