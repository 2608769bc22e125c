/*
 * Compresses a video chat message's attachment and makes a JPEG cover before upload, storing both
 * in a disk cache keyed by a fingerprint of the source path. getInstance registers a pre-upload
 * hook that calls preprocessUpload. That method blocks on the observable from compressMsgVideo
 * until a completed CompressProgress arrives, checks the file size and points the message at the
 * result. compressMsgVideo keeps one shared, replaying observable per source path in jobsByPath,
 * so messages with the same file reuse one export, and it republishes each message's progress
 * through progressSubject and progressByClientSeq for observeProgress. Exports are queued from
 * headJob: exportVideo enqueues a task, and each terminal export callback calls startNextExport.
 */
package com.kuaishou.merchant.message.chat.video.compress;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.FloatRange;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.VideoDiskCache;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.album.player.MediaSourceManager;
import com.kuaishou.merchant.core.file.FileManager;
import com.kuaishou.merchant.message.chat.ChatMediaSender;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kwai.imsdk.chat.j;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExportEventListener;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.ExportTaskNoQueueing;
import com.kwai.video.editorsdk2.logger.EditorSdkDebugLogger;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;
import com.kwai.video.minecraft.model.EditorSdk2V2;
import com.velbeno.utility.TextUtils;

import errorlog.ErrorLogger;

import utils.PathHasher;

import im.chat.ChatMessageManager;
import im.chat.MessageTracer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.ShopCodebaseLog;

import media.BlockingObserver;
import media.CompressConfig;

import app.registry.ProviderRegistry;

import scheduler.SchedulerHolder;

import app.common.FileSizeUtils;

/**
 * Used as a singleton through getInstance. The static initializer below sets up the native video
 * library once, when the class is first loaded.
 */
public class VideoMessagePreprocessManager {

  public static final String TAG = "VMPM";

  /**
   * Subdirectory name passed to FileManager.getCacheDir in openDiskCache.
   */
  public static final String CACHE_DIR_NAME = ".im_video_compress";

  /**
   * Appended to the cache editor's temp file path so the exporter writes to an .mp4 file.
   */
  public static final String VIDEO_SUFFIX = ".mp4";
  /**
   * Appended to a video cache key, so a cover shares the video's fingerprint but has its own cache
   * entry.
   */
  public static final String COVER_SUFFIX = "COVER";

  /**
   * Each cache entry holds one value file, which is why index 0 is used for every getFile and
   * newOutputStream call.
   */
  public static final int CACHE_VALUE_COUNT = 1;
  /**
   * 50 * 1024 * 1024 = 52,428,800 bytes, passed as the size limit to VideoDiskCache.open.
   */
  public static final int CACHE_MAX_SIZE = 50 * 1024 * 1024;

  static {
    // Runs before any instance exists, so native setup is done before exportVideo creates a
    // project or an export task.
    EditorSdk2Utils.initJni(App.Companion.getInstance().getApplication(), MediaSourceManager.config, null);
    EditorSdk2Utils.setEnableFFmpegDecodeHDRVideo(true);
    // Sends the library's log output to the app log. Both v and i go to info, and only e passes
    // the throwable on.
    EditorSdkLogger.setDebugLogger(new EditorSdkDebugLogger() {
      @Override
      public void v(String tag, String msg, Throwable throwable) {
        ShopCodebaseLog.info(tag, msg);
      }

      @Override
      public void i(String tag, String msg, Throwable throwable) {
        ShopCodebaseLog.info(tag, msg);
      }

      @Override
      public void d(String tag, String msg, Throwable throwable) {
        ShopCodebaseLog.debug(tag, msg);
      }

      @Override
      public void w(String tag, String msg, Throwable throwable) {
        ShopCodebaseLog.warn(tag, msg);
      }

      @Override
      public void e(String tag, String msg, Throwable throwable) {
        ShopCodebaseLog.error(tag, msg, throwable);
      }
    });
  }

  /**
   * volatile so the double-checked locking in getInstance publishes a fully constructed manager.
   */
  public static volatile VideoMessagePreprocessManager instance;

  /**
   * Pre-upload hook that getInstance hands to ChatMessageManager. Exceptions from preprocessUpload
   * propagate out through it.
   */
  public final j uploadPreprocessor = msg -> preprocessUpload(msg);

  /**
   * 磁盘缓存的所有变量都必须由该锁保护
   */
  @GuardedBy("mDummyLock")
  public volatile VideoDiskCache diskCache;

