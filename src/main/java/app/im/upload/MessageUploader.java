/*
 * Turns an outgoing chat message into a stream of send-state events while uploading any local
 * files it carries. send routes UploadableMessage instances to sendUploadable, which picks a
 * multi-file or single-file path and puts a start event first; other messages get one finished
 * event. Both paths build on uploadFileObservable, whose emitter gives a zero-progress result,
 * rising byte counts and a final result holding the remote URI. Each path turns these into
 * percentage or finished events. Cancellation is checked once per upload subscription through the
 * shared pending-cancel holder, keyed by client sequence.
 */
package app.im.upload;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.MultiFileMsg;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.util.FileCacheManager;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.ReferenceMsg;
import com.kwai.imsdk.msg.state.MsgSendEvent;
import com.kwai.imsdk.msg.state.SendMsgThrowable;
import com.kwai.imsdk.msg.state.UploadEvent;
import com.kwai.imsdk.msg.state.UploadStartEvent;
import com.kwai.imsdk.msg.state.UploadedEvent;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import stats.StatUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each public method first asks PatchProxy; any result other than the PatchProxyResult class is
 * returned as is and the body is skipped.
 */
public class MessageUploader {

  public final String userId;
  /**
   * Its pending-cancel collection holds client sequences whose upload must not start.
   */
  public final KwaiChatManager.PendingCancelHolder pendingCancelHolder;

  public MessageUploader(String userId, KwaiChatManager.PendingCancelHolder pendingCancelHolder) {
    this.userId = userId;
    this.pendingCancelHolder = pendingCancelHolder;
  }

  public Observable<MsgSendEvent> send(@NonNull KwaiMsg kwaiMsg) {
    Object result = PatchProxy.applyOneRefs(kwaiMsg, this, MessageUploader.class, "1");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    if (kwaiMsg instanceof UploadableMessage) {
      UploadableMessage uploadableMessage = (UploadableMessage) kwaiMsg;
      return sendUploadable(uploadableMessage);
    } else {
      // Messages that are not UploadableMessage complete at once with a single UploadedEvent.
      return Observable.just(new MsgSendEvent(kwaiMsg, new UploadedEvent()));
    }
  }

  public final Observable<MsgSendEvent> sendUploadable(@NonNull UploadableMessage uploadableMessage) {
    Object result = PatchProxy.applyOneRefs(uploadableMessage, this, MessageUploader.class, "2");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    // Stays null when there is nothing to upload, which selects the single finished event below.
    Observable<MsgSendEvent> task = null;
    UploadFileMsg uploadFileMsg = uploadableMessage.getUploadMessage();
    KwaiMsg msg = (KwaiMsg) uploadableMessage;
    if (uploadFileMsg instanceof MultiFileMsg) {
      final MultiFileMsg multiFileMsg = (MultiFileMsg) uploadFileMsg;
      if (!multiFileMsg.getUploadFiles().isEmpty()) {
        // distinctUntilChanged drops an event that equals the one just before it, as decided by
        // MsgSendEvent's equals.
        task = sendMultiFile(msg, multiFileMsg).distinctUntilChanged();
      }
    } else if (uploadFileMsg != null) {
      // Only URIs that ResourceConfigManager.isFile accepts are uploaded; anything else goes
      // straight to the finished event.
      if (ResourceConfigManager.isFile(uploadFileMsg.getUploadUri())) {
        task = sendSingleFile(msg, uploadFileMsg).distinctUntilChanged();
      }
    }

    if (task == null) {
      return Observable.just(new MsgSendEvent(msg, new UploadedEvent()));
    } else {
      // concatWith subscribes to the upload only after the start event has been emitted.
      return Observable.just(new MsgSendEvent(msg, new UploadStartEvent())).concatWith(task);
    }
  }

  @SuppressLint("CheckResult")
  public final Observable<MsgSendEvent> sendMultiFile(@NonNull KwaiMsg msg,
                                                      @NonNull MultiFileMsg multiFileMsg) {
    Object result = PatchProxy.applyTwoRefs(msg, multiFileMsg, this, MessageUploader.class, "4");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    // Snapshot copy, so later changes to the message's map do not change which files are uploaded
    // or what counts as finished.
    final Map<String, File> uploadFiles = Collections.unmodifiableMap(new HashMap<>(multiFileMsg.getUploadFiles()));
    // Sum of all file sizes in bytes, the denominator for the combined percentage; a missing file
    // adds 0 because File.length returns 0.
    long total = 0L;
    for (Map.Entry<String, File> item : uploadFiles.entrySet()) {
      total += item.getValue().length();
    }

    final long totalSize = total;
    // Latest byte count per key; each new result for a key replaces the previous one.
    final Map<String, Long> progressMap = new ConcurrentHashMap<>();
    final Set<String> finisheSet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    StatUtils.elapsedRealtime();
    // concatMap uploads the files one at a time in the copy's iteration order, starting the next
    // only after the previous completes; any upload error ends the whole stream.
    return Observable.fromIterable(uploadFiles.entrySet())
            .concatMap(entry -> this.uploadEntry(msg, entry))
            .doOnNext(result1 -> recordUploadResult(progressMap, multiFileMsg, finisheSet, result1))
            .map(result1 -> buildMultiProgress(uploadFiles, finisheSet, msg, multiFileMsg, progressMap, totalSize, result1));
  }

