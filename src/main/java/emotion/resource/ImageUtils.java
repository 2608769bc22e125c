/*
 * Loads, measures, rotates and recompresses local images, and binds CDN image lists to an image
 * view. On Android 11 (API 30) and later, most path-based helpers first look the path up in the
 * MediaStore images table through queryMediaItem and getMediaUri and work on the content Uri. When
 * no row matches, they fall back to reading the file directly. decodeOrientedBitmap chains
 * decodeSampledBitmap, whose sampling depends on getImageSize, with getRotationDegrees.
 * compressToCache builds on it to write a JPEG thumbnail into the cache directory through
 * saveBitmapToFile. Most methods first consult PatchProxy and return its result instead of running
 * their body whenever that result is not the PatchProxyResult.class sentinel.
 */
package emotion.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.emotionsdk.widget.FrescoImageView;
import com.kwai.performance.uri.manager.BitmapUriManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.utility.TextUtils;

import app.log11.LogDispatcher;
import app.media.MediaQuery;
import cdn.CdnRequestBuilder;
import app.uiutil.CollectionUtils2;
import common.DateUtils2;
import image.ImageSize;
import common.IoUtils;
import config.AppEnvironment;
import drawee.DraweeControllerBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Image Processing Utils.
 */
public class ImageUtils {

  /**
   * The maximum dimension for thumbnail photos.
   */
  public static final int THUMBNAIL_SIZE = 240;
  /**
   * 1024 * 1024 * 2 is 2,097,152 bytes, two mebibytes.
   */
  public static final int MAX_BYTES = 1024 * 1024 * 2;

  /**
   * Bind urls to view.
   *
   * @param view FrescoImageView instance
   * @param urls Urls info
   */
  @UiThread
  public static void bindUrls(@NonNull FrescoImageView view, @NonNull CDNUrl[] urls) {
    // When PatchProxy reports that it handled the call, the view is left untouched.
    if (PatchProxy.applyVoidTwoRefs(view, urls, null, ImageUtils.class, "15")) {
      return;
    }

    // The url array is wrapped into a single request set and handed to the view, which answers
    // with a controller builder or null.
    AbstractDraweeControllerBuilder builder = view.buildControllerBuilderByRequests(null, null,
        CdnRequestBuilder.create()
            .urls(urls)
            .build());
    // A null builder sets a null controller, which clears whatever the view showed; otherwise
    // animated images start playing once loaded.
    view.setController(builder == null ? null : builder
        .setAutoPlayAnimations(true)
        .build());
  }