  /**
   * Monitor taken by openDiskCache around the null-or-closed check and the reopen.
   */
  public final Object diskCacheLock = new Object();

  /**
   * Serialized so onNext calls from different threads do not overlap. It carries SeqProgress items
   * for all messages, and observeProgress filters them per client sequence.
   */
  public final Subject<Object> progressSubject =
      PublishSubject.create().toSerialized();

  /**
   * Latest progress per client sequence, so a late observeProgress subscriber gets the current
   * state at once. An entry is removed only when that message's subscription is disposed, not when
   * the export completes.
   */
  public final Map<Long, CompressProgress> progressByClientSeq = new ConcurrentHashMap<>();
  /**
   * One job per source path. cancelExport removes the entry, and doFinally in compressMsgVideo
   * calls it when the shared stream ends or loses its last subscriber.
   */
  public final Map<String, ExportJob> jobsByPath = new ConcurrentHashMap<>();

  /**
   * Head of the export queue. It is read and written only inside the synchronized enqueueExport
   * and startNextExport.
   */
  public ExportJob headJob;

  /**
   * Ties together the shared compress stream for one source path, the export task, the disposables
   * of the messages waiting on it, and the link to the next queued job.
   */
  public static class ExportJob {

    /**
     * Disposables of each message waiting on this job, keyed by client sequence.
     * cancelMsgDisposable removes and disposes one message's entry.
     */
    @NonNull
    public final Map<Long, CompositeDisposable> disposablesBySeq = new ConcurrentHashMap<>();

    @NonNull
    public final Observable<CompressProgress> observable;

    /**
     * Set by exportVideo just before enqueueing. It stays null when a cached or original file is
     * used, and then cancelExport only drops the map entry.
     */
    @Nullable
    public volatile ExportTask task;

    @Nullable
    public volatile ExportJob next;

    public ExportJob(@NonNull Observable<CompressProgress> observable) {
      this.observable = observable;
    }
  }

  /**
   * Tags a progress value with its message's client sequence, so one subject can carry progress
   * for every message.
   */
  public static class SeqProgress {

    public final long clientSeq;

    @NonNull
    public final CompressProgress progress;

    public SeqProgress(long clientSeq, @NonNull CompressProgress progress) {
      this.clientSeq = clientSeq;
      this.progress = progress;
    }
  }

  /**
   * Holds the output file while an export runs and the committed cache file at the end. completed
   * is true only for a finished export, a cache hit or an accepted original file. After a cancel
   * it is false with progress 0.
   */
  public static class CompressProgress {

    @NonNull
    public final File file;

    @FloatRange(from = 0.0d, to = 1.0d)
    public final float progress;

    public final boolean completed;

    public CompressProgress(@NonNull File file, float progress, boolean completed) {
      this.file = file;
      this.progress = progress;
      this.completed = completed;
    }
  }

  public static class CoverResult {

    /**
     * Cover result with an empty-path file and zero width and height.
     */
    public static final CoverResult EMPTY = new CoverResult(new File(""), 0, 0);

    @NonNull
    public final File file;

    public final int width;

    public final int height;

    public CoverResult(@NonNull File file, int width, int height) {
      this.file = file;
      this.width = width;
      this.height = height;
    }
  }

  /**
   * Carries an error code by wrapping a FailureException as its cause. unwrapCause strips the
   * wrapper again, so preprocessUpload reports the FailureException itself.
   */
  public static final class WrapException extends Exception {

    public static final long serialVersionUID = 2323550088116861374L;

    public WrapException(int code, String msg) {
      super(new FailureException(code, msg));
    }
  }

  public VideoMessagePreprocessManager() {
  }

  /**
   * The upload hook is registered inside the lock before the instance is published, so it is added
   * exactly once, by the thread that creates the manager.
   */
  public static VideoMessagePreprocessManager getInstance() {
    if (instance == null) {
      synchronized (VideoMessagePreprocessManager.class) {
        if (instance == null) {
          VideoMessagePreprocessManager manager = new VideoMessagePreprocessManager();
          ChatMessageManager.addGlobalListener(manager.uploadPreprocessor);
          instance = manager;
        }
      }
    }

    return instance;
  }