  /**
   * Runs for each result before it is mapped, so buildMultiProgress already sees this result in
   * the map and set.
   */
  public static void recordUploadResult(Map<String, Long> progressMap, MultiFileMsg multiFileMsg, Set<String> finisheSet, UploadResult result) throws Exception {
    progressMap.put(result.key, result.progress);
    // Only the final result carries a URI; it is written back to the message under the same key.
    if (result.hasUploadUri()) {
      multiFileMsg.uploadFinished(result.key, result.uri, result.progress);
      finisheSet.add(result.key);
    }
  }

  public static MsgSendEvent buildMultiProgress(Map<String, File> uploadFiles, Set<String> finisheSet, KwaiMsg msg, MultiFileMsg multiFileMsg, Map<String, Long> progressMap, long totalSize, UploadResult result) throws Exception {
    // Finished only when every snapshot key is in the finished set, so a file at full progress
    // without a URI does not end the stream.
    boolean finished = true;
    for (Map.Entry<String, File> entry : uploadFiles.entrySet()) {
      if (!finisheSet.contains(entry.getKey())) {
        finished = false;
        break;
      }
    }

    if (finished) {
      if (msg instanceof ReferenceMsg) {
        ((ReferenceMsg) msg).updateReferenceMessage(multiFileMsg);
      }
      UploadedEvent extra = new UploadedEvent();
      return new MsgSendEvent(msg, extra);
    } else {
      // Example: files of 300 and 700 bytes give totalSize 1000; with the first at 300 and the
      // second at 350, uploadSize is 650 and the event carries 65.
      long uploadSize = 0L;
      for (Map.Entry<String, Long> entry : progressMap.entrySet()) {
        uploadSize += entry.getValue();
      }

      UploadEvent extra = new UploadEvent((int) (uploadSize * 100.0 / totalSize));
      return new MsgSendEvent(msg, extra);
    }
  }

  private ObservableSource<UploadResult> uploadEntry(KwaiMsg msg, Map.Entry<String, File> entry) throws Exception {
    return this.uploadFileObservable(msg, entry.getKey(), entry.getValue());
  }

  @SuppressLint("CheckResult")
  public final Observable<MsgSendEvent> sendSingleFile(@NonNull KwaiMsg msg,
                                                       @NonNull UploadFileMsg uploadFileMsg) {
    Object result = PatchProxy.applyTwoRefs(msg, uploadFileMsg, this, MessageUploader.class, "3");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    // A URI whose scheme does not contain "file", or whose path is empty, fails with code -100
    // before any upload; a bare path with no scheme passes.
    Uri uploadUri = Uri.parse(uploadFileMsg.getUploadUri());
    if ((uploadUri.getScheme() != null && !uploadUri.getScheme().contains("file"))
            || TextUtils.isEmpty(uploadUri.getPath())) {
      return Observable.error(new SendMsgThrowable(-100, ""));
    }
    final long totalSize = new File(uploadUri.getPath()).length();
    // The UploadFileMsg itself, not msg, is passed as the message, so its target, type and client
    // sequence drive the upload, cache and cancellation; the key is empty.
    return uploadFileObservable(uploadFileMsg, "", new File(uploadUri.getPath()))
            .doOnNext(result1 -> applyUploadUri(uploadFileMsg, msg, result1))
            .map(result1 -> buildSingleProgress(msg, totalSize, result1));
  }

  /**
   * Writes the remote URI and final byte count back once the final result arrives; intermediate
   * results change nothing.
   */
  public static void applyUploadUri(UploadFileMsg uploadFileMsg, KwaiMsg msg, UploadResult result) throws Exception {
    if (result.hasUploadUri()) {
      uploadFileMsg.setUploadUri(result.uri, result.progress);
      if (msg instanceof ReferenceMsg) {
        ((ReferenceMsg) msg).updateReferenceMessage(uploadFileMsg);
      }
    }
  }

