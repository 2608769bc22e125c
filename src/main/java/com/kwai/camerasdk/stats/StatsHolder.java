/*
 * Connects a native camera pipeline object, held only as a long pointer, to Java listeners for its
 * statistics and events. Native code calls the three internal listener objects; each call takes
 * listenerLock, checks disposed, and passes the data to the matching public listener, parsing
 * protobuf byte arrays into stats messages first where needed. Calls in the other direction go
 * through the many small methods that check disposed, most of them under the instance monitor, and
 * then pass the pointer and arguments to a native method. The constructor registers the stats
 * callback object with native straight away. The steady and fps callback objects are registered
 * only when a public listener for them is set. dispose takes both locks, so the methods that check
 * disposed under those locks stop reaching native or listeners once it returns.
 */
package com.kwai.camerasdk.stats;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.ErrorCode;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraCapability;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.models.TakePictureStats;

import java.io.File;

import util.Clock;

/**
 * 统计信息持有类
 */
@Keep
public class StatsHolder {
  /**
   * Log tag used by every Log call in this class.
   */
  public static final String TAG = "StatsHolder";
  /**
   * Used only by enablePerformanceStatsDump, to find the app's external files directory when no
   * path is given; if it is null, that method does nothing.
   */
  public Context context;

  @Keep
  public interface CameraStateChecker {
    @CalledFromNative
    boolean isPreviewing();
  }

  /**
   * Receives the live-only JSON stats from onReportLiveJsonStats; it is separate from
   * StatsListener, so either can be set without the other.
   */
  public interface LiveStatsListener {
    void onReportJsonStats(String statsJsonStr);
  }

  /**
   * Receives errors whose raw int code has been converted with ErrorCode.Result.fromCode.
   */
  public interface OnErrorListener {
    void onReportError(ErrorCode.Result errorCode, int specificCode, String message);
  }

  //json stats的回调listener
  public StatsListener listener = null;

  //通知错误信息的listener
  public OnErrorListener onErrorListener = null;

  //直播专用json stats回调的listener
  public LiveStatsListener liveStatsListener = null;

  //帧渲染listener
  public SteadyListener steadyListener = null;

  //回调fps listener
  @Nullable
  public PipelineFpsListener pipelineFpsListener = null;

  //是否已经销毁
  public boolean disposed = false;

  /**
   * Guards the listener fields and disposed for the native callbacks. It is a different monitor
   * from the one the native-call methods synchronize on, so a callback running a slow listener
   * does not block those methods, and the reverse.
   */
  public final Object listenerLock = new Object();