  /**
   * Skips non-video messages and those whose upload URI already points to a remote resource.
   * Otherwise it blocks the calling thread until compressMsgVideo yields a value. trackDisposable
   * stores the blocking observer under the message, so cancelMsgDisposable can end the wait.
   */
  public final void preprocessUpload(KwaiMsg msg) throws Throwable {
    if (!(msg instanceof KVideoMsg)) {
      return;
    }

    final KVideoMsg videoMsg = (KVideoMsg) msg;

    if (isUploadedRemotely(videoMsg)) {
      return;
    }

    CompressProgress result;
    try {
      result = awaitResult(compressMsgVideo(videoMsg), disposable ->
          trackDisposable(videoMsg, disposable));
    } catch (Throwable throwable) {
      // Any failure, including a WrapException thrown inside the chain, is reduced to the
      // FailureException found under the first WrapException in the cause chain.
      throw unwrapCause(throwable);
    }

    // An incomplete progress, such as the progress-0 event sent after a cancel, is turned into a
    // failure, so a partial file is never uploaded.
    if (!result.completed) {
      throw new FailureException(-16410, "compress not completed");
    }

    // compress is completed
    if (FileSizeUtils.isOversized(result.file)) {
      // The size limit applies to the final file. On the pending-message path that is the original
      // attachment, because it is not re-encoded.
      throw new FailureException(-16416, FileSizeUtils.getUploadSizeTips());
    }

    MessageTracer.onSendFinished(msg, result.file.length());
    // The upload then reads the cached, compressed file instead of the original attachment path.
    videoMsg.setUploadFile(result.file.getAbsolutePath());
    videoMsg.preProcessBeforeUpload();
  }

  @NonNull
  public Observable<CompressProgress> observeProgress(@NonNull KVideoMsg msg) {
    final long clientSeq = msg.getClientSeq();
    final CompressProgress result = progressByClientSeq.get(clientSeq);
    Observable<CompressProgress> progress = progressSubject
        .filter(o -> (o instanceof SeqProgress) && ((SeqProgress) o).clientSeq == clientSeq)
        .map(o -> ((SeqProgress) o).progress)
        .doOnSubscribe(d -> {
        });

    if (result != null) {
      progress = progress.mergeWith(Observable.just(result));
    }

    return progress;
  }

  /**
   * Dropping the job makes the next compressMsgVideo call for this path build a new one.
   * Cancelling a running task leads to the onCancelled callback in exportVideo.
   */
  public final void cancelExport(@NonNull String srcPath) {
    ExportJob job = jobsByPath.remove(srcPath);
    if (job == null) {
      return;
    }

    ExportTask task = job.task;
    if (task != null) {
      task.cancel();
    }
  }

  /**
   * Adds the disposable to this message's set in the job for its attachment path. If no job
   * exists, nothing is tracked. One specific sentinel client sequence is rejected with
   * IllegalArgumentException.
   */
  public final void trackDisposable(@NonNull KVideoMsg msg, @NonNull Disposable disposable) {
    final long clientSeq = msg.getClientSeq();
    if (clientSeq == -2147389650L) {
      throw new IllegalArgumentException("messages must have the 'client sequence'");
    }

    final ExportJob job = jobsByPath.get(msg.getAttachmentFilePath());
    if (job == null) {
      return;
    }

    // Locking the map makes the get-then-put atomic, so two calls for the same sequence cannot
    // each create a separate composite.
    synchronized (job.disposablesBySeq) {
      final CompositeDisposable oldDisposable = job.disposablesBySeq.get(clientSeq);
      if (oldDisposable != null) {
        oldDisposable.add(disposable);
      } else {
        job.disposablesBySeq.put(clientSeq, new CompositeDisposable(disposable));
      }
    }
  }

  /**
   * Export callbacks use this to run their emitter calls and cache commits on the shared worker
   * scheduler.
   */
  public final void runOnWorker(@NonNull Runnable runnable) {
    SchedulerHolder.worker.scheduleDirect(runnable);
  }

  /**
   * Aborting discards the uncommitted cache edit. An IOException is only logged, because callers
   * are already on an error or cancel path.
   */
  public final void releaseCacheEditor(@NonNull VideoDiskCache.Editor editor) {
    try {
      editor.abort();
    } catch (IOException e) {
      ErrorLogger.log(TAG, e.getLocalizedMessage());
    }
  }

  /**
   * When a head exists, the job is linked after the last job and waits. Otherwise it becomes the
   * head and its task starts at once. Shares the instance monitor with startNextExport.
   */
  public final synchronized void enqueueExport(@NonNull ExportJob job) {
    if (headJob != null) {
      ExportJob prev = headJob;
      while (prev.next != null) {
        prev = prev.next;
        if (prev == null) {
          break;
        }
      }

      if (prev != null) {
        prev.next = job;
      }
    } else {
      headJob = job;
      if (job.task != null) {
        job.task.run();
      }
    }
  }

