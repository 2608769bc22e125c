/*
 * Captures selected camera frames during recording, saves them as JPEG files, uploads them, and
 * counts the later per-frame commit results, reporting each stage to a listener and to a task log.
 * startFrameDump reads a scene config, gives the Westeros frame dump manager a list of target
 * nodes and timestamps, and enables it. Each dumped frame goes to a single-thread executor, which
 * encodes it into the export directory and records a DumpFrameInfo under its node name.
 * startUpload pairs those files with tokens from an upload request, runs a KSUploaderKit task and
 * collects the returned file tokens. setTaskRequestResult counts commit results against the
 * uploaded file count, listener callbacks are delivered on the main thread, and release runs after
 * any reported error or finished upload.
 */
package com.kwai.video.clipkit.videoevaluate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.FrameDumpManager;
import com.kwai.camerasdk.models.Business;
import com.kwai.camerasdk.models.FrameDumpNode;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.ClipExportException;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.log.CameraVideoQualityEvaluateLog;
import com.kwai.video.clipkit.log.ClipEditLogger;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;
import com.kwai.video.ksuploaderkit.apicenter.ApiResponse;
import com.kwai.video.ksuploaderkit.utils.FileUtils;
import com.kwai.video.westeros.Westeros;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import mediasource.MediaSourceBinder;

public class CameraVideoQualityEvaluateTaskHandler {
  public static final String TAG = "CameraVideoQualityEvaluateTaskHandler";
  public static final String CAMERA_BUSINESS = "camera";
  public static final String TRANSCODE_BUSINESS = "transcode";
  public static final String PREVIEW_BUSINESS = "preview";
  public static final String FEEDBACK_BUSINESS = "feedback";

  /**
   * Upper bound on frames held across dump runs: startFrameDump refuses to start once
   * mDumpFrameCountTotal reaches 60, and only clearExportDir resets that total.
   */
  public static final int FRAME_DUMP_CACHE_MAX_SIZE = 60;

  /**
   * Lock for lifecycle state (Westeros, dump manager, listener, uploader, request info). The
   * frame-dump executor tasks and the uploader callbacks read and write counters and the task log
   * without taking it.
   */
  public final Object mutex = new Object();
  public Context mContext;
  public final Handler mMainHandler;
  public Westeros mWesteros;

  public FrameDumpManager mFrameDumpManager;
  public CameraVideoQualityEvaluateTaskListener mListener;
  public final CameraVideoQualityEvaluateLog mTaskLog = new CameraVideoQualityEvaluateLog();
  public final AtomicBoolean mFrameDumpTaskRunning = new AtomicBoolean(false);
  public final AtomicBoolean mUseFaceMagic = new AtomicBoolean(false);
  public SceneConfig mSceneConfig;
  /**
   * Frames encoded in the current dump run. It returns to 0 when it reaches mDumpFrameMaxCount or
   * when stopFrameDump reports a partial run.
   */
  public int mDumpFrameCount = 0;
  /**
   * Frames encoded since the export directory was last cleared. It also supplies each frame's
   * frameId, so ids run 0, 1, 2 and so on across runs.
   */
  public int mDumpFrameCountTotal = 0;
  public int mDumpFrameMaxCount;
  public final String mBusiness;
  /**
   * File tokens returned by the uploader for files that uploaded successfully. createUploadConfig
   * creates it fresh for each upload, and release clears it and sets it to null.
   */
  public ArrayList<String> mUploadedTokens;
  public int mUploadFrameCountMax;
  public int mTaskRequestSuccessConut;
  public boolean mTaskRequestFailReported;

  public final String mSessionId;
  public KSUploaderKit mUploaderKit;
  public UploadRequestInfo mUploadRequestInfo;

  /**
   * Single thread, so frame encoding, the partial-success report in stopFrameDump, and
   * clearExportDir all run one at a time in submission order.
   */
  public final ExecutorService frameDumpManagerExecutor = Executors.newSingleThreadExecutor();
  public final String mCurrentExportDir;
  /**
   * Keyed by FrameDumpNode name, with one list per node in encode order. createUploadConfig walks
   * it to build the upload file list, and clearExportDir empties it.
   */
  public final Map<String, ArrayList<DumpFrameInfo>> mDumpFrameInfoMap = new ConcurrentHashMap<>();
  public volatile int mRecordFirstFramePts = 0;
  public boolean mIsMirrorCancelled = false;
  public long mUploadStartTime = 0;

  public CameraVideoQualityEvaluateTaskHandler(Context context, Westeros westeros, String cacheDir, String sessionId) throws IOException {
    // A null Westeros or an empty cache dir or session id is rejected here. Later code can
    // therefore treat mSessionId as non-empty and mCurrentExportDir as set.
    if (westeros == null || TextUtils.isEmpty(cacheDir) || TextUtils.isEmpty(sessionId)) {
      throw new IOException("InvalidArgument");
    }
    mSessionId = sessionId;
    // An Activity is swapped for its application context, so the handler and the uploader it
    // creates do not hold on to the Activity.
    if (context instanceof Activity) {
      mContext = context.getApplicationContext();
    } else {
      mContext = context;
    }
    // Main-thread handler used by runOnMainThread to post listener callbacks from the executor and
    // uploader threads.
    mMainHandler = new Handler(context.getMainLooper());
    mBusiness = CAMERA_BUSINESS;
    mTaskLog.business = mBusiness;
    mTaskLog.fileType = 2;
    // Every JPEG that encodeFrame writes goes under this directory, and clearExportDir deletes the
    // whole directory.
    mCurrentExportDir = MediaSourceBinder.buildExportDir(cacheDir);
    setWesteros(westeros);
  }

  public static boolean shouldRunVideoQualityEvaluateTask() {
    // PatchProxy is consulted first. Any result other than the PatchProxyResult.class sentinel is
    // returned in place of the body, and most methods in this class begin with the same check.
    Object result = PatchProxy.apply(null, null, CameraVideoQualityEvaluateTaskHandler.class, "1");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }

