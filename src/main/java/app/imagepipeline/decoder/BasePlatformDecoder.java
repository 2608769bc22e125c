/*
 * Decodes encoded images into bitmaps with the platform decoders, reusing bitmaps from a
 * BitmapPool and 16 KB scratch buffers from a shared pool. Each public decode first runs
 * getDecodeOptions, whose bounds-only pass fills in the dimensions, then hands a stream to
 * decodeFromStream, which picks a pooled bitmap sized by the subclass's getBitmapSize, or none for
 * hardware configs on O and later. A region is decoded with BitmapRegionDecoder when possible;
 * otherwise the whole stream goes through BitmapFactory. A failure in a non-ARGB_8888 config is
 * retried once with ARGB_8888, and the sampled variant truncates the data and appends a JPEG end
 * marker when it is not known complete.
 */
package app.imagepipeline.decoder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.facebook.common.references.CloseableReference;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

import com.facebook.common.logging.FLog;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.streams.LimitedInputStream;
import com.facebook.common.streams.TailAppendingInputStream;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.BitmapPool;

/**
 * Implementation of an {@link PlatformDecoder} with common operations using the platform decoder.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@ThreadSafe
public abstract class BasePlatformDecoder implements PlatformDecoder {

  /**
   * Appended to streams not known to be complete, so the JPEG decoder still finds an end-of-image
   * marker.
   */
  public static final byte[] JPEG_EOI_MARKER = new byte[] {(byte) 0xFF, (byte) 0xD9};

  public static final Class<?> TAG = BasePlatformDecoder.class;

  /**
   * Size of each scratch buffer handed to the decoder as inTempStorage.
   */
  public static final int DECODE_BUFFER_SIZE = 16 * 1024; // 16K

  public final BitmapPool bitmapPool;

  /**
   * Null below Android O, which turns off every hardware-bitmap decision in decodeFromStream.
   */
  public final @Nullable PreverificationHelper preverificationHelper;

  /** Holds the temporary decode buffers. */
  @VisibleForTesting public final Pools.SynchronizedPool<ByteBuffer> decodeBufferPool;

  /**
   * Seeds the shared pool with one buffer per decoding thread so concurrent decodes rarely
   * allocate; decodeFromStream still allocates its own buffer when the pool is empty.
   */
  public BasePlatformDecoder(
      BitmapPool bitmapPool,
      int maxNumThreads,
      Pools.SynchronizedPool decodeBuffers) {
    this.bitmapPool = bitmapPool;
    this.preverificationHelper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
          new PreverificationHelper() : null;
    this.decodeBufferPool = decodeBuffers;
    for (int i = 0; i < maxNumThreads; i++) {
      this.decodeBufferPool.release( ByteBuffer.allocate(DECODE_BUFFER_SIZE));
    }
  }

  /**
   * Byte size of the pooled bitmap to request for the given decoded dimensions and options,
   * computed per API level by subclasses.
   */
  public abstract int getBitmapSize(int width, int height, BitmapFactory.Options options);

  /**
   * Runs a bounds-only decode to fill outWidth and outHeight at the image's sample size, then
   * turns the same options into real decode settings; inMutable is required for a pooled bitmap to
   * be reused through inBitmap.
   */
  public static BitmapFactory.Options getDecodeOptions(
      EncodedImage encodedImage, Bitmap.Config bitmapConfig) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = encodedImage.getSampleSize();
    options.inJustDecodeBounds = true;

    BitmapFactory.decodeStream(encodedImage.getInputStream(), null, options);
    // BitmapFactory reports -1 dimensions when it cannot read the header, so unreadable data fails
    // here before any bitmap is taken from the pool.
    if (options.outWidth == -1 || options.outHeight == -1) {
      throw new IllegalArgumentException();
    }
    options.inJustDecodeBounds = false;
    options.inDither = true;
    options.inPreferredConfig = bitmapConfig;
    options.inMutable = true;
    return options;
  }

  @Override
  public CloseableReference<Bitmap> decodeBitmap(
      EncodedImage encodedImage,
      Bitmap.Config bitmapConfig,
      @Nullable Rect regionToDecode,
      @Nullable ColorSpace sourceColorSpace) {
    final BitmapFactory.Options decodeOptions = getDecodeOptions(encodedImage, bitmapConfig);
    // Only a non-ARGB_8888 request is retried, and the retry asks for ARGB_8888, so the recursion
    // stops after one extra attempt: an RGB_565 failure is decoded once more as ARGB_8888, and a
    // second failure propagates.
    boolean retryOnFail = decodeOptions.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      return decodeFromStream(encodedImage.getInputStream(), decodeOptions, regionToDecode, sourceColorSpace);
    } catch (RuntimeException re) {
      if (retryOnFail) {
        return decodeBitmap(encodedImage, Bitmap.Config.ARGB_8888, regionToDecode, sourceColorSpace);
      }
      throw re;
    }
  }

  @Override
  public CloseableReference<Bitmap> decodeSampledBitmapWithColorSpace(
          EncodedImage encodedImage,
      Bitmap.Config bitmapConfig,
      @Nullable Rect regionToDecode,
      int sampleSize,
      @Nullable ColorSpace sourceColorSpace) {
    // Completeness is checked at the same sampleSize byte length that the stream is cut to below.
    boolean isKnownComplete = encodedImage.isCompleteAt(sampleSize);

    final BitmapFactory.Options decodeOptions = getDecodeOptions(encodedImage, bitmapConfig);

    InputStream jpegDataStream = encodedImage.getInputStream();
    Preconditions.checkNotNull(jpegDataStream);
    // Truncates the encoded data to sampleSize bytes when more is present; for example, a
    // 5000-byte image with sampleSize 3000 is decoded from its first 3000 bytes.
    if (encodedImage.getSize() > sampleSize) {
      jpegDataStream = new LimitedInputStream(jpegDataStream, sampleSize);
    }
    if (!isKnownComplete) {
      // A stream not known to be complete gets the end marker appended, so the partial JPEG still
      // decodes.
      jpegDataStream = new TailAppendingInputStream(jpegDataStream, JPEG_EOI_MARKER);
    }
    boolean retryOnFail = decodeOptions.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      return decodeFromStream(jpegDataStream, decodeOptions, regionToDecode, sourceColorSpace);
    } catch (RuntimeException re) {
      if (retryOnFail) {
        // The retry opens and wraps its own stream, and this one is still closed by the finally
        // block.
        return decodeSampledBitmapWithColorSpace(encodedImage, Bitmap.Config.ARGB_8888,
            regionToDecode, sampleSize, sourceColorSpace);
      }
      throw re;
    } finally {
      try {
        // Closes the wrapped stream on every path; a close failure is only printed and never
        // replaces the result or the thrown exception.
        jpegDataStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public CloseableReference<Bitmap> decodeBitmapInRect(
      EncodedImage encodedImage,
      Bitmap.Config bitmapConfig,
      @Nullable Rect regionToDecode) {
    // A null color space makes decodeFromStream fall back to sRGB on Android O and later.
    return decodeBitmap(encodedImage, bitmapConfig, regionToDecode, null);
  }

  @Override
  public CloseableReference<Bitmap> decodeSampledBitmapInRect(
      EncodedImage encodedImage,
      Bitmap.Config bitmapConfig,
      @Nullable Rect regionToDecode,
      int sampleSize) {
    return decodeSampledBitmapWithColorSpace(encodedImage, bitmapConfig, regionToDecode, sampleSize,
            null);
  }

  /**
   * Decodes the stream with the prepared options, borrowing a scratch buffer for the decoder and,
   * unless a hardware config is used, a pooled bitmap to decode into; both borrows are returned on
   * failure.
   */
  public final CloseableReference<Bitmap> decodeFromStream(
      InputStream inputStream,
      BitmapFactory.Options options,
      @Nullable Rect regionToDecode,
      @Nullable ColorSpace sourceColorSpace) {
    Preconditions.checkNotNull(inputStream);
    Bitmap bitmapToReuse;
    int width = options.outWidth;
    int height = options.outHeight;

    // A region sets the target dimensions, scaled by the sample size.
    if (regionToDecode != null) {
      // Example: a 400×300 region at inSampleSize 2 sizes the pooled bitmap for 200×150.
      width = regionToDecode.width() / options.inSampleSize;
      height = regionToDecode.height() / options.inSampleSize;
    }

    // A hardware bitmap config without region decoding gets no reused bitmap
    final boolean isHwBitmapConfigAllowed =
        preverificationHelper != null
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && preverificationHelper.shouldUseHardwareBitmapConfig(options.inPreferredConfig);
    if (regionToDecode == null && isHwBitmapConfigAllowed) {
      // Hardware bitmaps are immutable and cannot be decoded into an existing bitmap, so this path
      // takes nothing from the pool.
      options.inMutable = false;
      // set bitmap to null to avoid recycling
      bitmapToReuse = null;
    } else {
      if (regionToDecode != null) {
        if (isHwBitmapConfigAllowed) {
          // The region path decodes into a pooled bitmap, so an allowed hardware config is swapped
          // for ARGB_8888 before that bitmap is sized and reconfigured.
          options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
      }
      int sizeInBytes = getBitmapSize(width, height, options);
      Bitmap bitmap = bitmapPool.get(sizeInBytes);
      // A null from the pool throws NullPointerException here instead of decoding without reuse.
      bitmapToReuse = Objects.requireNonNull(bitmap, "BitmapPool.get returned null");
    }

    options.inBitmap = bitmapToReuse;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Without a source color space, the decode targets sRGB.
      options.inPreferredColorSpace = sourceColorSpace == null ? ColorSpace.get(ColorSpace.Named.SRGB) : sourceColorSpace;
    }

    ByteBuffer decodeBuffer = decodeBufferPool.acquire();
    // An empty pool yields a fresh buffer, which the finally block then releases into the pool
    // just like a borrowed one.
    if (decodeBuffer == null) {
      decodeBuffer = ByteBuffer.allocate(DECODE_BUFFER_SIZE);
    }
    Bitmap bitmap = null;
    try {
      options.inTempStorage = decodeBuffer.array();

      // Decode only the requested region into the reused bitmap
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
          && regionToDecode != null
          && bitmapToReuse != null) {
        BitmapRegionDecoder decoder = null;
        try {
          // The pooled bitmap is reshaped to the region's scaled size and config so that
          // decodeRegion can write into it through inBitmap.
          bitmapToReuse.reconfigure(width, height, options.inPreferredConfig);
          decoder = BitmapRegionDecoder.newInstance(inputStream, true);
          bitmap = decoder.decodeRegion(regionToDecode, options);
        } catch (IOException ioe) {
          // An IOException while opening or decoding the region leaves bitmap null, which sends
          // the stream through the full BitmapFactory decode below.
          FLog.w(TAG, "Could not decode region %s, decoding full bitmap instead.",
              regionToDecode);
        } finally {
          if (decoder != null) {
            // The region decoder is recycled whether or not decoding succeeded.
            decoder.recycle();
          }
        }
      }

      // If we didn't attempt to use BitmapRegionDecoder, or it failed, use BitmapFactory.
      if (bitmap == null) {
        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
      }
    } catch (IllegalArgumentException e) {
      // release reused bitmap
      if (bitmapToReuse != null) {
        // On an IllegalArgumentException the pooled bitmap goes back to the pool and a plain
        // decode runs from the reset stream; that result is not pooled, so it is released with
        // SimpleBitmapReleaser.
        bitmapPool.release(bitmapToReuse);
      }
      try {
        inputStream.reset();
        Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream);
        if (decodedBitmap == null) {
          // A null plain decode, like a failed reset, rethrows the original exception.
          throw e;
        }
        return CloseableReference.of(decodedBitmap, SimpleBitmapReleaser.getInstance());
      } catch (IOException ioe) {
        // fallback failed, throw original exception;
        throw e;
      }
    } catch (RuntimeException re) {
      if (bitmapToReuse != null) {
        bitmapPool.release(bitmapToReuse);
      }
      throw re;
    } finally {
      // The scratch buffer goes back to the pool on success and failure alike.
      decodeBufferPool.release(decodeBuffer);
    }

    // When a bitmap was offered for reuse, the decoder must have written into that same bitmap;
    // otherwise the pooled one is returned, the new one is recycled, and the decode fails.
    if (bitmapToReuse != null && bitmapToReuse != bitmap) {
      bitmapPool.release(bitmapToReuse);
      bitmap.recycle();
      throw new IllegalStateException();
    }
    // Closing this reference releases the bitmap to bitmapPool.
    return CloseableReference.of(bitmap, bitmapPool);
  }
}