  /**
   * Removes the current head and starts its successor, which becomes the new head. With no
   * successor, headJob stays null, so the next enqueueExport starts its task immediately.
   */
  public final synchronized void startNextExport() {
    if (headJob == null) {
      return;
    }

    ExportJob next = headJob;
    headJob = null;

    next = next.next;

    if (next != null && next.task != null) {
      next.task.run();
      headJob = next;
    }
  }

  /**
   * Example: RuntimeException(WrapException(FailureException)) yields the FailureException. If no
   * WrapException is in the chain, the throwable passed in is returned unchanged.
   */
  public final Throwable unwrapCause(@NonNull Throwable t) {
    Throwable cause = t;
    while (cause != null) {
      if (cause instanceof WrapException) {
        return cause.getCause();
      }

      cause = cause.getCause();
    }
    return t;
  }

  public final WrapException newWrapException(int code, String msg) {
    return new WrapException(code, msg);
  }

  @SuppressLint("RxJavaEmptyErrorConsumer")
  public final <T> T awaitResult(@NonNull Observable<T> observable, @NonNull Consumer<Disposable> block)
      throws Exception {
    final BlockingObserver<T> o = new BlockingObserver<>();
    observable.subscribe(o);
    block.accept(o);
    final T result = o.blockingGet();
    if (result == null) {
      throw newWrapException(-16410, "compress canceled");
    }
    return result;
  }

  @NonNull
  public final Observable<CompressProgress> bindProgressCleanup(
      @NonNull Observable<CompressProgress> observable, @NonNull KVideoMsg msg) {
    final long clientSeq = msg.getClientSeq();
    return observable
        .doOnDispose(() -> removeProgress(clientSeq))
        .doOnNext(p -> publishProgress(clientSeq, p));
  }

  private void removeProgress(long clientSeq) {
    progressByClientSeq.remove(clientSeq);
  }

  private void publishProgress(long clientSeq, @NonNull CompressProgress progress) {
    progressByClientSeq.put(clientSeq, progress);
    progressSubject.onNext(new SeqProgress(clientSeq, progress));
  }

  /**
   * Disposes only this message's subscriptions. The shared replay().refCount() upstream, and so
   * the doFinally cancel, is disposed only when no subscriber remains.
   */
  public void cancelMsgDisposable(@NonNull KVideoMsg msg) {
    final ExportJob job = jobsByPath.get(msg.getAttachmentFilePath());
    if (job == null) {
      return;
    }

    final long clientSeq = msg.getClientSeq();
    final Disposable disposable = job.disposablesBySeq.remove(clientSeq);
    if (disposable != null) {
      disposable.dispose();
    }
  }

