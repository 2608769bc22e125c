/*
 * Sizes pooled bitmaps for Android O and later, giving wide-gamut images 8 bytes per pixel.
 * Decoding itself is inherited from BasePlatformDecoder, which calls getBitmapSize when picking a
 * pooled bitmap.
 */
package app.imagepipeline.decoder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.Build;

import androidx.core.util.Pools;

import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imageutils.BitmapUtil;

import javax.annotation.concurrent.ThreadSafe;

@TargetApi(Build.VERSION_CODES.O)
@ThreadSafe
public class Api26PlatformDecoder extends BasePlatformDecoder {

  public Api26PlatformDecoder(
      BitmapPool bitmapPool, int maxNumThreads, Pools.SynchronizedPool decodeBuffers) {
    super(bitmapPool, maxNumThreads, decodeBuffers);
  }

  public static boolean isWideGamut(BitmapFactory.Options options) {
    ColorSpace outColorSpace = options.outColorSpace;
    return outColorSpace != null
        && outColorSpace.isWideGamut()
        && options.inPreferredConfig != Bitmap.Config.RGBA_F16;
  }

  @Override
  public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
    // Example: a wide-gamut 100×50 image asks the pool for 40,000 bytes, the size of an RGBA_F16
    // bitmap; an image already requesting RGBA_F16 takes the BitmapUtil path instead.
    return isWideGamut(options) ? width * height * 8 : BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig);
  }
}
