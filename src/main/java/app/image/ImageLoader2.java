/*
 * Static helpers over Fresco's image pipeline. fetchImage starts a decode and subscribes an
 * ImageDataSubscriber on CALLBACK_EXECUTOR; once the source finishes, that subscriber uses
 * toDrawable to copy the pixels into a TaggedBitmapDrawable so the pooled reference can be closed,
 * then posts the drawable and any error to the front of the main thread's queue. loadImageInto and
 * loadFirstImageInto show that result in an ImageView with a fade, and loadFirstImageInto races
 * several requests. loadAndSaveImage hands the drawable to saveDrawableToFile, which encodes it on
 * IO_SCHEDULER, has the media scanner index the file and reports back on the main thread.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.OrientedDrawable;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.velbeno.image.ImageManager;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.callercontext.ImageSource;
import com.velbeno.image.common.log.Log;

import imageutil.FileNameUtils;
import imageutil.ImageFileUtils;
import imageutil.PathUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 图片加载相关工具类
 */
@API(level = APIAccessLevel.PUBLIC)
public class ImageLoader2 {
  /**
   * Message of the Throwable that deliverError creates when a failure arrives without a cause.
   */
  public static final String FETCH_FAILURE_MESSAGE = "fetch image onFailure";
  public static final String TAG = ImageLoader2.class.getSimpleName();
  public static final String PACKAGE_NAME = ImageLoader2.class.getPackage().getName();
  /**
   * Used as the quality for every format saveBitmapInBackground writes; Bitmap.compress ignores it
   * for lossless PNG.
   */
  public static final int JPEG_QUALITY = 85;
  /**
   * Built from the same ImageManager executor getter as CALLBACK_EXECUTOR; saveDrawableToFile
   * subscribes on it to encode and write files.
   */
  public static final Scheduler IO_SCHEDULER = Schedulers.from(ImageManager.getInstance().getExecutor());
  // CallbackExecutor 为 ImageThreadExecutor，因此这里的线程池使用与 ImageManager 一致
  public static final Executor CALLBACK_EXECUTOR = ImageManager.getInstance().getExecutor();

  @Nullable public static SizeProvider primarySizeProvider = null;
  @Nullable public static SizeProvider secondarySizeProvider = null;
  @Nullable public static SizeProvider tertiarySizeProvider = null;

  /**
   * Copies the bitmap, falling back to a half-size scaled copy.
   *
   * @param bitmap Bitmap to copy from
   * @return Copied bitmap
   */
  @VisibleForTesting
  public static Bitmap copyBitmap(Bitmap bitmap) {
    // If the patch proxy returns anything other than PatchProxyResult.class, that object replaces
    // this method's result. Many methods here open with the same guard, and the void forms return
    // early when the proxy reports that it handled the call.
    Object result = PatchProxy.applyOneRefs(
        bitmap, null, ImageLoader2.class, "13");
    if (result != PatchProxyResult.class) {
      return (Bitmap) result;
    }
    try {
      // The copy lets the drawable outlive the Fresco reference, which onNewResultImpl closes
      // right after toDrawable. Bitmap.copy keeps the config and mutability and returns null when
      // it cannot copy. The fallback then scales to half size with integer division, e.g. 1001x800
      // becomes 500x400.
      Bitmap b = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
      return b != null
        ? b
        : Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
    } catch (Throwable e) {
      // Any Throwable, including OutOfMemoryError, yields null, which TaggedBitmapDrawable then
      // wraps.
      com.velbeno.image.common.log.Log.e(TAG, "createBitmap failed.");
      return null;
    }
  }