  @NonNull
  public final synchronized Observable<CompressProgress> compressMsgVideo(@NonNull KVideoMsg msg)
      throws WrapException {
    final String srcPath = msg.getAttachmentFilePath();
    if (TextUtils.isEmpty(srcPath)) {
      throw newWrapException(-16404, "file path cannot be empty");
    }

    final ExportJob existJob = jobsByPath.get(srcPath);

    if (existJob != null) {
      return bindProgressCleanup(existJob.observable, msg);
    }

    final File localFile = new File(srcPath);
    MessageTracer.onInsertFinished(msg, localFile.length());

    // cache() makes the disk cache open and the key computation run once. Both the cover and video
    // branches, including their onErrorResumeNext fallbacks, subscribe to it.
    final Observable<Pair<VideoDiskCache, String>> cacheAndKey =
            Observable.fromCallable(this::openDiskCache)
                    .zipWith(Observable.fromCallable(() -> cacheKeyOfPath(srcPath)), Pair::new)
                    .cache();

    Observable<CompressProgress> compress;

    // Pending messages upload the original file when the sender allows it, and are rejected with
    // code -16406 otherwise. Their cover is made from the existing cover URI or from the video's
    // first frame.
    ChatMediaSender sender = (ChatMediaSender) ProviderRegistry.get(1693057022);
    if (sender.isPending(msg)) {
      msg.mIsFromCamera = true;
      final Observable<CompressProgress> origin = Observable
              .fromCallable(() -> shouldCompress(msg))
              .map(c -> toOriginProgress(localFile, c));
      final Observable<File> cover = cacheAndKey
              .map(ck -> resolveCover(msg, srcPath, ck))
              .map(VideoMessagePreprocessManager::extractCoverFile)
              .doOnNext(file -> applyCoverUriFromCover(msg, file));
      // With a cover URI, the cover is stored before the original file is checked. Without one,
      // the file is checked first and its progress is passed on once the cover is built. Either
      // way, the cover URI is set before any progress is emitted.
      compress = !TextUtils.isEmpty(msg.getCoverUri())
              ? cover.flatMap(coverFile -> origin)
              : origin.flatMap(progress -> cover.map(ignore -> progress));
    } else {
      // Uses the cached cover if present. On any error, such as the FileNotFoundException for a
      // miss, it grabs the first frame instead.
      final Observable<File> coverFile =
          cacheAndKey
              .map(this::cachedCoverOf)
              .onErrorResumeNext(cacheAndKey
                  .map(ck -> coverFromVideoOf(srcPath, ck)))
              .map(VideoMessagePreprocessManager::extractFile)
              .doOnNext(file -> applyCoverUri(msg, file));
      // Any error reading the cached video entry falls back to a fresh export through
      // createExportObservable.
      final Observable<CompressProgress> video =
          cacheAndKey.map(VideoMessagePreprocessManager::getCachedFile)
              .map(VideoMessagePreprocessManager::toCompressProgress)
              .onErrorResumeNext(cacheAndKey.flatMap(ck -> createExportObservable(localFile, ck)));
      // compress cover and video sequentially
      // if origin video export completed, we do not export it again
      compress = coverFile.flatMap(file -> video);
    }

    // replay(1).refCount() shares one upstream among all messages for this path and gives late
    // joiners the latest value. doFinally drops the job when the stream ends or its last
    // subscriber leaves. subscribeOn moves the blocking work to the worker.
    final Observable<CompressProgress> newOne = compress
        .doFinally(() -> onExportFinished(srcPath))
        .replay(1).refCount()
        .subscribeOn(SchedulerHolder.worker);

    // Registered before anyone subscribes, because exportVideo looks the job up by the file's
    // absolute path and does nothing if it is missing.
    jobsByPath.put(srcPath, new ExportJob(newOne));

    return bindProgressCleanup(newOne, msg);
  }

  private Boolean shouldCompress(KVideoMsg msg) throws Exception {
    // Returns the sender's canUpload decision for the message.
    ChatMediaSender sender = (ChatMediaSender) ProviderRegistry.get(1693057022);
    return sender.canUpload(msg);
  }

  /**
   * Rejects the message when it is not allowed or the file is gone. Otherwise it reports the
   * original file as fully done, with no export.
   */
  private CompressProgress toOriginProgress(File file, Boolean c) throws Exception {
    if (!c || !file.exists()) {
      throw newWrapException(-16406, "origin video encode failed, reject");
    }

    return new CompressProgress(file, 1f, true);
  }

  private CoverResult resolveCover(KVideoMsg msg, String path, Pair<VideoDiskCache, String> ck) throws Exception {
    if (!TextUtils.isEmpty(msg.getCoverUri())) {
      String uri = msg.getCoverUri();
      String localPath = uri.startsWith("file://") ? new File(new URI(uri)).getAbsolutePath() : uri;
      return generateCoverFromFile(localPath, ck.first, ck.second);
    } else {
      return generateCoverFromVideo(path, ck.first, ck.second);
    }
  }

  private static File extractCoverFile(CoverResult cr) throws Exception {
    return cr.file;
  }

  private static void applyCoverUriFromCover(KVideoMsg msg, File cf) throws Exception {
    msg.setCoverUri(Uri.fromFile(cf).toString());
  }

  private void onExportFinished(String srcPath) throws Exception {
    cancelExport(srcPath);
  }

  private String cacheKeyOfPath(String srcPath) throws Exception {
    return toCacheKey(srcPath);
  }

  private CoverResult cachedCoverOf(Pair<VideoDiskCache, String> ck) throws Exception {
    return getCachedCoverResult(ck.first, ck.second);
  }

  private CoverResult coverFromVideoOf(String srcPath, Pair<VideoDiskCache, String> ck) throws Exception {
    return generateCoverFromVideo(srcPath, ck.first, ck.second);
  }

  private static File extractFile(CoverResult cr) throws Exception {
    return cr.file;
  }

  private static void applyCoverUri(KVideoMsg msg, File f) throws Exception {
    msg.setCoverUri(Uri.fromFile(f).toString());
  }

  private static File getCachedFile(Pair<VideoDiskCache, String> ck) throws Exception {
    // Reads value 0 of the entry for this key. A missing entry ends in an error, which the caller
    // turns into an export.
    return ck.first.get(ck.second).getFile(0);
  }