  /**
   * For get a thumbnail bitmap, decodeBitmap by path.
   *
   * @param path path
   * @param width width
   * @param height height
   * @return Bitmap object
   * @throws IOException IO exception
   */
  @WorkerThread
  public static Bitmap decodeSampledBitmap(String path, int width, int height)
      throws IOException {
    if (PatchProxy.isSupport(ImageUtils.class)) {
      Object res = PatchProxy.applyThreeRefs(
          path, width, height, null, ImageUtils.class, "10");
      if (res != PatchProxyResult.class) {
        return (Bitmap) res;
      }
    }

    // On API 30 and later, an indexed path is decoded through its MediaStore content Uri with the
    // requested bounds.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Uri mediaUri = getMediaUri(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
      if (mediaUri != null) {
        return BitmapUriManager.decode(
            mediaUri, new BitmapUriManager.DecodeParams(width, height, 1));
      }
    }
    // Reached below API 30, or when the path has no MediaStore row.
    return decodeSampledFile(path, width, height);
  }

  /**
   * For get a thumbnail bitmap, decodeFile by path.
   *
   * @param path path
   * @param width width
   * @param height height
   * @return Bitmap object
   * @throws IOException IO exception
   */
  @WorkerThread
  public static Bitmap decodeSampledFile(String path, int width, int height)
      throws IOException {
    if (PatchProxy.isSupport(ImageUtils.class)) {
      Object res = PatchProxy.applyThreeRefs(
          path, width, height, null, ImageUtils.class, "11");
      if (res != PatchProxyResult.class) {
        return (Bitmap) res;
      }
    }
    Bitmap bitmap = null;
    ImageSize size = getImageSize(path);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // No sampling is applied when either target dimension is zero or negative, or when the source
    // already fits inside the target.
    if (width > 0 && height > 0 && (size.getWidth() > width || size.getHeight() > height)) {
      int ratioWidth = size.getWidth() / width;
      int ratioHeight = size.getHeight() / height;
      // Each axis gets an integer ratio, the larger one wins, and it is rounded down to a power of
      // two. Example: 4000x3000 with a 240x240 target gives ratios 16 and 12, so inSampleSize is
      // 16 and the decode is about 250x187. The result can slightly exceed the target.
      options.inSampleSize = calculateSampleSize(ratioWidth > ratioHeight ? ratioWidth : ratioHeight);
    }
    // Any decode failure leaves bitmap null, including errors such as out-of-memory because
    // Throwable is caught, so callers must handle a null result.
    try {
      bitmap = BitmapFactory.decodeFile(path, options);
    } catch (Throwable throwable) {
    }
    return bitmap;
  }

  /**
   * For get a bitmap which process width oriented.
   *
   * @param path image path
   * @param width max width of bitmap
   * @param height max height of bitmap
   * @return Bitmap object
   * @throws IOException IO exception
   */
  @WorkerThread
  public static Bitmap decodeOrientedBitmap(String path, int width, int height)
      throws IOException {
    if (PatchProxy.isSupport(ImageUtils.class)) {
      Object res = PatchProxy.applyThreeRefs(
          path, width, height, null, ImageUtils.class, "12");
      if (res != PatchProxyResult.class) {
        return (Bitmap) res;
      }
    }
    // Decoding happens before the rotation check, so the sample size is chosen from getImageSize's
    // bounds.
    Bitmap bitmap = decodeSampledBitmap(path, width, height);
    String extension = DateUtils2.getFileExtension(path);
    // Rotation is applied only to files whose extension marks JPEG or PNG, or whose path ends with
    // one of the HEIC/HEIF suffixes given; other formats are returned as decoded.
    if (FileUtils2.isJpgFile(extension) || FileUtils2.isPngFile(extension)
        || TextUtils.endsWithAny(path, ".heic", "heif")) {
      int degree = getRotationDegrees(path);
      // The copy is skipped when there is no rotation or decoding failed, so a null bitmap passes
      // straight through.
      if (degree != 0 && bitmap != null) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);

        Bitmap oriented = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // createBitmap may hand back the same instance; recycling only a distinct source keeps the
        // returned bitmap usable.
        if (oriented != bitmap) {
          bitmap.recycle();
        }
        bitmap = oriented;
      }
    }
    return bitmap;
  }

  /**
   * Gives the clockwise EXIF rotation in degrees, one of 0, 90, 180 or 270 on the file path route.
   * On API 30 and later, an indexed path is read through its MediaStore Uri instead.
   */
  @WorkerThread
  public static int getRotationDegrees(String path) throws IOException {
    Object res = PatchProxy.applyOneRefs(
        path, null, ImageUtils.class, "7");
    if (res != PatchProxyResult.class) {
      return ((Number) res).intValue();
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Uri mediaUri = getMediaUri(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
      if (mediaUri != null) {
        return BitmapUriManager.getExifRotation(mediaUri);
      }
    }
    return readExifRotation(path);
  }

  @WorkerThread
  public static int readExifRotation(String path) {
    Object res = PatchProxy.applyOneRefs(
        path, null, ImageUtils.class, "8");
    if (res != PatchProxyResult.class) {
      return ((Number) res).intValue();
    }
    // Stays 0 for normal, missing, mirrored or transposed orientations and when the EXIF data
    // can't be read, because only the three pure rotation tags map to a value.
    int rotate = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotate = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotate = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotate = 270;
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return rotate;
  }

  @Nullable
  @WorkerThread
  public static ImageSize getImageSize(String path) throws IOException {
    Object res = PatchProxy.applyOneRefs(
        path, null, ImageUtils.class, "5");
    if (res != PatchProxyResult.class) {
      return (ImageSize) res;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Uri mediaUri = getMediaUri(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
      if (mediaUri != null) {
        return BitmapUriManager.getImageSize(mediaUri);
      }
    }
    return readImageSizeFromFile(path);
  }

  /**
   * Get image size.
   *
   * @param path file path
   * @return width in first value and height in second
   * @throws IOException IO exception
   */
  @WorkerThread
  public static ImageSize readImageSizeFromFile(String path) throws IOException {
    Object res = PatchProxy.applyOneRefs(
        path, null, ImageUtils.class, "6");
    if (res != PatchProxyResult.class) {
      return (ImageSize) res;
    }

    final BitmapFactory.Options options = new BitmapFactory.Options();
    // inJustDecodeBounds makes decodeFile fill outWidth, outHeight and outMimeType from the header
    // without allocating pixels; on a decode error outWidth is set to -1.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // For 90 or 270 degrees the size is swapped so it describes the upright image: a 4000x3000
    // header with rotation 90 yields 3000 wide and 4000 high.
    int rotate = getRotationDegrees(path);
    if (rotate == 90 || rotate == 270) {
      return new ImageSize(options.outHeight, options.outWidth);
    } else {
      return new ImageSize(options.outWidth, options.outHeight);
    }
  }

  /**
   * Get file size.
   *
   * @param path file path
   * @return file size in bytes
   */
  @WorkerThread
  public static long getFileSize(@NonNull String path) {
    Object res = PatchProxy.applyOneRefs(
        path, null, ImageUtils.class, "9");
    if (res != PatchProxyResult.class) {
      return ((Number) res).longValue();
    }

    // On API 30 and later, the size recorded in MediaStore is used when the path is indexed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      MediaQuery.Media mediaItem = queryMediaItem(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
      if (mediaItem != null) {
        return mediaItem.getSize();
      }
    }
    // File.length returns 0 when the file does not exist.
    return new File(path).length();
  }

  /**
   * Get text height by textView paint.
   *
   * @param textView text view.
   * @return text height.
   */
  @AnyThread
  public static int getTextHeight(TextView textView) {
    Object res = PatchProxy.applyOneRefs(textView, null, ImageUtils.class, "16");
    if (res != PatchProxyResult.class) {
      return ((Number) res).intValue();
    }
    Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
    // Height spans the font's full top-to-bottom extent, rounded up: top -30.5 and bottom 8.2 give
    // ceil(38.7) = 39.
    return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
  }

  /**
   * For get path mime type.
   *
   * @param path path
   * @return mime type
   */
  @WorkerThread
  public static String getMimeType(String path) {
    Object res = PatchProxy.applyOneRefs(path, null, ImageUtils.class, "3");
    if (res != PatchProxyResult.class) {
      return (String) res;
    }

    // For an indexed path, the type reported by the content resolver for its MediaStore Uri is
    // used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Uri mediaUri = getMediaUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
      if (mediaUri != null) {
        return ActivityContext.getInstance().getContext().getContentResolver().getType(mediaUri);
      }
    }
    // Below API 30, or for an unindexed path, the type is read from the file header.
    return readMimeType(path);
  }

  /**
   * Calculate how much can be filled in the screen when the picture matching the screen.
   *
   * @param srcWidth image width
   * @param srcHeight image height
   * @param maxWidth max screen width
   * @param maxHeight max screen height
   * @return fit size
   */
  @AnyThread
  public static Point calculateFitSize(
      int srcWidth, int srcHeight, int maxWidth, int maxHeight) {
    if (PatchProxy.isSupport(ImageUtils.class)) {
      Object res = PatchProxy.applyFourRefs(
          srcWidth, srcHeight, maxWidth, maxHeight,
          null, ImageUtils.class, "1");
      if (res != PatchProxyResult.class) {
        return (Point) res;
      }
    }

    Point localPoint = new Point();

    // Scales by the smaller ratio so the whole image fits inside the max box and keeps its aspect
    // ratio. Example: 1000x500 into 1080x1920 gives ratios 1.08 and 3.84, so the result is
    // 1080x540.
    if (srcWidth > 0 && srcHeight > 0) {
      float ratioX = 1.0f * maxWidth / srcWidth;
      float ratioY = 1.0f * maxHeight / srcHeight;
      float ratio = Math.min(ratioX, ratioY);
      localPoint.x = (int) (ratio * srcWidth);
      localPoint.y = (int) (ratio * srcHeight);
    }
    // A non-positive source size, or a side truncated to 0, falls back to the full max size. For
    // instance, 1x10000 into 1080x1920 scales by 0.192, so x becomes 0.
    if (localPoint.x <= 0 || localPoint.y <= 0) {
      localPoint.x = maxWidth;
      localPoint.y = maxHeight;
    }
    return localPoint;
  }

  @WorkerThread
  public static String readMimeType(String path) {
    Object res = PatchProxy.applyOneRefs(path, null, ImageUtils.class, "4");
    if (res != PatchProxyResult.class) {
      return (String) res;
    }

    // A null or empty path yields an empty string rather than null.
    if (android.text.TextUtils.isEmpty(path)) {
      return "";
    }
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // outMimeType is null when the header can't be decoded as an image.
    return options.outMimeType;
  }

  /**
   * For judge file type is gif or not.
   *
   * @param path image path.
   * @return true if file is gif.
   */
  @WorkerThread
  public static boolean isGifFile(@NonNull String path) {
    Object res = PatchProxy.applyOneRefs(path, null, ImageUtils.class, "2");
    if (res != PatchProxyResult.class) {
      return (boolean) res;
    }

    // The check uses the resolved MIME type, so a GIF is recognised by content or MediaStore, not
    // by extension; a null type gives false.
    return "image/gif".equals(getMimeType(path));
  }

  /**
   * Compress image to jpeg.
   *
   * @param path original image path
   * @return cache file instance
   */
  @WorkerThread
  public static File compressToCache(@NonNull String path) throws IOException {
    Object res = PatchProxy.applyOneRefs(path, null, ImageUtils.class, "14");
    if (res != PatchProxyResult.class) {
      return (File) res;
    }

    // check if is gif
    if (isGifFile(path)) {
      return new File(path);
    }

    // If the cache directory is missing and can't be created, the original file is returned
    // uncompressed.
    File dir = new File(AppEnvironment.getInstance().getConfig().storage.getCacheDir());
    if (!dir.exists()) {
      if (!dir.mkdir()) {
        return new File(path);
      }
    }
    // The cache file reuses the source's file name, so two sources with the same name write the
    // same cache file and the later one overwrites the earlier.
    File file = new File(dir, new File(path).getName());
    // The bitmap is bounded by THUMBNAIL_SIZE only up to power-of-two sampling, and it is rotated
    // upright.
    Bitmap bitmap = decodeOrientedBitmap(path, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
    if (bitmap == null) {
      return new File(path);
    }
    // The bitmap is written as JPEG at quality 85.
    return saveBitmapToFile(bitmap, file.getAbsolutePath(), 85);
  }

  /**
   * Resolves a file path to its MediaStore content Uri, or null when the path is empty or has no
   * matching row.
   */
  @WorkerThread
  public static Uri getMediaUri(@NonNull Uri contentUri, String path) {
    Object res = PatchProxy.applyTwoRefs(
        contentUri, path, null, ImageUtils.class, "17");
    if (res != PatchProxyResult.class) {
      return (Uri) res;
    }
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    MediaQuery.Media mediaItem = queryMediaItem(contentUri, path);
    if (mediaItem != null) {
      return mediaItem.getUri();
    }
    return null;
  }

  @WorkerThread
  @Nullable
  public static MediaQuery.Media queryMediaItem(Uri contentUri, String path) {
    Object res = PatchProxy.applyTwoRefs(
        contentUri, path, null, ImageUtils.class, "18");
    if (res != PatchProxyResult.class) {
      return (MediaQuery.Media) res;
    }
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    // Matches rows whose DATA column equals the path exactly, passed as a bound argument; with
    // several matches, the first row returned is used.
    List<MediaQuery.Media> medias =
        MediaQuery.query(contentUri, MediaStore.Images.Media.DATA + "=?",
            new String[]{path});
    if (!CollectionUtils2.isEmpty(medias)) {
      return medias.get(0);
    }
    return null;
  }

  @WorkerThread
  public static File saveBitmapToFile(Bitmap bitmap, String filePath,
      int quality) {
    if (PatchProxy.isSupport(ImageUtils.class)) {
      Object res = PatchProxy.applyThreeRefs(
          bitmap, filePath, quality, null, ImageUtils.class, "13");
      if (res != PatchProxyResult.class) {
        return (File) res;
      }
    }

    File file = new File(filePath);
    BufferedOutputStream os = null;
    try {
      os = new BufferedOutputStream(new FileOutputStream(file));
      // compress writes into the buffered stream, and flush pushes the buffer to the file before
      // closeQuietly in finally closes it.
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
      os.flush();
    } catch (IOException e) {
      LogDispatcher.error("ImageUtils", "Unexpected exception " + filePath + ", " + e);
      // On an IOException the failure is only logged, along with whether the parent directory
      // exists and is writable; no exception reaches the caller.
      File parent = new File(filePath).getParentFile();
      if (parent == null) {
        LogDispatcher.error("ImageUtils", "Not exists file parent " + filePath);
      } else {
        boolean exists = parent.exists();
        boolean canWrite = parent.canWrite();
        LogDispatcher.error("ImageUtils", "Unexpected exception " + exists + ", " + canWrite);
      }
    } finally {
      IoUtils.closeQuietly(os);
    }
    // The File is returned whether or not the write succeeded, so the return value does not tell
    // success from failure.
    return file;
  }

  /**
   * Returns the largest power of two that is not above ratio, and at least 1. Example: ratio 5
   * goes 1 → 2 → 4 and stops because 8 > 5, returning 4; a ratio of 0 or 1 returns 1.
   */
  @AnyThread
  public static int calculateSampleSize(int ratio) {
    int size = 1;
    int target = size * 2;
    while (target <= ratio) {
      size = target;
      target = size * 2;
    }
    return size;
  }
}