  /**
   * Example: totalSize 2000 and progress 500 give an UploadEvent of 25; a result with a URI
   * becomes UploadedEvent whatever its progress.
   */
  public static MsgSendEvent buildSingleProgress(KwaiMsg msg, long totalSize, UploadResult result) throws Exception {
    if (result.hasUploadUri()) {
      return new MsgSendEvent(msg, new UploadedEvent());
    } else {
      return new MsgSendEvent(msg, new UploadEvent((int) (result.progress * 100.0 / totalSize)));
    }
  }

  /**
   * Everything before Observable.create runs when the observable is built, not on subscribe: the
   * group lookup, size read and cache registrations happen even without a subscriber.
   */
  public final Observable<UploadResult> uploadFileObservable(@NonNull KwaiMsg msg,
                                                             @NonNull final String key,
                                                             @NonNull final File source) {
    Object result = PatchProxy.applyThreeRefs(msg, key, source, this, MessageUploader.class, "5");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    } else {
      boolean isPublicGroup = KwaiGroupBiz.get(this.userId).isPublicGroup(msg.getTarget(), msg.getTargetType());
      long totalSize = source.length();
      // For the single-file path the key is already empty, so both registrations use the empty
      // key.
      FileCacheManager.getInstance().addCacheUri(msg, key, Uri.fromFile(source));
      boolean isOriginalImage = key.equals(ImageMsg.KEY_ORIGINAL_IMAGE);
      if (!isOriginalImage) {
        FileCacheManager.getInstance().addCacheUri(msg, "", Uri.fromFile(source));
      }

      return Observable.create(emitter -> {
        uploadFile(msg, key, source, isPublicGroup, totalSize, isOriginalImage, emitter);
      });
    }
  }

  /**
   * Emission order: a zero-progress result, rising byte counts, then a result with the remote URI
   * and completion, or an error at any point.
   */
  private void uploadFile(KwaiMsg msg, String key, File source, boolean isPublicGroup, long totalSize, boolean isOriginalImage, ObservableEmitter emitter) throws Exception {
    // On a pending cancel nothing else is emitted, since checkCancelled has already signalled the
    // error.
    if (!checkCancelled(msg, emitter)) {
      emitter.onNext(new UploadResult(key, 0L));
      // Missing and empty files are only reported to statistics; the upload is still attempted.
      if (!source.exists()) {
        StatisticsManager.getInstance(this.userId).reportUploadNoExistsBadCase();
      }

      if (0L == source.length()) {
        StatisticsManager.getInstance(this.userId).reportUploadEmptyBadCase();
      }

      com.kwai.imsdk.internal.UploadManager.upload(this.userId, msg.getTarget(), msg.getTargetType(), msg.getClientSeq(), isPublicGroup, source.getAbsolutePath(), new com.kwai.imsdk.internal.UploadManager.UploadCallback() {
        public long lastProgress = 0L;

        @Override
        public void onSuccess(String fileUrl) {
          if (PatchProxy.applyVoidOneRefs(fileUrl, this, getClass(), "2")) {
             return;
          }

          // The final result reports the size read at build time and carries the remote URL, which
          // marks it finished.
          emitter.onNext(new UploadResult(key, totalSize, fileUrl));
          emitter.onComplete();
        }

        @Override
        public void onFailure(int errorCode, String reason) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, reason, this, getClass(), "1")) {
             return;
          }

          // tryOnError does not throw when the stream has already ended or been disposed.
          emitter.tryOnError(new SendMsgThrowable(errorCode, reason));
        }

        @Override
        public void onProgressChanged(float progress) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "3")) {
             return;
          }

          // progress is a percentage: 1000 bytes at 42.5 gives 425. Only counts above the last
          // emitted one go out, so repeated or falling callbacks emit nothing.
          long currentSendSize = (long)(progress * (float)totalSize / 100.0F);
          if (currentSendSize > this.lastProgress) {
            this.lastProgress = currentSendSize;
            emitter.onNext(new UploadResult(key, this.lastProgress));
          }

        }

        @Override
        public void onNeedRetry() {
          if (PatchProxy.applyVoid((Object[])null, this, getClass(), "4")) {
             return;
          }

          // A retry request ends this stream with error -112.
          emitter.tryOnError(new SendMsgThrowable(-112, ""));
        }
      }, isOriginalImage);
    }
  }

  public final boolean checkCancelled(@NonNull KwaiMsg msg, @NonNull ObservableEmitter<?> emitter) {
    Object result = PatchProxy.applyTwoRefs(msg, emitter, this, MessageUploader.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean)result;
    } else if (this.pendingCancelHolder.getPendingCancels().remove(msg.getClientSeq())) {
      StatisticsManager.getInstance(this.userId).reportMessageSendFailure(msg, -120, "checkCancel");
      emitter.tryOnError(new SendMsgThrowable(-120, ""));
      return true;
    } else {
      return false;
    }
  }
}