  private static CompressProgress toCompressProgress(File file) throws Exception {
    return new CompressProgress(file, 1.0f, true);
  }

  private Observable<CompressProgress> createExportObservable(File localFile, Pair<VideoDiskCache, String> ck)
      throws Exception {
    // Observable.create defers exportVideo until subscription, so the export starts only after the
    // cache lookup has failed.
    return Observable.create(
            e -> exportVideo(ck.first, ck.second, localFile, e));
  }

  /**
   * Returns a power of two. Example: a 4000x3000 image with a 1280x720 limit gives halves
   * 2000x1500; at 1, 2000>=1280 and 1500>=720, so it becomes 2; at 2, 1000<1280, so it stops and
   * the image decodes at 2000x1500. An image within both limits gives 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // double the sample size while both sampled halves still cover the requested size
      while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  public final @NonNull
  CoverResult generateCoverFromFile(
      @NonNull String file, @NonNull VideoDiskCache cache, @NonNull String cacheKey) throws WrapException {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The bounds-only pass fills outWidth and outHeight without allocating pixels.
    options.inJustDecodeBounds = true;

    BitmapFactory.decodeFile(file, options);

    final CompressConfig sizer = new CompressConfig();

    // one of the width/height of the image may be larger than the max size we set,
    // we have to calculate the sample size before further scaling
    options.inSampleSize = calculateInSampleSize(options, sizer.getCoverMaxWidth(), sizer.getCoverMaxHeight());
    options.inJustDecodeBounds = false;

    Bitmap bitmap = BitmapFactory.decodeFile(file, options);
    if (bitmap == null) {
      throw newWrapException(-16404, "cannot decode cover '" + file + "'");
    }

    // The cover is stored under the video key plus COVER_SUFFIX, which getCachedCoverResult looks
    // up.
    final String coverKey = cacheKey + COVER_SUFFIX;

    VideoDiskCache.Editor editor = null;
    try {
      editor = cache.edit(coverKey);
      // Written as JPEG at quality 100. On an IOException the edit is aborted and code -16507 is
      // raised, and the bitmap is recycled in every case once it is no longer needed.
      try (OutputStream os = editor.newOutputStream(0)) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
      }
      editor.commit();
      return new CoverResult(editor.getCommittedFile(), bitmap.getWidth(), bitmap.getHeight());
    } catch (IOException e) {
      if (editor != null) {
        releaseCacheEditor(editor);
      }
      throw newWrapException(-16507, e.getLocalizedMessage());
    } finally {
      bitmap.recycle();
    }
  }

  /**
   * Uses the larger configured video side as the bound for both bitmap sides. Example: bound 1280
   * and a 1920x1080 frame give min(0.667, 1.185) = 0.667, so the frame becomes 1280x720. A result
   * of 1 or more means the frame already fits.
   */
  public final float calcCoverScale(@NonNull CompressConfig sizer, @NonNull Bitmap bitmap) {
    // get the max cover scale
    final int max = Math.max(sizer.getVideoWidth(), sizer.getVideoHeight());
    return Math.min(max / (float) bitmap.getWidth(), max / (float) bitmap.getHeight());
  }

  @NonNull
  public final CoverResult generateCoverFromVideo(
      @NonNull String file, @NonNull VideoDiskCache cache, @NonNull String cacheKey) throws WrapException {
    if (TextUtils.isEmpty(file)) {
      throw newWrapException(-16404, "");
    }

    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    Bitmap bitmap;
    try {
      retriever.setDataSource(file);
      bitmap = retriever.getFrameAtTime(0);      // default frame
    } catch (Throwable t) {
      throw newWrapException(-16415, "corrupted video file '" + file + "'");
    } finally {
      try { retriever.release(); } catch (IOException ignored) { }
    }

    if (bitmap == null) {
      throw newWrapException(-16415, "corrupted video file '" + file + "'");
    }

    final CompressConfig sizer = new CompressConfig();

    // scale cover
    final float coverScale = calcCoverScale(sizer, bitmap);
    // createScaledBitmap creates a new bitmap instance,
    // so that we always need to destroy the bitmap object if scale was happened
    if (!(coverScale >= 1.0f)) {
      final Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,
          Math.round(bitmap.getWidth() * coverScale), Math.round(bitmap.getHeight() * coverScale),
          true);
      bitmap.recycle();
      bitmap = newBitmap;
    }