  //native中发出的Json stats回调
  public InternalStatsListener internalListener = new InternalStatsListener() {
    @Override
    public void onReportError(int errorCode, int specific_code, String message) {
      synchronized (listenerLock) {
        if (onErrorListener != null && !disposed) {
          onErrorListener.onReportError(ErrorCode.Result.fromCode(errorCode), specific_code,
              message);
          Log.e(TAG,
              "onReportError errorCode:" + errorCode + ",specific_code:" + specific_code + ",message:"
                  + message);
        }
      }
    }

    @Override
    public void onSessionStats(byte[] rawStats) {
      synchronized (listenerLock) {
        if (listener != null && !disposed) {
          try {
            SessionStats stats = SessionStats.parseFrom(rawStats);
            listener.onSessionSegmentStats(stats);
          } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "InvalidProtocolBufferException:" + e);
            e.printStackTrace();
          }
        }
      }
    }

    @Override
    public void onDebugInfo(String info) {
      synchronized (listenerLock) {
        if (listener != null && !disposed) {
          listener.onDebugInfo(info);
          Log.d(TAG, "onDebugInfo:" + info);
        }
      }
    }

    @Override
    public void OnPipelineInfo(String info) {
      synchronized (listenerLock) {
        if (listener != null && !disposed) {
          listener.OnPipelineInfo(info);
          Log.d(TAG, "OnPipelineInfo:" + info);
        }
      }
    }

    @Override
    public void onReportJsonStats(String statsJsonStr) {
      synchronized (listenerLock) {
        if (listener != null && !disposed) {
          listener.onReportJsonStats(statsJsonStr);
          Log.d(TAG, "onReportJsonStats:" + statsJsonStr);
        }
      }
    }

    @Override
    public void onPreviewStats(byte[] rawStats) {
      synchronized (listenerLock) {
        if (listener != null && !disposed) {
          try {
            PreviewStats previewStats = PreviewStats.parseFrom(rawStats);
            listener.onPreviewStats(previewStats);
            // The whole parsed message is logged through toString, once per preview stats
            // callback.
            Log.d(TAG, "onPreviewStats:" + previewStats.toString());
          } catch (Exception e) {
            Log.e(TAG, "OnPreviewStats failed: " + e);
          }
        }
      }
    }

    @Override
    public void onReportLiveJsonStats(String statsJsonStr) {
      synchronized (listenerLock) {
        if (liveStatsListener != null && !disposed) {
          liveStatsListener.onReportJsonStats(statsJsonStr);
          Log.d(TAG, "onReportLiveJsonStats:" + statsJsonStr);
        }
      }
    }

  };

  //native中发出的steady回调
  public InternalSteadyListener internalSteadyListener = new InternalSteadyListener() {
    @Override
    public void onSteadyReach(long last_pts, String stats_json) {
      synchronized (listenerLock) {
        if (steadyListener != null && !disposed) {
          steadyListener.onSteadyReach(last_pts, stats_json);
          Log.d(TAG,"onSteadyReach,pts:"+last_pts+",json:"+stats_json);
        }
      }
    }

    @Override
    public void onFirstFrameRender(long last_pts, String stats_json) {
      synchronized (listenerLock) {
        if (steadyListener != null && !disposed) {
          steadyListener.onFirstFrameRender(last_pts, stats_json);
          Log.d(TAG,"onFirstFrameRender,pts:"+last_pts+",json:"+stats_json);
        }
      }
    }

    @Override
    public void onStatusChange(boolean mayStopSteadyDetected, long last_pts, String stats_json) {
      synchronized (listenerLock) {
        if (steadyListener != null && !disposed) {
          steadyListener.onStatusChange(mayStopSteadyDetected, last_pts, stats_json);
          Log.d(TAG,"onStatusChange,mayStopSteadyDetect:"+mayStopSteadyDetected+",pts:"+last_pts+",json:"+stats_json);
        }
      }
    }
  };

  public InternalPipelineFpsListener internalPipelineFpsListener = new InternalPipelineFpsListener() {
    @Override
    public void onPipelineFps(float inFps, float outFps,float cameraInterruptCount,float glInterruptCount) {
      synchronized (listenerLock) {
        if (pipelineFpsListener != null && !disposed) {
          pipelineFpsListener.onPipelineFps(inFps, outFps,cameraInterruptCount,glInterruptCount);
        }
      }
    }
  };

  /**
   * native 侧的 Daenerys 指针
   */
  public final long daenerys;

  /**
   * 构建函数
   */
  public StatsHolder(long daenerysPtr, Context context) {
    // The pointer is final and is used by every native call; the holder does not own or free it.
    daenerys = daenerysPtr;
    this.context = context;
    // Registering at construction means native errors and stats always pass through the lock and
    // disposed checks. Until a public listener is set they are dropped.
    nativeSetStatsListener(daenerys, internalListener);
  }

  /**
   * Set OnErrorListener
   */
  public void setOnErrorListener(OnErrorListener onErrorListener) {
    // Setters do nothing after dispose, so a disposed holder cannot gain a listener again.
    synchronized (listenerLock) {
      if (disposed) {
        return;
      }
      this.onErrorListener = onErrorListener;
    }
  }

  /**
   * Set StatsListener
   */
  public void setListener(StatsListener listener) {
    synchronized (listenerLock) {
      if (disposed) {
        return;
      }
      // Setting null is allowed; the callbacks then drop stats because they test for null under
      // the same lock.
      this.listener = listener;
    }
  }

  /**
   * Set LiveStatsListener
   */
  public void setLiveStatsListener(LiveStatsListener liveStatsListener) {
    synchronized (listenerLock) {
      if (disposed) {
        return;
      }
      this.liveStatsListener = liveStatsListener;
    }
  }
  /**
   * Set SteadyListener
   */
  public void setSteadyListener(SteadyListener steadyListener) {
    synchronized (listenerLock) {
      if (disposed) {
        return;
      }
      this.steadyListener = steadyListener;
      // Clearing the listener passes null to native so it stops calling back; otherwise the
      // internal wrapper is registered. Both happen under listenerLock, so callbacks see the field
      // and the registration change together.
      nativeSetSteadyListener(daenerys, steadyListener == null ? null : internalSteadyListener);
    }
  }

  /**
   * Set PipelineFpsListener
   */
  public void setPipelineFpsListener(@Nullable PipelineFpsListener pipelineFpsListener) {
    synchronized (listenerLock) {
      if (disposed) {
        return;
      }
      this.pipelineFpsListener = pipelineFpsListener;
      // Same pattern as setSteadyListener: a null listener unregisters the native callback instead
      // of leaving it calling into an empty field.
      nativeSetPipelineFpsListener(daenerys, pipelineFpsListener == null ? null : internalPipelineFpsListener);
    }
  }

  /**
   * 开/关调试信息回调
   */
  public synchronized void setDebugInfoCallbackEnabled(boolean isEnabled) {
    // The native-call methods synchronize on this and check disposed first. Because dispose also
    // takes this monitor, none of them can start a native call once dispose has returned.
    if (disposed) {
      return;
    }
    nativeSetDebugInfoCallbackEnabled(daenerys, isEnabled);
  }

  /**
   * 开/关预览统计信息回调
   */
  public synchronized void setPreviewStatsCallbackEnabled(boolean isEnabled) {
    if (disposed) {
      return;
    }
    nativeSetPreviewStatsCallbackEnabled(daenerys, isEnabled);
  }

  /**
   * 开/关SessionSegmentStats回调
   */
  public synchronized void setSessionSegmentStatsCallbackEnabled(boolean isEnabled) {
    if (disposed) {
      return;
    }
    nativeSetSessionSegmentStatsCallbackEnabled(daenerys, isEnabled);
  }

  /**
   * 开/关管线状态数据收集
   */
  public synchronized void setPipelineStatsCollectEnabled(boolean isEnabled) {
    if (disposed) {
      return;
    }
    nativeSetPipelineStatsCollectEnabled(daenerys, isEnabled);
  }

  /**
   * 设置camerasdk api版本
   */
  public synchronized void setCameraApiVersion(int version) {
    if (disposed) {
      return;
    }
    nativeSetCameraApiVersion(daenerys, version);
  }

  /**
   *  设置是否为拍摄模式
   */
  public synchronized void setRecordingHint(boolean isEnabled) {
    if (disposed) {
      return;
    }
    nativeSetRecordingHint(daenerys, isEnabled);
  }

  /**
   * 设置是否开启HDR
   */
  public synchronized void setEnableHdr(boolean isEnabled) {
    if (disposed) {
      return;
    }
    nativeSetEnableHdr(daenerys, isEnabled);
  }

  /**
   * Open Camera失败回调
   */
  public synchronized void onOpenCameraFailed(int errorCode) {
    if (disposed) {
      return;
    }
    // Passes the raw int code to native without converting it to ErrorCode.Result.
    nativeOnOpenCameraFailed(daenerys, errorCode);
  }

  /**
   *  设置尝试打开的camera api，注意仅仅是设置而已，不会触发 open camera 操作。参见 openFailedCameraApi 的命名。
   */
  public synchronized void setOpenFailedCameraApi(int cameraApiVersion) {
    if (disposed) {
      return;
    }
    nativeSetOpenFailedCameraApi(daenerys, cameraApiVersion);
  }

  /**
   * 设置直播Id
   */
  public synchronized void setLiveRoomId(String liveRoomId) {
    if (disposed) {
      return;
    }
    nativeSetLiveRoomId(daenerys, liveRoomId);
  }

  /**
   * 设置当前的FocalLengths
   */
  public synchronized void setCameraFocalLengths(String focalLengths) {
    if (disposed) {
      return;
    }
    nativeSetCameraFocalLengths(daenerys, focalLengths);
  }

  /**
   * 标记 StatsHolder 已销毁
   */
  public void dispose() {
    // Locks are taken in the order listenerLock, then this. dispose therefore waits for a running
    // callback and for a running synchronized native call before it sets the flag. Any code that
    // holds both locks must take them in this order to avoid a deadlock.
    synchronized (listenerLock) {
      synchronized (this) {
        disposed = true;
      }
    }
  }

  /**
   * 用于通知 native 层，暂停拍摄
   */
  public synchronized  void pause() {
    if (disposed) {
      return;
    }
    nativePause(daenerys);
  }

  /**
   *  用于通知 native 层，恢复拍摄
   */
  public synchronized  void resume() {
    if (disposed) {
      return;
    }
    nativeResume(daenerys);
  }

  /**
   * 用于通知 native 层，开始预览
   */
  public synchronized  void startPreview() {
    if (disposed) {
      return;
    }
    nativeStartPreview(daenerys);
  }

  /**
   * 用于通知 native 层，停止预览
   */
  public synchronized  void stopPreview() {
    if (disposed) {
      return;
    }
    nativeStopPreview(daenerys);
  }

  /**
   * 用于通知 native 层，更新数据源的类型
   */
  public void updateWorkingSourceType(int sourceType) {
    // A synchronized block on this has the same effect as a synchronized method, so it is excluded
    // by dispose in the same way.
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeUpdateWorkingSourceType(daenerys, sourceType);
    }
  }

  /**
   * 用于通知 native 层，切换前后置
   */
  public synchronized void switchCamera(boolean enabled) {
    if (disposed) {
      return;
    }
    nativeSwitchCamera(daenerys, enabled);
  }

  /**
   * Returns null in three cases: when disposed, when native returns no bytes, or when the bytes
   * fail to parse; callers must handle null.
   */
  public synchronized PreviewStats collectPreviewStats() {
    if (disposed) {
      return null;
    }
    byte[] data = nativeCollectPreviewStats(daenerys);
    try {
      if (data != null) {
        return PreviewStats.parseFrom(data);
      }
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 用于通知native层，更新相机线程的调用耗时
   */
  public void updateCameraThreadCost(long cost) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeUpdateCameraThreadCost(daenerys, cost);
    }
  }

  /**
   * 设置相机数据的源类型
   */
  public synchronized void setCamera2StreamType(CameraStreamType cameraType) {
    if (disposed) {
      return;
    }
    // Sends the protobuf enum's wire number; a null cameraType throws NullPointerException before
    // the native call.
    nativeSetCamera2StreamType(daenerys, cameraType.getNumber());
  }

  public synchronized void setCameraOutputDataType(CameraOutputDataType outputDataType) {
    if (disposed) {
      return;
    }
    nativeSetCameraOutputDataType(daenerys, outputDataType.getNumber());
  }

  /**
   * The array goes to native as given, with no length or format check here.
   */
  public synchronized void setCameraFpsRange(String[] fps) {
    if (disposed) {
      return;
    }
    nativeSetCameraFpsRange(daenerys, fps);
  }

  public void setCameraFps(int min, int max) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeSetCameraFps(daenerys, min, max);
    }
  }

  public void setCameraEnablePboReader(boolean enablePboReader) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeSetCameraEnablePboReader(daenerys, enablePboReader);
    }
  }

  public synchronized void setConfigFps(int minFps, int maxFps, int fps) {
    if (disposed) {
      return;
    }
    nativeSetConfigFps(daenerys, minFps, maxFps, fps);
  }

  public synchronized void setExtraJson(String extraJson) {
    // Delegates with overwrite false; re-entering the monitor it already holds is allowed for Java
    // intrinsic locks.
    setExtraJson(extraJson, false);
  }

  public void setExtraJson(String extraJson, boolean overwrite) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      // Null or empty JSON is skipped, so no native call is made for it.
      if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
        nativeSetExtraJson(daenerys, extraJson, overwrite);
      }
    }
  }

  public synchronized void setAudioRecordInfo(String audioRecordInfo) {
    if (disposed) {
      return;
    }
    nativeSetAudioRecordInfo(daenerys, audioRecordInfo);
  }

  public synchronized void setDaenerysConfig(DaenerysConfig daenerysConfig, DaenerysConfig fallbackDaenerysConfig) {
    if (disposed) {
      return;
    }
    // Both configs are sent as their protobuf toString text, so neither argument may be null.
    nativeSetDaenerysConfig(daenerys, daenerysConfig.toString(), fallbackDaenerysConfig.toString());
  }

  public synchronized void setDaenerysCaptureConfig(DaenerysCaptureConfig captureConfig, DaenerysCaptureConfig fallbackCaptureConfig) {
    if (disposed) {
      return;
    }
    nativeSetDaenerysCaptureConfig(daenerys, captureConfig.toString(), fallbackCaptureConfig.toString());
  }

  public void setDaenerysConfigInfo(int res) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeSetDaenerysConfigInfo(daenerys, res);
    }
  }

  public void setDaenerysCaptureConfigInfo(int res) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeSetDaenerysCaptureConfigInfo(daenerys, res);
    }
  }

  public synchronized void setRomInfo(String romInfo, String fallbackRomInfo) {
    if (disposed) {
      return;
    }
    nativeSetRomInfo(daenerys, romInfo, fallbackRomInfo);
  }

  public synchronized void setVideoStabilizationType(DaenerysCaptureStabilizationType stabilizationType) {
    if (disposed) {
      return;
    }
    nativeSetVideoStabilizationType(daenerys, stabilizationType.getNumber());
  }

  public synchronized String getSessionId() {
    if (disposed) {
      // Returns an empty string instead of calling native after dispose.
      return "";
    }
    return nativeGetSessionId(daenerys);
  }

  public void SetDeviceOrientation(int rotation, int facing) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeSetDeviceOrientation(daenerys, rotation, facing);
    }
  }

  public void setEnableLowlightBoost(boolean enabled) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeSetEnableLowlightBoost(daenerys, enabled);
    }
  }

  public synchronized void captureImageFinish(CaptureImageStats captureImageStats) {
    if (disposed) {
      return;
    }
    // The stats message is serialized to protobuf bytes, and native parses them on its side.
    nativeCaptureImageFinish(daenerys, captureImageStats.toByteArray());
  }

  public void reportCameraFunctionFailed(ErrorCode.Result errorCode, int specificCode) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      // Converts the enum back to its int code with getCode, the reverse of fromCode used in
      // onReportError.
      nativeReportCameraFunctionFailed(daenerys, errorCode.getCode(), specificCode);
    }
  }

  public void reportCameraCapability(CameraCapability cameraCapability, int ret) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeReportCameraCapability(daenerys, cameraCapability.toByteArray(), ret);
    }
  }

  public void enablePerformanceStatsDump(boolean enablePerformanceStatsDump) {
    synchronized (this) {
      // Passing a null path selects the default directory in the overload below.
      enablePerformanceStatsDump(enablePerformanceStatsDump, null);
    }
  }

  public void enablePerformanceStatsDump(boolean enablePerformanceStatsDump, String path) {
    synchronized (this) {
      if (disposed) {
        return;
      }

      // With no context the method returns before calling native at all, even when asked to
      // disable the dump.
      if (context == null) {
        return;
      }

      // Stays empty when disabling, so native receives an empty path together with false.
      String fullPath = "";
      if (enablePerformanceStatsDump) {
        File pathFile;
        if (path != null) {
          pathFile = new File(path);
        } else {
          // The default is a camerasdk subdirectory of the app's external files directory.
          pathFile = new File(context.getExternalFilesDir(null), "camerasdk");
        }
        // An existing path is used as it is. If the directories cannot be created, the error is
        // logged and native is not told to enable the dump.
        if (!pathFile.exists() && !pathFile.mkdirs()) {
          Log.e(TAG, "enablePerformanceStatsDump error : " + pathFile.getAbsolutePath() + " mkdir error");
          return;
        }

        // Each enable writes to a new file name. For example, if Clock.timestamp() returns 1700
        // and no path was given, fullPath ends in camerasdk/1700_performance_json_stats.
        String fileName = Clock.timestamp() + "_" + "performance_json_stats";
        fullPath = pathFile.getPath() + File.separator + fileName;
        Log.i(TAG, "enablePerformanceStatsDump path : " + fullPath);
      }
      nativeEnablePerformanceStatsDump(daenerys, enablePerformanceStatsDump, fullPath);
    }
  }

  public synchronized void reportTakePictureStats(TakePictureStats takePictureStats) {
    if (disposed) {
      return;
    }
    nativeReportTakePictureStats(daenerys, takePictureStats.toByteArray());
  }

  public synchronized float getRenderFps() {
    if (disposed) {
      // -1 marks the disposed case and is not an fps value from native.
      return -1;
    }
    return nativeGetRenderFps(daenerys);
  }

  public synchronized void setSessionId(@NonNull String sessionId) {
    if (disposed) {
      return;
    }
    // The parameter is marked NonNull and is passed to native without a check.
    nativeSetSessionId(daenerys, sessionId);
  }

  public void setZoom(float zoom) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      nativeSetZoom(daenerys, zoom);
    }
  }

  /**
   * These three report methods read disposed without taking any lock, so they neither wait for nor
   * exclude dispose or the other calls.
   */
  public void reportAFAEDelayResume() {
    if (disposed) {
      return;
    }
    nativeReportAFAEDelayResume(daenerys);
  }

  public void reportAFAESetTapMode() {
    if (disposed) {
      return;
    }
    nativeReportAFAESetTapMode(daenerys);
  }

  public void reportAFAESensorResume() {
    if (disposed) {
      return;
    }
    nativeReportAFAESensorResume(daenerys);
  }

  public synchronized float getRenderStutter() {
    if (disposed) {
      // -1 marks the disposed case, as in getRenderFps.
      return -1;
    }
    return nativeGetRenderStutter(daenerys);
  }

  public void enablePerSecondUploadJsonStats(boolean isEnable) {
    synchronized (this) {
      if (disposed) {
        return;
      }
      // Turns native's per-second JSON stats upload on or off; nothing is checked on the Java side
      // beyond disposed.
      nativeEnablePerSecondUploadJsonStats(daenerys, isEnable);
    }
  }

  /**
   * Every native method takes the pointer first. The listener object passed here is the one native
   * calls back into.
   */
  public final native void nativeSetStatsListener(long daenerys, InternalStatsListener listener);

  /**
   * A null listener argument is how setSteadyListener and setPipelineFpsListener unregister their
   * callbacks.
   */
  public final native void nativeSetSteadyListener(long daenerys, InternalSteadyListener listener);

  public final native void nativeSetPipelineFpsListener(long daenerys, InternalPipelineFpsListener listener);

  public final native void nativeSetDebugInfoCallbackEnabled(long daenerys,
      boolean isEnableDebugInfoCallback);

  public final native void nativeSetPreviewStatsCallbackEnabled(long daenerys,
      boolean isEnablePreviewStatsCallback);

  public final native void nativeSetSessionSegmentStatsCallbackEnabled(long daenerys,
      boolean isEnableSessionSegmentStatsCallback);

  public final native void nativeSetPipelineStatsCollectEnabled(long daenerys,
      boolean isEnablePipelineStatsCollect);

  public final native void nativeSetCameraApiVersion(long daenerys, int cameraApiVersion);

  public final native void nativeUpdateWorkingSourceType(long daenerys, int sourceType);

  public final native void nativeSetConfigFps(long daenerys, int minFps, int maxFps,
      int fps);

  public final native void nativeSetRecordingHint(long daenerys, boolean isRecordingHint);

  public final native void nativeSwitchCamera(long daenerys, boolean isFront);

  public final native void nativeSetEnableHdr(long daenerys, boolean isEnabled);

  public final native void nativePause(long daenerys);

  public final native void nativeResume(long daenerys);

  public final native void nativeStartPreview(long daenerys);

  public final native void nativeStopPreview(long daenerys);

  public final native void nativeOnOpenCameraFailed(long daenerys, int errorCode);

  public final native void nativeUpdateCameraThreadCost(long daenerys, long cost);

  public final native void nativeSetCamera2StreamType(long daenerys, int type);

  public final native void nativeSetCameraOutputDataType(long daenerys, int type);

  public final native void nativeSetCameraFpsRange(long daenerys, String[] fps);

  public final native void nativeSetCameraFps(long daenerys, int min, int max);

  public final native void nativeSetCameraEnablePboReader(long daenerys, boolean isCameraEnablePboReader);

  public final native void nativeSetOpenFailedCameraApi(long daenerys, int cameraApiVersion);

  /**
   * Returns serialized PreviewStats bytes, or null, which collectPreviewStats checks before
   * parsing.
   */
  public final native byte[] nativeCollectPreviewStats(long daenerys);

  public final native void nativeSetLiveRoomId(long daenerys, String liveRoomId);

  public final native void nativeSetCameraFocalLengths(long daenerys, String focalLengths);

  /**
   * overwrite is passed through from setExtraJson; the one-argument overload always sends false.
   */
  public final native void nativeSetExtraJson(long daenerys, String extraJson, boolean overwrite);

  public final native void nativeSetAudioRecordInfo(long daenerys, String audioRecordInfo);

  public final native void nativeSetDaenerysConfig(long daenerys, String daenerysConfig,
      String fallbackDaenerysConfig);

  public final native void nativeSetDaenerysCaptureConfig(long daenerys, String daenerysConfig,
      String fallbackDaenerysConfig);

  public final native void nativeSetDaenerysCaptureConfigInfo(long daenerys, int res);

  public final native void nativeSetDaenerysConfigInfo(long daenerys, int res);

  public final native void nativeSetRomInfo(long daenerys, String romInfo, String fallbackRomInfo);

  public final native void nativeSetVideoStabilizationType(long daenerys, int type);

  public final native String nativeGetSessionId(long daenerys);

  public final native void nativeSetDeviceOrientation(long daenerys, int rotation, int facing);

  public final native void nativeSetEnableLowlightBoost(long daenerys, boolean isEnable);

  /**
   * Receives the bytes from CaptureImageStats.toByteArray; the other byte[] parameters below are
   * likewise serialized protobuf messages.
   */
  public final native void nativeCaptureImageFinish(long daenerys, byte[] finish);

  public final native void nativeReportCameraFunctionFailed(long daenerys, int code, int specificCode);

  public final native void nativeReportCameraCapability(long daenerys, byte[] format, int ret);

  public final native void nativeReportTakePictureStats(long daenerys, byte[] stats);

  public final native float nativeGetRenderFps(long daenerys);

  public final native void nativeSetSessionId(long daenerys, String sessionId);

  /**
   * path is empty when the dump is being disabled, and otherwise a file path built from the
   * timestamp.
   */
  public final native void nativeEnablePerformanceStatsDump(long daenerys,
      boolean enablePerformanceStatsDump, String path);

  public final native void nativeSetZoom(long daenerys, float zoom);

  public final native void nativeReportAFAEDelayResume(long daenerys);

  public final native void nativeReportAFAESensorResume(long daenerys);

  public final native void nativeReportAFAESetTapMode(long daenerys);

  /**
   * The float is returned to getRenderStutter as is; only the disposed case substitutes -1.
   */
  public final native float nativeGetRenderStutter(long daenerys);

  public final native void nativeEnablePerSecondUploadJsonStats(long daenerys, boolean isEnable);
}