  public static Bitmap renderAnimatedFrame(CloseableAnimatedImage image) {
    Object result = PatchProxy.applyOneRefs(
        image, null, ImageLoader2.class, "14");
    if (result != PatchProxyResult.class) {
      return (Bitmap) result;
    }
    // Only frame 0 is drawn, so an animated image comes out as a still of its first frame.
    AnimatedImage frames = image.getImage();
    AnimatedImageFrame frame = frames != null ? frames.getFrame(0) : null;
    // The bitmap may be smaller than the image, or null, because createBitmapSafe halves the size
    // after a failed allocation.
    Bitmap bitmap = createBitmapSafe(image.getWidth(), image.getHeight());
    if (bitmap != null && frame != null) {
      bitmap.eraseColor(0x0);
      // The frame is rendered at the bitmap's actual size, so a halved bitmap still receives the
      // whole frame.
      frame.renderFrame(bitmap.getWidth(), bitmap.getHeight(), bitmap);
    }
    if (frame != null) {
      frame.dispose();
    }
    return bitmap;
  }

  /**
   * Runs on CALLBACK_EXECUTOR, as subscribed by fetchImage, and forwards every outcome to the main
   * thread through mainHandler, so ImageCallback methods run on the UI thread.
   */
  public static class ImageDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May be null, since fetchImage accepts a nullable callback; the deliver helpers and
     * dispatchProgress check it before calling.
     */
    public final ImageCallback callback;

    public ImageDataSubscriber(ImageCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onNewResultImpl(final DataSource<CloseableReference<CloseableImage>> dataSource) {
      if (PatchProxy.applyVoidOneRefs(dataSource, this, ImageDataSubscriber.class, "2")) {
        return;
      }
      // Intermediate results are ignored; only the final result is delivered.
      if (!dataSource.isFinished()) {
        return;
      }

      // The source finished without a result: a null drawable is posted, then a null cause that
      // deliverError turns into FETCH_FAILURE_MESSAGE. Both posts go to the front of the queue, so
      // the error, posted second, can run before the null drawable.
      if (!dataSource.hasResult()) {
        postDrawable(mainHandler, callback, null);
        postError(mainHandler, callback, null);
        return;
      }
      final CloseableReference<CloseableImage> reference = dataSource.getResult();
      try {
        // toDrawable copies the pixels, so the drawable does not depend on the reference, and
        // finally closes the reference even when toDrawable throws.
        postDrawable(mainHandler, callback, toDrawable(reference));
      } finally {
        CloseableReference.closeSafely(reference);
      }
    }

    @Override
    public void onFailureImpl(
        final DataSource<CloseableReference<CloseableImage>> dataSource) {
      if (PatchProxy.applyVoidOneRefs(dataSource, this, ImageDataSubscriber.class, "3")) {
        return;
      }
      // These are the same two posts as for a finish without a result, with the same
      // front-of-queue ordering.
      postDrawable(mainHandler, callback, null);
      // getFailureCause() may return null
      postError(mainHandler, callback, dataSource.getFailureCause());
    }

    /**
     * Runs on the main thread through the post in onProgressUpdate; the value comes straight from
     * the data source.
     */
    private void dispatchProgress(final DataSource dataSource) {
      if (callback != null) {
        callback.onProgress(dataSource.getProgress());
      }
    }

    @Override
    public void onProgressUpdate(final DataSource<CloseableReference<CloseableImage>> dataSource) {
      if (PatchProxy.applyVoidOneRefs(dataSource, this, ImageDataSubscriber.class, "1")) {
        return;
      }
      // Progress goes to the back of the queue while results jump to the front, so a final
      // drawable can reach the callback before progress updates that are still queued.
      mainHandler.post(() -> dispatchProgress(dataSource));
    }
  }

  @Nullable
  @VisibleForTesting
  public static Bitmap createBitmapSafe(int width, int height) {
    if (PatchProxy.isSupport(ImageLoader2.class)) {
      Object result = PatchProxy.applyTwoRefs(
          width, height, null, ImageLoader2.class, "15");
      if (result != PatchProxyResult.class) {
        return (Bitmap) result;
      }
    }

    // A side of 1 or less gives null. Any allocation Throwable triggers a retry at half the width
    // and height: if 800x600 fails, 400x300 is tried; if 1000x3 fails, the 500x1 retry returns
    // null.
    if (width > 1 && height > 1) {
      try {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      } catch (Throwable e) {
        return createBitmapSafe(width / 2, height / 2);
      }
    } else {
      return null;
    }
  }