    // The same feature check is repeated inside startFrameDump, so a dump cannot start while the
    // feature is off, even if a caller skipped this method.
    boolean ret = ClipKitUtils.isEnableVideoQualityEvaluateTask(3);
    KSClipLog.i(TAG, "shouldRunVideoQualityEvaluateTask is " + ret);
    return ret;
  }

  /**
   * Swaps the Westeros instance under mutex. Passing null also drops the cached frame dump
   * manager, so startFrameDump must re-fetch one from a new Westeros.
   */
  public void setWesteros(Westeros westeros) {
    if (PatchProxy.applyVoidOneRefs(westeros, this, CameraVideoQualityEvaluateTaskHandler.class, "2")) {
      return;
    }

    KSClipLog.i(TAG, "setWesteros, westeros:" + westeros);
    synchronized (mutex) {
      mWesteros = westeros;
      if (mWesteros == null) {
        if (mFrameDumpManager != null) {
          mFrameDumpManager = null;
        }
      }
    }
  }

  /**
   * Parses the scene config only once. If the JSON is malformed, mSceneConfig stays null, the
   * error is logged, and the next call tries the string again.
   */
  public final void loadConfigIfNeed() {
    if (PatchProxy.applyVoid(null, this, CameraVideoQualityEvaluateTaskHandler.class, "3")) {
      return;
    }

    if (mSceneConfig != null) {
      return;
    }

    String sceneConfigStr = ClipKitUtils.getCameraVideoQualityEvaluateSceneConfig();
    KSClipLog.i(TAG, "loadConfigIfNeed, sceneConfigStr:" + sceneConfigStr);
    try {
      mSceneConfig = SceneConfig.fromJsonString(sceneConfigStr);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      KSClipLog.i(TAG, "loadConfigIfNeeded failed, parse config failed error:" + e.getMessage());
    }
  }

  /**
   * Runs on every startFrameDump. It fetches the manager from the current Westeros, sets a 10 *
   * 1000 = 10000 ms dump timeout, and leaves it disabled. It then installs the frame callback and
   * only afterwards publishes the manager in mFrameDumpManager.
   */
  public final void initFrameDumpManager() {
    if (PatchProxy.applyVoid(null, this, CameraVideoQualityEvaluateTaskHandler.class, "5")) {
      return;
    }

    KSClipLog.d(TAG, "initFrameDumpManager, mCurrentExportDir:" + mCurrentExportDir);
    FrameDumpManager frameDumpManager = mWesteros != null ? mWesteros.getDaenerys().getFrameDumpManager() : null;
    if (frameDumpManager == null) {
      KSClipLog.e(TAG, "initFrameDumpManager failed, frameDumpManager is null");
      return;
    }
    frameDumpManager.setDumpTimeOutMs(10 * 1000);
    frameDumpManager.setEnable(false);
    frameDumpManager.setBusiness(Business.kVideoRecord);
    // The dump callback only logs and queues work. Encoding runs on frameDumpManagerExecutor, so
    // the callback thread is not blocked by bitmap conversion or JPEG writing.
    frameDumpManager.setCallback((videoFrame, pts, node, extend) -> {
      KSClipLog.d(TAG, "zh_debug, onVideoFrameDump node:" + node + ", pts:" + pts + ", type:" + videoFrame.type + ", yuv_format:" + videoFrame.yuv_format + ", dataSize:" + (videoFrame.data != null && videoFrame.data.byteBuffer != null  ? videoFrame.data.byteBuffer.capacity() : "null") + ", timestamp:" + videoFrame.timestamp);
      frameDumpManagerExecutor.execute(() -> {
        // Checked when the task runs, not when it is queued. Frames queued before stopFrameDump or
        // release are dropped without being encoded.
        if (!mFrameDumpTaskRunning.get()) {
          return;
        }
        // On an encode failure, the error is reported first and the dump is then stopped.
        // triggerError's release also sets the running flag to false, so later queued frames are
        // skipped.
        ErrorCode.Result ret = encodeFrame(videoFrame, pts, node, extend);
        if (ret != ErrorCode.Result.kOk) {
          ClipExportException exception = new ClipExportException(
                  -1,
                  ret.getCode(),
                  ret.getName());
          triggerError(CameraTaskType.kFrameDump, exception);
          stopFrameDump();
          return;
        }
        mDumpFrameCount++;
        mDumpFrameCountTotal++;
        // prepareFrameDump has already made mDumpFrameMaxCount positive before the manager was
        // enabled. For example, 3 frames out of a maximum of 6 gives progress 0.5.
        double progress = (double) mDumpFrameCount / mDumpFrameMaxCount;
        triggerProgress(CameraTaskType.kFrameDump, progress);
        // Success is reported once per full run, after which the per-run count restarts at 0.
        // mDumpFrameCountTotal keeps growing until the export directory is cleared.
        if (mDumpFrameCount >= mDumpFrameMaxCount) {
          triggerSuccess(CameraTaskType.kFrameDump, mDumpFrameCount);
          mDumpFrameCount = 0;
        }
      });
    });
    mFrameDumpManager = frameDumpManager;
  }

  /**
   * Turns a FrameDumpConfig into the manager's node and pts targets. It returns the first non-kOk
   * result and leaves mDumpFrameMaxCount unchanged on failure. mFrameDumpManager must already be
   * set, which startFrameDump checks before calling.
   */
  public final ErrorCode.Result prepareFrameDump(FrameDumpConfig config) {
    Object result = PatchProxy.applyOneRefs(config, this, CameraVideoQualityEvaluateTaskHandler.class, "6");
    if (result != PatchProxyResult.class) {
      return (ErrorCode.Result) result;
    }

    Objects.requireNonNull(config);
    if (!config.isValid()) {
      KSClipLog.e(TAG, "prepareFrameDump failed, dump config invalid, config:" + config);
      return ErrorCode.Result.kInvalidArgument;
    }

    // isValid above guarantees at least one node, so getEnumDumpNodes returns null here only for an
    // unknown node number.
    FrameDumpNode[] enumDumpNodes = config.getEnumDumpNodes();
    if (enumDumpNodes == null) {
      KSClipLog.e(TAG, "prepareFrameDump failed, dump nodes invalid, config:" + config);
      return ErrorCode.Result.kInvalidArgument;
    }
    ArrayList<FrameDumpNode> dumpNodeArrayList = new ArrayList<>(Arrays.asList(enumDumpNodes));
    ErrorCode.Result ret = mFrameDumpManager.setTargetNodeList(dumpNodeArrayList);
    if (ret != ErrorCode.Result.kOk) {
      KSClipLog.e(TAG, "prepareFrameDump failed, set dump target node list failed, ret:" + ret.getName());
      return ret;
    }

    ArrayList<Long> targetPtsList = new ArrayList<>();
    // One target pts per dump, starting at the offset and spaced by the interval. For example, an
    // offset of 1000, an interval of 500 and 3 dumps give 1000, 1500 and 2000.
    for (int i = 0; i < config.maxDumpCount; ++i) {
      targetPtsList.add(config.startDumpOffsetMs + i * config.dumpIntervalMs);
    }
    ret = mFrameDumpManager.setTargetPtsList(targetPtsList);
    if (ret != ErrorCode.Result.kOk) {
      KSClipLog.e(TAG, "prepareFrameDump failed, set dump target pts list failed, ret:" + ret.getName());
      return ret;
    }

    // Each target pts can yield one frame per node, so the expected total is the product. For
    // example, 3 dumps over 2 nodes means 6 frames before the run is reported as a success.
    mDumpFrameMaxCount = config.maxDumpCount * config.dumpNodes.length;
    return ErrorCode.Result.kOk;
  }

  /**
   * Returns CPU, memory and disk limits from the face-magic or normal scene config. If no config
   * was loaded, or that scene is missing, the PerfLimitConfig defaults are returned unchanged.
   */
  public final PerfLimitConfig getFrameDumpPerformanceThreshold(boolean isFaceMagic) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class)) {
      Object result = PatchProxy.applyOneRefs(isFaceMagic, this, CameraVideoQualityEvaluateTaskHandler.class, "4");
      if (result != PatchProxyResult.class) {
        return (PerfLimitConfig) result;
      }
    }
    loadConfigIfNeed();

    PerfLimitConfig config = new PerfLimitConfig();
    if (mSceneConfig != null) {
      FrameDumpConfig dumpConfig = isFaceMagic ? mSceneConfig.faceMagicScene : mSceneConfig.normalScene;
      if (dumpConfig != null) {
        config.maxCpu = dumpConfig.maxCpu;
        config.minMemory = dumpConfig.minMemory;
        config.minDisk = dumpConfig.minDisk;
      }
    }

    return config;
  }

  /**
   * Converts one dumped frame to a bitmap, writes it as a JPEG at quality 90, adds timing and size
   * figures to mTaskLog, and records a DumpFrameInfo under the node's name. It runs on
   * frameDumpManagerExecutor, and the callback there increments the counters after it returns.
   */
  public final ErrorCode.Result encodeFrame(VideoFrame videoFrame, long pts, FrameDumpNode node, String extend) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class)) {
      Object result = PatchProxy.applyFourRefs(videoFrame, pts, node, extend, this, CameraVideoQualityEvaluateTaskHandler.class, "7");
      if (result != PatchProxyResult.class) {
        return (ErrorCode.Result) result;
      }
    }

    if (videoFrame == null) {
      KSClipLog.e(TAG, "encodeFrame failed, videoFrame is null");
      return ErrorCode.Result.kInvalidArgument;
    }

    // Only camera-source frames get the source-node flag, and that flag plus mIsMirrorCancelled
    // shape the YUV decode below.
    boolean isCameraSourceNode = node == FrameDumpNode.kFrameDumpNodeCameraSource;
    long t2 = SystemClock.elapsedRealtime();
    Bitmap bitmap = null;

    // convert the dumped frame to a bitmap according to its frame type
    if (videoFrame.type == 4) {
      bitmap = videoFrame.bitmap;
    } else if (videoFrame.type == 3) {
      bitmap = DaenerysUtils.toBitmap(videoFrame);
    } else if (videoFrame.type == 1) {
      bitmap = DaenerysUtils.decodeYuvToBitmap(videoFrame, isCameraSourceNode, mIsMirrorCancelled);
    }

    long convertFrameCost = SystemClock.elapsedRealtime() - t2;
    // Any frame type other than the three handled above leaves bitmap null, so it ends here with
    // kIllegalState. An empty bitmap is treated the same way.
    if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
      KSClipLog.e(TAG, "encodeFrame failed, convert frame to Bitmap error");
      return ErrorCode.Result.kIllegalState;
    }

    // Timing figures are added only for frames that converted successfully, so failed frames do
    // not skew the total or the maximum.
    mTaskLog.convertFrameTotalTime += convertFrameCost;
    mTaskLog.convertFrameMaxTime = Math.max(mTaskLog.convertFrameMaxTime, convertFrameCost);

    long t5 = SystemClock.elapsedRealtime();
    // The file name combines session, pts and node name. For example, session "s" at pts 1500 on a
    // node named N gives <exportDir>/s_1500_N.jpeg, so two nodes sharing a pts do not overwrite
    // each other.
    String fileName = mCurrentExportDir + "/" + mSessionId + "_" + pts + "_" + node.name() + ".jpeg";

    int quality = 90;
    boolean encodeOk = DaenerysUtils.saveBitmapAsJpeg(bitmap, fileName, quality);
    long encodeJpegCost = SystemClock.elapsedRealtime() - t5;
    if (!encodeOk) {
      KSClipLog.e(TAG, "encodeFrame failed, encode bitmap to jpeg error");
      return ErrorCode.Result.kIOError;
    }
    // The bitmap is recycled only after a successful save. On the kIOError path above it is left
    // as it is.
    bitmap.recycle();

    long jpegFileSize = FileUtils.getFileSize(fileName);
    mTaskLog.encodeTotalTime += encodeJpegCost;
    mTaskLog.encodeMaxTime = Math.max(mTaskLog.encodeMaxTime, encodeJpegCost);
    // The first encoded frame sets jpegParams, and later frames keep that value because quality is
    // fixed at 90.
    mTaskLog.jpegParams = mTaskLog.jpegParams != null ? mTaskLog.jpegParams : String.format("{\"quality\":%d}", quality);
    mTaskLog.fileSizeTotal += jpegFileSize;
    mTaskLog.fileSizeMax = Math.max(mTaskLog.fileSizeMax, jpegFileSize);
    // The caller increments mDumpFrameCountTotal only after this method returns, so +1 here counts
    // the frame being encoded.
    mTaskLog.frameCount = mDumpFrameCountTotal + 1;

    DumpFrameInfo info = new DumpFrameInfo();
    // frameId is the total before the caller's increment, so ids start at 0. originPts is the
    // frame's timestamp measured from the recording's first-frame pts.
    info.frameId = mDumpFrameCountTotal;
    info.pts = pts;
    info.originPts = videoFrame.timestamp - mRecordFirstFramePts;
    info.fileName = fileName;
    info.extend = extend;
    info.useFaceMagic = mUseFaceMagic.get();

    String key = node.name();
    // Gets or creates the node's list. The put runs every time, which is harmless when the list
    // already exists, because the same list is stored again.
    ArrayList<DumpFrameInfo> list = mDumpFrameInfoMap.containsKey(key) ? mDumpFrameInfoMap.get(key)
            : new ArrayList<>();
    if (list != null) {
      mDumpFrameInfoMap.put(key, list);
      list.add(info);
    }

    KSClipLog.i(TAG, "encodeFrame, frameId:" + info.frameId + ", pts:" + info.pts + ", originPts:" + info.originPts + ", fileName:" + info.fileName);
    return ErrorCode.Result.kOk;
  }

  /**
   * Starts one dump run. The total-frame cap is checked first, then the config is loaded, and
   * setup runs under mutex. The running flag is set before the manager is enabled, so the first
   * callback is not dropped by the executor check.
   */
  public void startFrameDump(int recordFirstFramePts, boolean isFaceMagic, boolean isMirrorCancelled) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class) &&
            PatchProxy.applyVoidThreeRefs(recordFirstFramePts, isFaceMagic, isMirrorCancelled, this, CameraVideoQualityEvaluateTaskHandler.class, "8")) {
      return;
    }

    KSClipLog.i(TAG, "startFrameDump, recordFirstFramePts:" + recordFirstFramePts + ", isFaceMagic:" + isFaceMagic);
    // This check reads mDumpFrameCountTotal outside mutex. The value only resets when
    // clearExportDir runs on the executor.
    if (mDumpFrameCountTotal >= FRAME_DUMP_CACHE_MAX_SIZE) {
      KSClipLog.w(TAG, "startFrameDump, frame dump cache is full, skip");
      return;
    }
    loadConfigIfNeed();

    synchronized (mutex) {
      if (!ClipKitUtils.isEnableVideoQualityEvaluateTask(3) || mSceneConfig == null) {
        return;
      }
      // Re-fetches the manager and re-installs the callback on each start. A Westeros swapped in
      // through setWesteros is therefore picked up here.
      initFrameDumpManager();

      if (mWesteros == null || mFrameDumpManager == null) {
        KSClipLog.e(TAG, "startFrameDump, westeros or frameDumpManager invalid");
        return;
      }
      FrameDumpConfig dumpConfig = isFaceMagic ? mSceneConfig.faceMagicScene : mSceneConfig.normalScene;
      if (dumpConfig == null) {
        KSClipLog.e(TAG, "startFrameDump, frame dump config missing, skip");
        return;
      }
      Objects.requireNonNull(dumpConfig);
      if (!dumpConfig.isValid()) {
        KSClipLog.e(TAG, "startFrameDump, frame dump config invalid, skip");
        return;
      }

      // The directory must exist before any encode task writes into it. If it cannot be created,
      // nothing is reported to the listener.
      if (!MediaSourceBinder.createDir(mCurrentExportDir)) {
        KSClipLog.e(TAG, "startFrameDump, Create export dir failed");
        return;
      }
      mTaskLog.useFaceMagic = isFaceMagic;
      mUseFaceMagic.set(isFaceMagic);
      // The start event is logged before prepareFrameDump. A failed prepare is therefore recorded
      // as a start followed by the error report from triggerError.
      reportLog(CameraTaskType.kFrameDump, 1);

      ErrorCode.Result ret = prepareFrameDump(dumpConfig);
      if (ret != ErrorCode.Result.kOk) {
        ClipExportException cause = new ClipExportException(
                -1, ret.getCode(), "startFrameDump, prepare frame dump failed");
        triggerError(CameraTaskType.kFrameDump, cause);
        return;
      }
      mRecordFirstFramePts = recordFirstFramePts;
      mIsMirrorCancelled = isMirrorCancelled;
      // The manager mirrors frames unless mirroring was cancelled. The same flag is also passed to
      // the YUV decode in encodeFrame.
      mFrameDumpManager.setMirror(!mIsMirrorCancelled);
      mFrameDumpTaskRunning.compareAndSet(false, true);
      mFrameDumpManager.setEnable(true);
    }
  }

  /**
   * Disables the manager. Only when a run was actually active does it notify the listener of the
   * stop and queue a success for any partial count. Calling it twice, or after release, fires
   * nothing the second time.
   */
  public void stopFrameDump() {
    if (PatchProxy.applyVoid(null, this, CameraVideoQualityEvaluateTaskHandler.class, "10")) {
      return;
    }

    KSClipLog.i(TAG, "stopFrameDump");
    synchronized (mutex) {
      if (mFrameDumpManager != null) {
        mFrameDumpManager.setEnable(false);
      }

      if (mFrameDumpTaskRunning.compareAndSet(true, false)) {
        triggerStop(CameraTaskType.kFrameDump);
        // Queued behind any encode tasks already submitted. Those tasks see the running flag false
        // and skip, so the reported count covers only frames encoded before the stop.
        frameDumpManagerExecutor.execute(() -> {
          if (mDumpFrameCount > 0) {
            triggerSuccess(CameraTaskType.kFrameDump, mDumpFrameCount);
            mDumpFrameCount = 0;
          }

        });
      }
    }
  }

  public void clearExportDir() {
    if (PatchProxy.applyVoid(null, this, CameraVideoQualityEvaluateTaskHandler.class, "9")) {
      return;
    }

    // Runs on the executor, so any encode task queued before it finishes or skips before the
    // directory, the total count and the frame map are wiped.
    frameDumpManagerExecutor.execute(() -> {
      MediaSourceBinder.deleteDir(mCurrentExportDir);
      KSClipLog.i(TAG, "clearExportDir ret:" + !ClipKitUtils.fileExists(mCurrentExportDir));
      mDumpFrameCountTotal = 0;
      mDumpFrameInfoMap.clear();
    });
  }

  /**
   * Tears everything down under mutex: it stops the dump, drops references, clears uploaded
   * tokens, and cancels and releases the uploader. It then queues clearExportDir. triggerError and
   * the upload completion both call it, so the listener receives nothing after them.
   */
  public void release() {
    if (PatchProxy.applyVoid(null, this, CameraVideoQualityEvaluateTaskHandler.class, "17")) {
      return;
    }

    KSClipLog.i(TAG, "start release");

    synchronized (mutex) {
      // The running flag is cleared before the manager is disabled, so executor tasks already
      // queued skip encoding.
      mFrameDumpTaskRunning.set(false);
      if (mFrameDumpManager != null) {
        mFrameDumpManager.setEnable(false);
        mFrameDumpManager = null;
      }
      if (mWesteros != null) {
        mWesteros = null;
      }
      if (mListener != null) {
        mListener = null;
      }
      if (mUploadedTokens != null) {
        mUploadedTokens.clear();
        mUploadedTokens = null;
      }
      if (mUploaderKit != null) {
        mUploaderKit.cancel();
        mUploaderKit.release();
        mUploaderKit = null;
      }
      if (mContext != null) {
        mContext = null;
      }
    }
    clearExportDir();
    KSClipLog.i(TAG, "release finished");
  }

  public void setClipVideoQualityEvaluateTaskListener(CameraVideoQualityEvaluateTaskListener listener) {
    synchronized (mutex) {
      mListener = listener;
    }
  }

  /**
   * Cancels the uploader if one exists. The stop event is sent to the listener even when no upload
   * was running.
   */
  public void stopUpload() {
    if (PatchProxy.applyVoid(null, this, CameraVideoQualityEvaluateTaskHandler.class, "13")) {
      return;
    }

    KSClipLog.i(TAG, "stopUpload");
    synchronized (mutex) {
      if (mUploaderKit != null) {
        mUploaderKit.cancel();
      }
    }
    triggerStop(CameraTaskType.kUpload);
  }

  /**
   * Parses the upload request JSON under mutex and starts the upload. If the JSON is malformed,
   * the exception from the parser propagates to the caller.
   */
  public void startUpload(String params) {
    if (PatchProxy.applyVoidOneRefs(params, this, CameraVideoQualityEvaluateTaskHandler.class, "11")) {
      return;
    }

    KSClipLog.i(TAG, "startUpload, param:" + params);
    synchronized (mutex) {
      mUploadRequestInfo = UploadRequestInfo.fromJsonString(params);
    }
    startUploadExportFile();
  }

  public void startUpload(UploadRequestInfo info) {
    if (PatchProxy.applyVoidOneRefs(info, this, CameraVideoQualityEvaluateTaskHandler.class, "12")) {
      return;
    }

    KSClipLog.i(TAG, "startUpload with info");
    synchronized (mutex) {
      mUploadRequestInfo = info;
    }
    startUploadExportFile();
  }

  /**
   * Logs the start, builds the config outside mutex, and then creates and starts the uploader
   * under mutex. A null config from createUploadConfig is reported as an upload error with code
   * -100003.
   */
  public final void startUploadExportFile() {
    if (PatchProxy.applyVoid(null, this, CameraVideoQualityEvaluateTaskHandler.class, "25")) {
      return;
    }

    KSClipLog.i(TAG, "startUploadExportFile");
    reportLog(CameraTaskType.kUpload, 1);
    Pair<KSUploaderKitConfig, List<ApiResponse.EndPoint>> uploadConfig = createUploadConfig();
    if (uploadConfig == null || uploadConfig.first == null) {
      ClipExportException cause = new ClipExportException(
              -2, -100003, "KSUploaderKitConfig is null");
      triggerError(CameraTaskType.kUpload, cause);
      return;
    }

    synchronized (mutex) {
      // A new KSUploaderKit is created on each call. The previous instance is only cancelled and
      // released through release.
      mUploaderKit = new KSUploaderKit(mContext, uploadConfig.first);
      mUploaderKit.setExternalEndPoints(uploadConfig.second, mSessionId);
      mUploaderKit.setSceneType(KSUploaderKitCommon.SceneType.VideoQualityEvaluatePublish);
      mUploaderKit.setEventListener(new KSUploaderKitEventListener() {
        @Override
        public void onProgress(double v) {
          if (PatchProxy.isSupport(getClass())) {
            if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
              return;
            }
          }

          triggerProgress(CameraTaskType.kUpload, v);
        }

        @Override
        public void onStateChanged(KSUploaderKitCommon.Status status) {
          if (PatchProxy.applyVoidOneRefs(status, this, getClass(), "3")) {
            return;
          }

          KSClipLog.i(TAG, "upload onStateChanged, status:" + (status != null ? status.name() : "null"));
        }

        @Override
        public void onComplete(KSUploaderKitCommon.Status status, int errorCode, String errorMsg) {
          if (PatchProxy.isSupport(getClass())) {
            if (PatchProxy.applyVoidThreeRefs(status, errorCode, errorMsg, this, getClass(), "2")) {
              return;
            }
          }

          KSClipLog.i(TAG, "upload onComplete, status:" + (status != null ? status.name() : "null") + ", errorCode:" + errorCode + ", errorMsg:" + errorMsg);
          // The uploader's Success status is accepted only when at least as many tokens came back
          // as files were queued. For example, 5 tokens for 6 files is reported as an error.
          if (status == KSUploaderKitCommon.Status.Success) {
            if (mUploadedTokens == null || mUploadedTokens.size() < mUploadFrameCountMax) {
              triggerError(CameraTaskType.kUpload, new ClipExportException(-2, errorCode,
                      (errorMsg == null ? "upload task failed, response frame count < target frame count" : errorMsg)
              ));
            } else {
              triggerSuccess(CameraTaskType.kUpload, mUploadFrameCountMax);
            }
          } else if (status == KSUploaderKitCommon.Status.Fail) {
            KSClipLog.e(TAG, "upload task fail, response frame count:" + (mUploadedTokens != null ? mUploadedTokens.size() : 0));
            triggerError(CameraTaskType.kUpload, new ClipExportException(-2, errorCode,
                    errorMsg == null ? "upload task fail" : errorMsg
                    ));
          } else if (status == KSUploaderKitCommon.Status.Cancel) {
            KSClipLog.i(TAG, "upload task cancel, response frame count:" + (mUploadedTokens != null ? mUploadedTokens.size() : 0));
          }
          // release runs for every status, including Cancel, so after completion both the listener
          // and the uploaded tokens are cleared.
          release();
        }

        @Override
        public void onUploadFinished(KSUploaderCloseReason ksUploaderCloseReason, UploadResponse uploadResponse) {
          if (PatchProxy.applyVoidTwoRefs(ksUploaderCloseReason, uploadResponse, this, getClass(), "4")) {
            return;
          }

          // A callback without a response is ignored: no time is recorded and no token is added.
          if (uploadResponse == null) {
            return;
          }

          KSClipLog.d(TAG, "upload onUploadFinished, reason:" + (ksUploaderCloseReason != null ? ksUploaderCloseReason.name() : "null") + ", response:" + uploadResponse.filePath());
          long t10 = SystemClock.elapsedRealtime();
          // Each finished file is timed from the previous finish, or from the upload start for the
          // first file. These gaps feed the upload total and the maximum.
          long uploadTookTime = t10 - mUploadStartTime;
          mUploadStartTime = t10;
          mTaskLog.uploadTotalTime += uploadTookTime;
          mTaskLog.uploadMaxTime = Math.max(mTaskLog.uploadMaxTime, uploadTookTime);

          // Only successful files add their token, so the size of mUploadedTokens is the success
          // count that onComplete compares with mUploadFrameCountMax.
          if (ksUploaderCloseReason == KSUploaderCloseReason.KSUploaderCloseReason_UploadSucceeded) {
            if (mUploadedTokens != null) {
              mUploadedTokens.add(uploadResponse.fileToken());
            }
          } else {
            KSClipLog.e(TAG, "upload frame fail, response frame count:" + (mUploadedTokens == null ? 0 : mUploadedTokens.size()) + ", error:" + (ksUploaderCloseReason != null ? ksUploaderCloseReason.name() : "null"));
          }
        }
      });
      mUploadStartTime = SystemClock.elapsedRealtime();
      mUploaderKit.startUpload();
    }
  }

  /**
   * Builds the uploader config by pairing one request token with each dumped file, and turns the
   * ktp endpoint strings into EndPoint objects. It returns null if the request is unusable, no
   * frames were dumped, the counts differ, no endpoint is left, or a port fails to parse.
   */
  public final Pair<KSUploaderKitConfig, List<ApiResponse.EndPoint>> createUploadConfig() {
    Object result = PatchProxy.apply(null, this, CameraVideoQualityEvaluateTaskHandler.class, "24");
    if (result != PatchProxyResult.class) {
      return (Pair<KSUploaderKitConfig, List<ApiResponse.EndPoint>>) result;
    }

    if (mUploadRequestInfo == null || !mUploadRequestInfo.usable()) {
      KSClipLog.e(TAG, "createUploadConfig has invalid uploadRequestInfo");
      return null;
    }

    if (mDumpFrameInfoMap.isEmpty()) {
      KSClipLog.e(TAG, "createUploadConfig has invalid frameInfoMap");
      return null;
    }

    ArrayList<String> tokens = new ArrayList<>();
    ArrayList<String> ktpEndPointList = new ArrayList<>();
    String httpEndPoint = null;

    // One token is taken per request-data entry, so N entries give N tokens, and those must match
    // N dumped files.
    for (UploadRequestInfo.UploadRequestInfoData data : mUploadRequestInfo.mRequestData) {
      if (data == null) {
        KSClipLog.e(TAG, "createUploadConfig, UploadRequestInfoData is null");
        break;
      }
      tokens.add(data.mTokens);
      // Endpoints are taken only from the first entry that adds any. usable() requires each entry
      // to have at least one, so that is the first entry.
      if (ktpEndPointList.size() < 1) {
        ktpEndPointList.addAll(data.mKtpEndPoint);
      }
      // After the loop, httpEndPoint holds the last entry's value, because a differing or empty
      // current value is always replaced.
      if (TextUtils.isEmpty(httpEndPoint) || !Objects.equals(httpEndPoint, data.mHttpEndPoint)) {
        httpEndPoint = data.mHttpEndPoint;
      }
    }
    ArrayList<String> fileList = new ArrayList<>();
    ArrayList<String> fileNameList = new ArrayList<>();
    int tokenIndex = 0;

    // Files are collected across all node lists in the map's iteration order. The token index runs
    // across the lists, so token i goes to the i-th file in that order.
    for (Map.Entry<String, ArrayList<DumpFrameInfo>> frameInfoEntry : mDumpFrameInfoMap.entrySet()) {
      String key = frameInfoEntry.getKey();
      ArrayList<DumpFrameInfo> list = frameInfoEntry.getValue();
      if (list == null || list.isEmpty()) {
        KSClipLog.e(TAG, "createUploadConfig, frameInfoMap[" +  key + "]: has invalid value");
        break;
      }
      for (DumpFrameInfo info : list) {
        if (info == null) {
          KSClipLog.e(TAG, "createUploadConfig, frameInfo is null, key:" + key);
          break;
        }
        // more frames than tokens is caught by the size check below
        info.token = tokenIndex < tokens.size() ? tokens.get(tokenIndex) : null;
        info.ptsMatch = false;
        fileList.add(info.fileName);
        // Each file gets a fresh random 16-character name. It does not depend on the local file
        // name.
        fileNameList.add(generateRandomString(16));
        tokenIndex++;
      }
    }
    // Requires exactly one token per file. For example, 2 tokens against 3 dumped frames returns
    // null, and startUploadExportFile reports that as an error.
    if (tokens.size() != fileList.size() || fileList.size() < 1) {
      KSClipLog.e(TAG, "createUploadConfig failed, upload file size not match, tokens size:" + tokens.size() + ", filePaths size:" + fileList.size());
      return null;
    }

    if (TextUtils.isEmpty(httpEndPoint) || ktpEndPointList.size() < 1) {
      KSClipLog.e(TAG, "createUploadConfig failed, httpEndPoint:" + httpEndPoint + " or ktpEndPoint count:" + ktpEndPointList.size());
      return null;
    }

    // Resets the token collector and records the file count. onComplete and setTaskRequestResult
    // both compare against mUploadFrameCountMax.
    mUploadedTokens = new ArrayList<>();
    mUploadFrameCountMax = fileList.size();
    String[] uploadFileList = fileList.toArray(new String[fileList.size()]);
    String[] uploadFileNameList = fileNameList.toArray(new String[fileNameList.size()]);
    String[] uploadTokens = tokens.toArray(new String[tokens.size()]);

    KSUploaderKitConfig uploaderKitConfig = new KSUploaderKitConfig(uploadTokens, uploadFileList, uploadFileNameList);
    uploaderKitConfig.setServerHost(httpEndPoint);
    uploaderKitConfig.setUploadMode(KSUploaderKitCommon.UploadMode.Whole);
    uploaderKitConfig.setEnableResume(true);
    uploaderKitConfig.setSessionID(mSessionId);
    uploaderKitConfig.setTaskID(mSessionId);

    List<ApiResponse.EndPoint> endPointList = new ArrayList<>();

    for (String item : ktpEndPointList) {
      String[] protocol = item.split(":");
      if (protocol.length != 3) {
        continue;
      }
      String scheme = protocol[0];
      short port;
      try {
        // The port is parsed as a short, so a value above 32767 throws. That makes the whole
        // config null instead of skipping just this entry.
        port = Short.parseShort(protocol[2]);
      } catch (NumberFormatException e) {
        return null;
      }

      // Splitting "//abcdefgh" on "//" gives an empty string and "abcdefgh". Host strings shorter
      // than 8 characters are skipped.
      String[] host = protocol[1].split("//");
      if (host.length != 2 || host[1].length() < 8) {
        continue;
      }
      String ip = host[1];
      endPointList.add(new ApiResponse.EndPoint(ip, port, scheme));
    }

    return new Pair<>(uploaderKitConfig, endPointList);
  }

  /**
   * Takes one commit result per uploaded frame. Positive codes are counted, and success fires once
   * the count reaches mUploadFrameCountMax and again for any later positive code. The first
   * non-positive code reports an error, and nothing in this class resets that flag.
   */
  public void setTaskRequestResult(int code) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class)) {
      if (PatchProxy.applyVoidOneRefs(code, this, CameraVideoQualityEvaluateTaskHandler.class, "15")) {
        return;
      }
    }

    KSClipLog.i(TAG, "setTaskRequestResult resultCode:" + code + ", mTaskRequestSuccessConut:" + mTaskRequestSuccessConut);
    if (code > 0) {
      mTaskRequestSuccessConut++;
      if (mTaskRequestSuccessConut >= mUploadFrameCountMax) {
        KSClipLog.i(TAG, "commit kvq analyze task all succeed");
        triggerSuccess(CameraTaskType.kCommit, mTaskRequestSuccessConut);
      }
    } else {
      KSClipLog.e(TAG, "commit failed!");
      if (!mTaskRequestFailReported) {
        mTaskRequestFailReported = true;
        triggerError(CameraTaskType.kCommit, new ClipExportException(-3, code, "commit kvq analyze failed"));
      }
    }
  }

  public VideoQualityEvaluateRequestInfo getTaskRequestInfo() {
    Object result = PatchProxy.apply(null, this, CameraVideoQualityEvaluateTaskHandler.class, "14");
    if (result != PatchProxyResult.class) {
      return (VideoQualityEvaluateRequestInfo)result;
    }

    synchronized (mutex) {
      // Returns null until createUploadConfig has created the token list, and again after release
      // clears it. The tokens array is a snapshot taken here.
      if (mUploadRequestInfo == null || mUploadRequestInfo.mRequestData == null || mUploadedTokens == null) {
        KSClipLog.e(TAG, "getTaskRequestInfo failed! return null");
        return null;
      }
      return new VideoQualityEvaluateRequestInfo(mSessionId, mBusiness, mUploadedTokens.toArray(new String[mUploadedTokens.size()]));
    }
  }

  /**
   * Maps each task type to the error type stored in the log. The values match the first argument
   * of the ClipExportException built for that task: -1 for frame dump, -2 for upload, -3 for
   * commit.
   */
  public final int errorTypeWithTask(CameraTaskType taskType) {
    Object result = PatchProxy.applyOneRefs(taskType, this, CameraVideoQualityEvaluateTaskHandler.class, "19");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    switch (taskType) {
      case kFrameDump:
        return -1;
      case kUpload:
        return -2;
      case kCommit:
        return -3;
      default:
        return 0;
    }
  }

  /**
   * Sends the current task log with the event code given. Event 8 is the one triggerError passes,
   * and after it is sent the error fields are cleared so later reports do not carry the old error.
   */
  public final void reportLog(CameraTaskType taskType, int taskEvent) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class)) {
      if (PatchProxy.applyVoidTwoRefs(taskType, taskEvent, this, CameraVideoQualityEvaluateTaskHandler.class, "16")) {
        return;
      }
    }

    if (TextUtils.isEmpty(mSessionId)) {
      return;
    }

    mTaskLog.useFaceMagic = mUseFaceMagic.get();
    mTaskLog.taskType = taskType;
    ClipEditLogger.reportCameraVideoEvaluateTaskLog(taskEvent, mSessionId, mTaskLog);
    if (taskEvent == 8) {
      mTaskLog.errorType = 0;
      mTaskLog.errorCode = 0;
      mTaskLog.errorMsg = null;
    }
  }

  public final void triggerError(CameraTaskType taskType, ClipExportException cause) {
    if (PatchProxy.applyVoidTwoRefs(taskType, cause, this, CameraVideoQualityEvaluateTaskHandler.class, "20")) {
      return;
    }

    KSClipLog.w(TAG, "triggerError, taskType:" + taskType + ", code:" + cause.errorCode + ", msg:" + cause.getMessage());
    // On the main thread, the listener is told first. release then sets mListener to null, and
    // only after that are the error fields filled and reported.
    runOnMainThread(() -> {
      if (mListener != null) {
        mListener.onError(taskType, cause);
      }
      release();

      mTaskLog.errorType = errorTypeWithTask(taskType);
      mTaskLog.errorCode = cause.errorCode;
      mTaskLog.errorMsg = cause.getMessage();
      reportLog(taskType, 8);
    });
  }

  /**
   * On the main thread, notifies the listener and logs event 7. For uploads it also passes the
   * request info and a copy of the frame map.
   */
  public final void triggerSuccess(CameraTaskType taskType, int frameCount) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class)) {
      if (PatchProxy.applyVoidTwoRefs(taskType, frameCount, this, CameraVideoQualityEvaluateTaskHandler.class, "22")) {
        return;
      }
    }

    KSClipLog.i(TAG, "triggerSuccess, taskType:" + taskType + ", frameCount:" + frameCount);
    runOnMainThread(() -> {
      if (mListener != null) {
        // The map copy keeps the listener's entries when clearExportDir later clears the original
        // map. The DumpFrameInfo lists inside are still shared between the two maps.
        mListener.onSuccess(taskType, frameCount,
                taskType == CameraTaskType.kUpload ? getTaskRequestInfo() : null,
                taskType == CameraTaskType.kUpload ? new ConcurrentHashMap<>(mDumpFrameInfoMap) : null);
      }
      reportLog(taskType, 7);
    });
  }

  public final void triggerProgress(CameraTaskType taskType, double progress) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class)) {
      if (PatchProxy.applyVoidTwoRefs(taskType, progress, this, CameraVideoQualityEvaluateTaskHandler.class, "23")) {
        return;
      }
    }

    KSClipLog.i(TAG, "triggerProgress, taskType:" + taskType + ", percent:" + progress);
    runOnMainThread(() -> {
      if (mListener != null) {
        mListener.onProgress(taskType, progress);
      }
    });
  }

  public final void triggerStop(CameraTaskType taskType) {
    if (PatchProxy.applyVoidOneRefs(taskType, this, CameraVideoQualityEvaluateTaskHandler.class, "21")) {
      return;
    }

    KSClipLog.i(TAG, "triggerStop, taskType:" + taskType);
    runOnMainThread(() -> {
      if (mListener != null) {
        mListener.onStop(taskType);
      }
    });
  }

  /**
   * Each character is drawn uniformly from the 62 letters and digits. A length of 16 gives 16
   * characters, using a new Random for each call.
   */
  public final String generateRandomString(int length) {
    if (PatchProxy.isSupport(CameraVideoQualityEvaluateTaskHandler.class)) {
      Object result = PatchProxy.applyOneRefs(length, this, CameraVideoQualityEvaluateTaskHandler.class, "26");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }

    Random random = new Random();
    StringBuilder sb = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
      sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
    }
    return sb.toString();
  }

  public final void runOnMainThread(Runnable runnable) {
    if (PatchProxy.applyVoidOneRefs(runnable, this, CameraVideoQualityEvaluateTaskHandler.class, "18")) {
      return;
    }

    // Runs inline when already on the main thread, so callbacks fired from the main thread happen
    // before the caller continues. Otherwise the runnable is posted to mMainHandler.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      runnable.run();
    } else {
      mMainHandler.post(runnable);
    }
  }

  /**
   * Session, business and uploaded file tokens, as returned by getTaskRequestInfo and passed to
   * the listener on upload success.
   */
  public static class VideoQualityEvaluateRequestInfo {
    public final String mSessionId;
    public final String mBusiness;
    public final String[] mTokens;
    public VideoQualityEvaluateRequestInfo(String sessionID, String business, String[] tokens) {
      this.mSessionId = sessionID;
      this.mBusiness = business;
      this.mTokens = tokens;
    }
  }

  /**
   * Default limits returned by getFrameDumpPerformanceThreshold when no scene config applies: CPU
   * 0, memory Integer.MAX_VALUE, disk 3000.
   */
  public static class PerfLimitConfig {
    public int maxCpu = 0; // cpu 使用率阈值
    public int minMemory = Integer.MAX_VALUE; // 可用内存阈值
    public int minDisk = 3000; // 可用磁盘阈值
  }

  /**
   * Gson-mapped pair of dump configs. startFrameDump and getFrameDumpPerformanceThreshold pick
   * faceMagicScene or normalScene by the face-magic flag, and either may be null.
   */
  @Keep
  public static class SceneConfig {
    @SerializedName("normalScene")
    public FrameDumpConfig normalScene;
    @SerializedName("faceMagicScene")
    public FrameDumpConfig faceMagicScene;

    public static SceneConfig fromJsonString(String configStr) {
      Object result = PatchProxy.applyOneRefs(configStr, null, SceneConfig.class, "1");
      if (result != PatchProxyResult.class) {
        return (SceneConfig)result;
      }

      return ClipKitUtils.COMMON_GSON.fromJson(configStr, SceneConfig.class);
    }

    @NonNull
    @Override
    public String toString() {
      Object result = PatchProxy.apply(null, this, SceneConfig.class, "2");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      return "SceneConfig:{"
              + "normalScene:" + normalScene
              + ", faceMagicScene:" + faceMagicScene
              + "}";
    }
  }

  /**
   * Gson-mapped dump plan plus resource limits for one scene. The first three fields only feed
   * PerfLimitConfig, and the rest drive prepareFrameDump.
   */
  @Keep
  public static class FrameDumpConfig {
    @SerializedName("maxCpu")
    public int maxCpu;
    @SerializedName("minMemory")
    public int minMemory;
    @SerializedName("minDisk")
    public int minDisk;

    @SerializedName("dumpNodes")
    public int[] dumpNodes;
    @SerializedName("startDumpOffsetMs")
    public long startDumpOffsetMs;
    @SerializedName("dumpIntervalMs")
    public long dumpIntervalMs;
    @SerializedName("maxDumpCount")
    public int maxDumpCount;

    /**
     * Requires at least one node, a non-negative offset, a positive interval and a positive count,
     * so mDumpFrameMaxCount is always positive after prepareFrameDump.
     */
    public boolean isValid() {
      return dumpNodes != null && dumpNodes.length > 0
              && startDumpOffsetMs >=0 && dumpIntervalMs > 0 && maxDumpCount > 0;
    }

    /**
     * Converts the integer node list to FrameDumpNode values. A null or empty list, or any
     * out-of-range value, returns null rather than a partial array.
     */
    public FrameDumpNode[] getEnumDumpNodes() {
      Object result = PatchProxy.apply(null, this, FrameDumpConfig.class, "1");
      if (result != PatchProxyResult.class) {
        return (FrameDumpNode[]) result;
      }

      if (dumpNodes == null || dumpNodes.length < 1) {
        return null;
      }
      FrameDumpNode[] enumDumpArray = new FrameDumpNode[dumpNodes.length];
      for (int i = 0; i < dumpNodes.length; i++) {
        // Config integers are used as FrameDumpNode ordinals. A value outside the known nodes,
        // UNRECOGNIZED included, makes the whole result null.
        if (dumpNodes[i] < 0 || dumpNodes[i] >= FrameDumpNode.UNRECOGNIZED.ordinal()) {
          return null;
        }
        enumDumpArray[i] = FrameDumpNode.values() [dumpNodes[i]];
      }
      return enumDumpArray;
    }

    @NonNull
    @Override
    public String toString() {
      Object result = PatchProxy.apply(null, this, FrameDumpConfig.class, "2");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      return "FrameDumpConfig:{"
               + "maxCpu:" + maxCpu
               + ", minMemory:" + minMemory
               + ", minDisk:" + minDisk
               + ", dumpNodes:" + Arrays.toString(dumpNodes)
               + ", startDumpOffsetMs:" + startDumpOffsetMs
               + ", dumpIntervalMs:" + dumpIntervalMs
               + ", maxDumpCount:" + maxDumpCount;
    }
  }

  /**
   * One encoded frame, stored per node in mDumpFrameInfoMap. token and ptsMatch are set in
   * createUploadConfig, and the rest is set in encodeFrame.
   */
  @Keep
  public static class DumpFrameInfo {
    @SerializedName("frameId")
    public int frameId;
    @SerializedName("token")
    public String token;
    @SerializedName("pts")
    public long pts;
    @SerializedName("originPts")
    public long originPts;
    @SerializedName("extend")
    public String extend;
    @SerializedName("useFaceMagic")
    public boolean useFaceMagic;
    @SerializedName("ptsMatch")
    public boolean ptsMatch;
    @SerializedName("fileName")
    public String fileName;
  }

  /**
   * Gson-mapped upload request. It is usable only when result is positive and every data entry
   * carries a token, an HTTP endpoint and at least one ktp endpoint.
   */
  @Keep
  public static class UploadRequestInfo {
    @SerializedName("result")
    public int mResult = 0;
    @SerializedName("data")
    public List<UploadRequestInfoData> mRequestData;

    @Keep
    public static class UploadRequestInfoData {
      @SerializedName("token")
      public String mTokens;
      @SerializedName("httpEndpoint")
      public String mHttpEndPoint;
      @SerializedName("ktpEndpoint")
      public List<String> mKtpEndPoint;

      @NonNull
      @Override
      public String toString() {
        Object result = PatchProxy.apply(null, this, UploadRequestInfoData.class, "1");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }

        return "UploadRequestInfoData{"
                + "mHttpEndPoint:" + mHttpEndPoint
                + ", mTokens:" + mTokens
                + ", mKtpEndPoint.size:" + (mKtpEndPoint != null ? String.valueOf(mKtpEndPoint.size()) : "null");
      }
    }

    /**
     * Logs the first failing check and returns false. An empty data list also fails, which
     * createUploadConfig relies on to have at least one token.
     */
    public boolean usable() {
      Object result = PatchProxy.apply(null, this, UploadRequestInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }

      if (mResult <= 0) {
        KSClipLog.e(TAG, "UploadRequestInfo result:" + mResult);
        return false;
      }
      if (mRequestData == null || mRequestData.size() < 1) {
        KSClipLog.e(TAG, "UploadRequestInfo data is null");
        return false;
      }
      for (UploadRequestInfoData data : mRequestData) {
        if (data == null || TextUtils.isEmpty(data.mTokens) || TextUtils.isEmpty(data.mHttpEndPoint) || data.mKtpEndPoint == null || data.mKtpEndPoint.size() < 1) {
          KSClipLog.e(TAG, "UploadRequestInfo data item invalid, data:" + data);
          return false;
        }
      }
      return true;
    }

    /**
     * Plain Gson parse with no validation. startUploadExportFile relies on usable(), checked in
     * createUploadConfig, before anything is read from the result.
     */
    public static UploadRequestInfo fromJsonString(String jsonString) {
      Object result = PatchProxy.applyOneRefs(jsonString, null, UploadRequestInfo.class, "1");
      if (result != PatchProxyResult.class) {
        return (UploadRequestInfo)result;
      }
      return ClipKitUtils.COMMON_GSON.fromJson(jsonString, UploadRequestInfo.class);
    }
  }

}