    final String coverKey = cacheKey + COVER_SUFFIX;
    VideoDiskCache.Editor editor = null;
    try {
      editor = cache.edit(coverKey);
      try (OutputStream os = editor.newOutputStream(0)) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
      }
      editor.commit();
      return new CoverResult(editor.getCommittedFile(), bitmap.getWidth(), bitmap.getHeight());
    } catch (IOException e) {
      if (editor != null) {
        releaseCacheEditor(editor);
      }
      throw newWrapException(-16507, e.getLocalizedMessage());
    } finally {
      bitmap.recycle();
    }
  }

  public final void exportVideo(@NonNull VideoDiskCache cache, @NonNull String cacheKey,
      @NonNull File file, @NonNull ObservableEmitter<CompressProgress> emitter) {
    final ExportJob job = jobsByPath.get(file.getAbsolutePath());
    if (job == null || emitter.isDisposed()) {
      return;
    }

    final VideoDiskCache.Editor c;
    final File outFile;
    try {
      c = cache.edit(cacheKey);
      //noinspection ConstantConditions
      outFile = new File(c.getTempFile().getAbsolutePath() + VIDEO_SUFFIX);
    } catch (Throwable t) {
      emitter.onError(newWrapException(-16507, t.getLocalizedMessage()));
      return;
    }

    // First event, at progress 0, exposes the output file to subscribers before encoding begins.
    emitter.onNext(new CompressProgress(outFile, 0.0f, false));

    final ExportTask task;
    try {
      final EditorSdk2.ExportOptions exportOptions = createExportOptions();
      // create the project
      EditorSdk2V2.VideoEditorProject project =
          EditorSdk2UtilsV2.createProjectWithFile(file.getAbsolutePath());
      // The size computed for this source replaces the configured width and height.
      Pair<Integer, Integer> exportSize = EditorSdk2UtilsV2.getExportSize(project,
          exportOptions.width(),
          exportOptions.height());
      exportOptions.setWidth(exportSize.first);
      exportOptions.setHeight(exportSize.second);
      exportOptions.setNoFastStart(false);
      task = new ExportTaskNoQueueing(App.Companion.getInstance().getApplication(), project,
          outFile.getAbsolutePath(), exportOptions);
    } catch (Throwable t) {
      releaseCacheEditor(c);
      emitter.onError(newWrapException(-16415, t.getLocalizedMessage()));
      return;
    }

    // Every terminal callback releases the task and calls startNextExport so the queue keeps
    // moving.
    task.setExportEventListener(new ExportEventListener() {
      @Override
      public void onProgress(ExportTask task, double progress) {
        runOnWorker(() -> emitProgress(emitter, outFile, progress));
      }

      @Override
      public void onError(ExportTask task) {
        runOnWorker(() -> finishError(task, c, emitter));
      }

      @Override
      public void onCancelled(ExportTask task) {
        runOnWorker(() -> finishCancelled(c, task, emitter, outFile));
      }

      @Override
      public void onFinished(ExportTask task, EditorSdk2.RenderRange[] renderRanges) {
        runOnWorker(() -> finishSuccess(task, c, outFile, emitter));
      }

      // Emits progress 0 without completing or failing, so the stream stays open and
      // preprocessUpload sees an incomplete result.
      private void finishCancelled(VideoDiskCache.Editor c,
          ExportTask task, ObservableEmitter<CompressProgress> emitter, File outFile) {
        // if export was canceled, the old cached file will be discarded
        // to avoid cache mechanism still takes abort file into account.
        releaseCacheEditor(c);
        task.release();

        // Export is canceled, send non-complete progress event.
        emitter.onNext(new CompressProgress(outFile, 0.0f, false));
        startNextExport();
      }

      private void finishError(ExportTask task, VideoDiskCache.Editor c, ObservableEmitter<CompressProgress> emitter) {
        EditorSdk2.EditorSdkError error = task.getError();
        // Falls back to an empty message when the task reports no error object.
        final String message = error != null ? error.message() : "";

        releaseCacheEditor(c);
        task.release();

        emitter.onError(newWrapException(-16415, message));
        startNextExport();
      }

      // Output is moved into the cache entry and committed. The committed file is reported as
      // complete with progress 1.0. If the commit fails, the edit is aborted and code -16507 is
      // raised.
      private void finishSuccess(ExportTask task, VideoDiskCache.Editor c, File outFile,
          ObservableEmitter<CompressProgress> emitter) {
        task.release();

        File result;
        try {
          c.setValueFile(outFile);
          c.commit();
          result = c.getCommittedFile();
        } catch (IOException e) {
          releaseCacheEditor(c);
          emitter.onError(newWrapException(-16507, e.getLocalizedMessage()));
          startNextExport();
          return;
        }

        emitter.onNext(new CompressProgress(result, 1.0f, true));
        emitter.onComplete();
        startNextExport();
      }

      private void emitProgress(@NonNull ObservableEmitter<CompressProgress> emitter,
          @NonNull File file, double p) {
        emitter.onNext(new CompressProgress(file, (float) p, false));
      }
    });

    // A subscriber that left during setup means the task is never queued, so it is released and
    // the edit aborted here.
    if (emitter.isDisposed()) {
      task.release();
      releaseCacheEditor(c);
    } else {
      //noinspection ConstantConditions
      job.task = task;
      enqueueExport(job);
    }
  }

  @NonNull
  public final VideoDiskCache openDiskCache() throws WrapException {
    synchronized (diskCacheLock) {
      if (diskCache == null || diskCache.isClosed()) {
        final File dir = FileManager.getInstance().getCacheDir(CACHE_DIR_NAME);
        try {
          diskCache = VideoDiskCache.open(dir, 1, CACHE_VALUE_COUNT, CACHE_MAX_SIZE);
        } catch (IOException e) {
          throw newWrapException(-16507, e.getLocalizedMessage());
        }
      }
    }

    return diskCache;
  }

  @NonNull
  public final EditorSdk2.ExportOptions createExportOptions() throws WrapException {
    final CompressConfig sizer = new CompressConfig();

    EditorSdk2.ExportOptions exportOptions;
    try {
      exportOptions = EditorSdk2Utils.createDefaultExportOptions();
    } catch (EditorSdk2InternalErrorException e) {
      throw newWrapException(-16415, e.getLocalizedMessage());
    }
    exportOptions.setWidth(sizer.getVideoWidth());
    exportOptions.setHeight(sizer.getVideoHeight());
    exportOptions.setX264Preset(sizer.getX264Preset());
    exportOptions.setX264Params(sizer.getX264Params());
    exportOptions.setVideoBitrate(sizer.getVideoBitrate());
    exportOptions.setVideoGopSize(sizer.getVideoGopSize());
    exportOptions.setAudioProfile(sizer.getAudioProfile());

    return exportOptions;
  }

  @NonNull
  public Observable<CoverResult> getCoverObservable(@NonNull String srcPath) {
    final Observable<Pair<VideoDiskCache, String>> cacheAndKey =
            Observable.fromCallable(this::openDiskCache)
                    .zipWith(Observable.fromCallable(() -> cacheKeyOfCoverPath(srcPath)), Pair::new)
                    .cache();

    return cacheAndKey
            .map(this::getCachedCover)
            .onErrorResumeNext(cacheAndKey.map(ck -> makeCoverFromFrame(srcPath, ck)));
  }

  private String cacheKeyOfCoverPath(String srcPath) throws Exception {
    return toCacheKey(srcPath);
  }

  private CoverResult getCachedCover(Pair<VideoDiskCache, String> ck) throws Exception {
    return getCachedCoverResult(ck.first, ck.second);
  }

  private CoverResult makeCoverFromFrame(String srcPath, Pair<VideoDiskCache, String> ck) throws Exception {
    return generateCoverFromVideo(srcPath, ck.first, ck.second);
  }

  @NonNull
  public final CoverResult getCachedCoverResult(
      @NonNull VideoDiskCache cache, @NonNull String cacheKey) throws IOException {
    final VideoDiskCache.Snapshot c = cache.get(cacheKey + COVER_SUFFIX);
    if (c == null) {
      throw new FileNotFoundException("cover not cached");
    }

    final File file = c.getFile(0);
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    return new CoverResult(file, options.outWidth, options.outHeight);
  }

  @NonNull
  public final String toCacheKey(@NonNull String path) {
    final String fingerPrint = PathHasher.hash(path);
    //noinspection ConstantConditions
    return TextUtils.isEmpty(fingerPrint) ? "" + path.hashCode() : fingerPrint;
  }

  /**
   * True only for a non-empty upload URI that ResourceConfigManager does not treat as a local
   * file, meaning the message needs no preprocessing.
   */
  public final boolean isUploadedRemotely(@NonNull KVideoMsg msg) {
    final String uploadUri = msg.getUploadUri();
    return !TextUtils.isEmpty(uploadUri)
        && !ResourceConfigManager.isFile(uploadUri);
  }
}