  public static void deliverError(ImageCallback callback, Throwable e) {
    // Only ErrorCallback instances hear about errors; a plain or null callback receives only the
    // null drawable.
    if (callback instanceof ErrorCallback) {
      if (e == null) {
        e = new Throwable(FETCH_FAILURE_MESSAGE);
      }
      ((ErrorCallback) callback).onError(e);
    }
  }

  public static void deliverDrawable(ImageCallback callback, Drawable drawable) {
    // A null callback is skipped; the drawable itself may be null to signal failure.
    if (callback != null) {
      callback.onDrawable(drawable);
    }
  }

  public static void postErrorAtFront(
      @NonNull Handler mainHandler, @NonNull ImageCallback callback, final @Nullable Throwable e) {
    if (PatchProxy.applyVoidThreeRefs(mainHandler, callback, e, null, ImageLoader2.class, "18")) {
      return;
    }
    // postAtFrontOfQueue runs ahead of messages already queued, including pending progress posts.
    mainHandler.postAtFrontOfQueue(() -> deliverError(callback, e));
  }

  public static void postDrawableAtFront(
      Handler mainHandler, ImageCallback callback, final Drawable drawable) {
    if (PatchProxy.applyVoidThreeRefs(mainHandler, callback, drawable, null, ImageLoader2.class, "17")) {
      return;
    }
    mainHandler.postAtFrontOfQueue(() -> {
      deliverDrawable(callback, drawable);
    });
  }

  public static void postError(Handler mainHandler, ImageCallback callback, Throwable e) {
    postErrorAtFront(mainHandler, callback, e);
  }

  public static void postDrawable(Handler mainHandler, ImageCallback callback, Drawable drawable) {
    postDrawableAtFront(mainHandler, callback, drawable);
  }

  public static void setPrimarySizeProvider(@NonNull final SizeProvider primarySizeProvider) {
    ImageLoader2.primarySizeProvider = primarySizeProvider;
  }

  public static void setSecondarySizeProvider(@NonNull final SizeProvider secondarySizeProvider) {
    ImageLoader2.secondarySizeProvider = secondarySizeProvider;
  }

  public static void setTertiarySizeProvider(@NonNull final SizeProvider tertiarySizeProvider) {
    ImageLoader2.tertiarySizeProvider = tertiarySizeProvider;
  }

  /**
   * 将 uri 对应的图片保存到本地
   *
   * @param context
   * @param request Request
   * @param path    本地路径
   */
  public static void loadAndSaveImage(final Context context, ImageRequest request,
      final String path,
      final ResultCallback resultCallback, @NonNull CallerContext callerContext) {
    if (PatchProxy.isSupport(ImageLoader2.class)) {
      if (PatchProxy.applyVoid(new Object[]{
          context, request, path, resultCallback, callerContext},
          null, ImageLoader2.class, "20")) {
        return;
      }
    }
    // The anonymous callback is an ErrorCallback, so deliverError reaches it. On failure it gets
    // onDrawable(null), which saveDrawableToFile turns into onResult(false), and separately gets
    // onError, which is forwarded only to an ErrorResultCallback.
    fetchImage(request,
      new ErrorCallback() {
        @Override
        public void onProgress(float progress) {

        }

        @Override
        public void onBitmap(@Nullable Bitmap bitmap) {
          CallbackNotifier.notifyBitmap(this, bitmap);
        }

        @Override
        public void onDrawable(@Nullable Drawable drawable) {
          if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
            return;
          }
          // This runs on the main thread; saveDrawableToFile moves the encoding and the file write
          // to IO_SCHEDULER.
          saveDrawableToFile(context, drawable, path, resultCallback);
        }

        @Override
        public void onError(Throwable e) {
          if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
            return;
          }
          if (resultCallback instanceof ErrorResultCallback) {
            ((ErrorResultCallback) resultCallback).onError(e);
          }
        }
      }, callerContext);
  }

  @API(level = APIAccessLevel.HIDDEN) // Fresco based API
  public static Drawable toDrawable(CloseableReference<CloseableImage> reference) {
    Object result = PatchProxy.applyOneRefs(
        reference, null, ImageLoader2.class, "11");
    if (result != PatchProxyResult.class) {
      return (Drawable) result;
    }



    // Throws IllegalArgumentException for a closed or null reference, so callers must convert the
    // image before closing the reference.
    com.facebook.common.internal.Preconditions.checkArgument(CloseableReference.isValid(reference));
    CloseableImage image = reference.get();
    // The info is read before branching so that both the static and the animated case carry it.
    String aigcInfo = extractAigcInfo(image);
    if (image instanceof CloseableStaticBitmap) {
      CloseableStaticBitmap bitmapImage = ((CloseableStaticBitmap) image);
      Bitmap bitmap = bitmapImage.getUnderlyingBitmap();
      // A null drawable reaches callers the same way as a failed fetch.
      if (bitmap == null) {
        return null;
      }
      // hasValidFrameCount checks EXIF orientation. When either check is true and
      // ImageManager.isOrientationEnabled() is true, the bitmap is wrapped in an OrientedDrawable.
      // Otherwise the code falls through to the plain drawable, e.g. a rotation of 90 with
      // orientation disabled returns the unwrapped bitmap drawable.
      if (hasValidRotation(bitmapImage) || hasValidFrameCount(bitmapImage)) {
        if (ImageManager.isOrientationEnabled()) {
          return new OrientedDrawable(new TaggedBitmapDrawable(copyBitmap(bitmap), aigcInfo),
              bitmapImage.getRotationAngle(),
              bitmapImage.getExifOrientation());
        }
      }
      return new TaggedBitmapDrawable(copyBitmap(bitmap), aigcInfo);
    } else if (image instanceof CloseableAnimatedImage) {
      // The drawable wraps a still of the first frame, and its bitmap may be null if allocation
      // failed.
      return new TaggedBitmapDrawable(renderAnimatedFrame((CloseableAnimatedImage) image), aigcInfo);
    } else {
      // Other CloseableImage types throw; onNewResultImpl still closes the reference, and nothing
      // is posted.
      throw new UnsupportedOperationException("Unrecognized image class: " + image);
    }
  }

  @Nullable
  public static String extractAigcInfo(CloseableImage image) {
    Object result = PatchProxy.applyOneRefs(
        image, null, ImageLoader2.class, "12");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    // A null image, empty extras or a missing key all give null.
    if (image == null) {
      return null;
    }
    Map<String, Object> extras = image.getExtras();
    if (extras.isEmpty()) {
      return null;
    }
    return (String) extras.get("image_aigc_info");
  }

  /**
   * 在后台将 Drawable 中的 Bitmap 保存到本地路径，并在主线程回调结果
   *
   * @param context
   * @param drawable       Drawable
   * @param path           本地路径
   * @param resultCallback 保存图片的结果回调
   */
  @VisibleForTesting
  public static void saveDrawableToFile(final Context context,
      @Nullable Drawable drawable,
      final String path,
      final ResultCallback resultCallback) {
    if (PatchProxy.applyVoidFourRefs(
        context, drawable, path, resultCallback, null, ImageLoader2.class, "16")) {
      return;
    }
    // saveBitmapInBackground runs on IO_SCHEDULER, and its emissions are observed on the main
    // thread. Its true or false reaches notifyResult. When it throws after emitting false, the
    // callback gets onResult(false) and then, via notifyError, onError.
    Observable.<Boolean>create(emitter ->
      saveBitmapInBackground(drawable, path, context, emitter))
        .subscribeOn(IO_SCHEDULER)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result ->
          notifyResult(resultCallback, result),
            error -> notifyError(drawable, resultCallback, error));
  }

  public static boolean hasValidFrameCount(CloseableStaticBitmap frescoImage) {
    Object result = PatchProxy.applyOneRefs(
        frescoImage, null, ImageLoader2.class, "23");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }

    // True for any EXIF orientation other than 0 and 1, which are ExifInterface's undefined and
    // normal values; e.g. 6 gives true.
    return frescoImage.getExifOrientation() != 1 && frescoImage.getExifOrientation() != 0;
  }

  public static boolean hasValidRotation(CloseableStaticBitmap frescoImage) {
    Object result = PatchProxy.applyOneRefs(
        frescoImage, null, ImageLoader2.class, "22");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }

    // True for any angle other than 0 and -1, e.g. 90 or 270.
    return frescoImage.getRotationAngle() != 0 && frescoImage.getRotationAngle() != -1;
  }

  public static void saveBitmapInBackground(
      Drawable drawable,
      String path, Context context,
      ObservableEmitter<Boolean> emitter) throws Exception {
    Bitmap bitmap = null;
    try {
      // 从 TaggedBitmapDrawable 获取 Bitmap
      if (drawable instanceof TaggedBitmapDrawable) {
        bitmap = ((TaggedBitmapDrawable) drawable).getBitmap();
      }
      if (bitmap != null) {
        // The file is written first, and then writeAigcInfo gets the same path. The cast below
        // holds because a non-null bitmap implies a TaggedBitmapDrawable.
        saveBitmapToFile(bitmap, path, JPEG_QUALITY);
        ImageFileUtils.writeAigcInfo(path,
          ((TaggedBitmapDrawable) drawable).getAigcInfo());
        // From KitKat on, the scanner is asked directly; older versions get the scan-file
        // broadcast with a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          MediaScannerConnection.scanFile(context, new String[]{path},
              null, null);
        } else {
          context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
              Uri.parse("file://" + path)));
        }
        emitter.onNext(true);
      } else {
        com.velbeno.image.common.log.Log.e(TAG, "SaveToFile failed with null bitmap.");
        emitter.onNext(false);
      }
    } catch (Exception e) {
      Log.e(TAG, "SaveToFile failed with exception, and callback onResult is false.");
      e.printStackTrace();
      emitter.onNext(false);
      // Because false is emitted before the rethrow, the subscriber sees onResult(false) and then
      // the error in notifyError; only Exceptions are caught here.
      throw e;
    }
  }

  public static void saveBitmapToFile(Bitmap bitmap, String path, int quality) throws IOException {
    if (PatchProxy.isSupport(ImageLoader2.class)) {
      if (PatchProxy.applyVoidThreeRefs(bitmap, path, quality, null, ImageLoader2.class, "21")) {
        return;
      }
    }



    Bitmap.CompressFormat format;
    // The format follows the extension, checked as JPEG, then png, then WebP, e.g. /x/a.png gives
    // PNG. Any other extension throws before the file is opened, so no file is created.
    String extension = FileNameUtils.getExtension(path);
    if (ImageFileUtils.isJpegExtension(extension)) {
      format = Bitmap.CompressFormat.JPEG;
    } else if (PathUtils.hasExtension(path, "png")) {
      format = Bitmap.CompressFormat.PNG;
    } else if (ImageFileUtils.isWebpExtension(extension)) {
      format = Bitmap.CompressFormat.WEBP;
    } else {
      throw new IOException("Unknown file extension");
    }

    // try-with-resources closes the stream on both paths, and once the stream is opened the file
    // exists even if compress then fails.
    try (FileOutputStream os = new FileOutputStream(path)) {
      if (!bitmap.compress(format, quality, os)) {
        com.velbeno.image.common.log.Log.e(TAG, "Compress bitmap failed in saveToFile");
        throw new IOException("Compress bitmap failed");
      }
    }
  }

  public static void notifyResult(ResultCallback resultCallback, Boolean result)
      throws Exception {
    if (resultCallback != null) {
      resultCallback.onResult(result);
    }
  }

  public static void notifyError(@Nullable Drawable drawable,
      ResultCallback resultCallback, Throwable error)
      throws Exception {
    // Errors go only to an ErrorResultCallback and only for a non-null drawable; otherwise the
    // onResult(false) emitted before the throw is the only signal.
    if (drawable != null) {
      if (resultCallback instanceof ErrorResultCallback) {
        ((ErrorResultCallback) resultCallback).onError(error);
      }
    }
  }

  /**
   * 加载图片到 ImageView 上
   *
   * @param imageView     目标 ImageView
   * @param imageRequest  通过 imageRequest 指定要加载的图片
   * @param placeholder   占位资源
   * @param imageCallback 供调用端加载过程中使用的回调
   * @param callerContext 调用方上下文
   */
  public static void loadImageInto(
      final ImageView imageView,
      final ImageRequest imageRequest,
      final Drawable placeholder,
      @Nullable final ImageCallback imageCallback,
      @NonNull final CallerContext callerContext) {
    if (PatchProxy.isSupport(ImageLoader2.class)) {
      if (PatchProxy.applyVoid(new Object[]{
          imageView, imageRequest, placeholder, imageCallback, callerContext},
          null, ImageLoader2.class, "9")) {
        return;
      }
    }

    // A null placeholder leaves the view's current image in place until a non-null drawable
    // arrives.
    if (placeholder != null) {
      imageView.setImageDrawable(placeholder);
    }
    // The wrapper is a plain ImageCallback, so deliverError never reaches it and a caller's
    // ErrorCallback.onError is not called; failure shows up only as onDrawable(null).
    fetchImage(imageRequest, new ImageCallback() {
      @Override
      public void onDrawable(@Nullable Drawable drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
          return;
        }
        // The caller's callback runs first, null included. Only a non-null drawable replaces the
        // view's image, so on failure the placeholder stays.
        if (imageCallback != null) {
          imageCallback.onDrawable(drawable);
        }
        if (drawable != null) {
          FadeDrawable farDrawable = new FadeDrawable(new Drawable[]{drawable});
          // Fade in with the configured duration.
          farDrawable.setTransitionDuration(ImageManager.getFadeDuration());
          imageView.setImageDrawable(farDrawable);
        }
      }

      @Override
      public void onProgress(float progress) {
        if (PatchProxy.isSupport(getClass())
            && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "2")) {
          return;
        }
        if (imageCallback != null) {
          imageCallback.onProgress(progress);
        }
      }

      @Override
      public void onBitmap(@Nullable Bitmap bitmap) {
        CallbackNotifier.notifyBitmap(this, bitmap);
      }
    }, callerContext);
  }

  /**
   * 加载图片到 ImageView 上，以最先返回的一张图片为准
   *
   * @param imageView     目标 ImageView
   * @param imageRequests 通过 imageRequests 指定要加载的图片
   * @param placeholder   占位资源
   * @param imageCallback 供调用端加载过程中使用的回调
   * @param callerContext 调用方上下文
   */
  public static void loadFirstImageInto(
      final ImageView imageView,
      final ImageRequest imageRequests[],
      final Drawable placeholder,
      @Nullable final ImageCallback imageCallback,
      @NonNull final CallerContext callerContext) {
    if (PatchProxy.isSupport(ImageLoader2.class)) {
      if (PatchProxy.applyVoid(new Object[]{
          imageView, imageRequests, placeholder, imageCallback, callerContext},
          null, ImageLoader2.class, "10")) {
        return;
      }
    }



    if (placeholder != null) {
      imageView.setImageDrawable(placeholder);
    }

    // shown records that one request's drawable has been taken. progressRunnerId holds the hash
    // code of the request whose progress is reported, and stays -1 until a request reports.
    final AtomicBoolean shown = new AtomicBoolean(false);
    final AtomicInteger progressRunnerId = new AtomicInteger(-1);
    // All requests are fetched in parallel, each with its own callback; an empty array only sets
    // the placeholder.
    for (final ImageRequest imageRequest : imageRequests) {
      fetchImage(imageRequest, new ImageCallback() {
        @Override
        public void onDrawable(@Nullable Drawable drawable) {
          if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
            return;
          }
          // Callbacks are posted to the main thread, so this check-then-set does not race.
          // Whichever request calls back first claims the view, whether its drawable is null or
          // not, and later ones return here.
          if (shown.get()) {
            return;
          }
          shown.set(true);
          if (imageCallback != null) {
            imageCallback.onDrawable(drawable);
          }
          if (drawable != null) {
            FadeDrawable farDrawable = new FadeDrawable(new Drawable[]{drawable});
            // Fade in with the configured duration.
            farDrawable.setTransitionDuration(ImageManager.getFadeDuration());
            imageView.setImageDrawable(farDrawable);

          }
        }

        @Override
        public void onProgress(float progress) {
          if (PatchProxy.isSupport(getClass())
            && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "2")) {
            return;
          }
          if (imageCallback != null) {
            // The first request to report progress owns the progress stream until a drawable is
            // shown; e.g. if request A reports first, updates from B are dropped. Requests are
            // told apart by hashCode, so requests with equal hash codes share ownership.
            if (progressRunnerId.get() == -1
              || progressRunnerId.get() == imageRequest.hashCode()) {
              if (!shown.get()) {
                progressRunnerId.set(imageRequest.hashCode());
                imageCallback.onProgress(progress);
              }
            }
          }
        }

        @Override
        public void onBitmap(@Nullable Bitmap bitmap) {
          CallbackNotifier.notifyBitmap(this, bitmap);
        }
      }, callerContext);
    }
  }

  public static void fetchImage(
      ImageRequest imageRequest,
      @Nullable final ImageCallback imageCallback,
      @NonNull CallerContext callerContext) {
    if (PatchProxy.applyVoidThreeRefs(imageRequest, imageCallback, callerContext, null, ImageLoader2.class, "4")) {
      return;
    }
    DataSource<CloseableReference<CloseableImage>> dataSource =
      Fresco.getImagePipeline()
        .fetchDecodedImage(imageRequest, callerContext);

    // Subscribing on CALLBACK_EXECUTOR keeps the pixel copy in toDrawable off the main thread; the
    // subscriber then posts results to the main thread.
    dataSource.subscribe(
      new ImageDataSubscriber(imageCallback), CALLBACK_EXECUTOR);
  }

  @Deprecated
  public static void loadUrlImage(String url, final ImageCallback callback) {
    final ImageRequest request = ImageRequest.fromUri(url);
    DataSource<CloseableReference<CloseableImage>> dataSource =
      Fresco.getImagePipeline()
        .fetchDecodedImage(request,
          ImageSource.UNKNOWN.newCallerContext());

    // BaseBitmapDataSubscriber closes its reference after onNewResultImpl returns, so the bitmap
    // is valid only during the callback; UiThreadImmediateExecutorService runs that callback on
    // the UI thread.
    dataSource.subscribe(new BaseBitmapDataSubscriber() {
      @Override
      public void onNewResultImpl(Bitmap param) {
        if (PatchProxy.applyVoidOneRefs(param, this, getClass(), "1")) {
          return;
        }
        callback.onBitmap(param);
      }

      @Override
      public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> param) {
        if (PatchProxy.applyVoidOneRefs(param, this, getClass(), "2")) {
          return;
        }
        // Failure gives onBitmap(null), and no error object reaches the callback.
        callback.onBitmap(null);
      }

      @Override
      @NonNull
      public String toString() {
        Object result = PatchProxy.apply(
            null, this, getClass(), "3");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }

        // Returns the wrapped callback's text instead of the subscriber's own.
        return callback.toString();
      }
    }, UiThreadImmediateExecutorService.getInstance());
  }

  /**
   * 单张图片保存成功与否回调接口
   */
  public interface ResultCallback {
    /**
     * @param success false if a failure happened in the process
     */
    void onResult(boolean success);
  }

  /**
   * 单张图片保存失败时回调接口
   */
  public interface ErrorResultCallback extends ResultCallback {
    /**
     * @param t the failure
     */
    void onError(Throwable t);
  }

  /**
   * Supplies a size in bytes; instances are held in the three static provider fields.
   */
  public interface SizeProvider {
    int getSizeInBytes();
  }
}
