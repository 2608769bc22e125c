/*
 * Wraps one native camera pipeline and routes frames, views, processors and stats between Java and
 * that native object. The constructor validates the config, may create an EGL context, starts a
 * handler thread, and then creates and initialises the native object and its helpers (recorders,
 * stats, frame observer, layout, monitor and dump manager). A camera controller is attached with
 * setCameraMediaSource. Its frames then arrive through onMediaData and go to the frame observer,
 * and preview views get one render thread per pipeline id. The handle is guarded by the monitor on
 * this through runIfNativeAlive, and the render-thread maps by renderThreadLock. dispose or
 * disposeWithCallback ends the instance by releasing render threads, native resources, EGL and the
 * handler thread, in that order.
 */
package com.kwai.camerasdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.debugtools.DebugInfoView;
import com.kwai.camerasdk.encoder.MediaCodecEncoder;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.log.DaenerysLogObserver;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.mediaplayer.DaenerysMediaPlayController;
import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.GlProcessorGroup;
import com.kwai.camerasdk.models.MediaRecorderType;
import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.preprocess.CropAndFlipProcessor;
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup;
import com.kwai.camerasdk.render.NativeRenderThread;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.render.view2.NativeRenderThread2;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.DaenerysFrameObserver;
import com.kwai.camerasdk.videoCapture.DaenerysMultiPuhlishFrameObserver;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import configinfo.CameraConfigUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import debug.DaenerysDebugListener;

import device.DeviceQuirks;

import initializer.CameraSdkInitializer;

import media2.MediaFrameListener;

import video.view.PreviewView;
import video.view.RenderThread;

import processor.ProcessorInterface;

import recorder.MediaRecorderHost;
import recorder.MediaRecorderStates;
import recorder.RecorderComponent;

import sink.MediaDataSink;

/**
 * Acts as a MediaDataSink: setCameraMediaSource registers it with controller.addSink(this), and
 * removePlayerMediaSource detaches it from a player controller.
 */
public class Daenerys implements MediaDataSink {
  public static final String TAG = "Daenerys";
  public Object lock = new Object();
  /**
   * MODE_DEFAULT and MODE_NONE share the value 0, so code comparing against these constants cannot
   * tell the two apart.
   */
  public static final int MODE_DEFAULT = 0,
          MODE_NONE = 0,
          MODE_PREVIEW = 1,
          MODE_RECORD = 2,
          MODE_PLAYBACK = 3,
          MODE_OTHER = 4;
  public static final String VERSION = "1.0.0";
  /**
   * Held weakly, so this instance does not keep the controller reachable. It is assigned in
   * setCameraMediaSource and may read back null once the controller is collected.
   */
  @Nullable
  public WeakReference<CameraController> cameraControllerRef;
  /**
   * Only read in removePlayerMediaSource, where a null reference or a collected controller makes
   * that method do nothing.
   */
  @Nullable
  public WeakReference<DaenerysMediaPlayController> mediaPlayControllerRef;
  /**
   * Chosen in the constructor from getEnableMultiPublishFrameObserver. It receives every video and
   * audio frame passed through onMediaData. Release stops and then disposes it.
   */
  public final MediaFrameListener frameObserver;
  /**
   * Zero means no live native object, either before nativeStormBorn returns or after release has
   * destroyed it. runIfNativeAlive reads it under the monitor on this.
   */
  public long nativeHandle = 0;
  public DaenerysConfig config;
  public DaenerysCaptureConfig captureConfig;
  /**
   * Checked at the top of most public methods, which return early once it is set. dispose sets it
   * first thing, while disposeWithCallback sets it last.
   */
  public boolean disposed = false;
  /**
   * Set only when a CropAndFlipProcessor is added to kMainGroup. mapPreviewPoint uses it to map
   * points.
   */
  public WeakReference<CropAndFlipProcessor> cropAndFlipProcessorRef;
  public final StatsHolder statsHolder;
  /**
   * Set only by setPreviewView, which binds pipeline 0. Views bound through setPreviewViewAt with
   * another id leave it unchanged.
   */
  public WeakReference<PreviewView> previewViewRef;
  /**
   * Runs on the DaenerysMainThread handler thread. Release work is posted here, and the final
   * posted step quits its looper.
   */
  public final Handler mainHandler;
  /**
   * Stays null when getEnableKgpu is true or when EglBase.create throws. Release checks for null
   * before calling release.
   */
  public EglBase eglBase;
  public DaenerysLayoutManager layoutManager;
  /**
   * When true, dispose runs the native release on the calling thread instead of posting it to
   * mainHandler.
   */
  public boolean singleThreadRenderThread;
  /**
   * Guards renderThreads, renderThreadViews and renderThreadDisposed. These are accessed only
   * inside synchronized blocks on this object.
   */
  public final Object renderThreadLock = new Object();
  /**
   * Both maps are keyed by pipeline id. setPreviewViewAt keeps them in step, so a view is bound to
   * at most one pipeline at a time.
   */
  public HashMap<Integer, RenderThread> renderThreads = new HashMap<>();
  public HashMap<Integer, PreviewView> renderThreadViews = new HashMap<>();
  /**
   * Once true, set by either dispose path, setPreviewViewAt refuses to create render threads.
   */
  public boolean renderThreadDisposed = false;
  /**
   * Built from the native kRaw recorder pointer. Both media-source methods clear its states
   * listener.
   */
  public final MediaRecorderStates rawMediaRecorder;
  public boolean previewing = false;
  /**
   * Becomes true the first time JSON stats arrive while a debugInfoView exists. It goes back to
   * false when the view is detached in setPreviewViewAt or in the final release step.
   */
  public boolean debugInfoAttached = false;
  public DebugInfoView debugInfoView;
  @Nullable
  public DaenerysDebugListener daenerysDebugListener;
  public FaceDetectorContext faceDetectorContext;
  public RecorderComponent recorderComponent;
  public StatsListener statsListener;
  /**
   * Holds the most recent session segment stats and is overwritten on each onSessionSegmentStats
   * callback.
   */
  public SessionStats sessionStats;
  /**
   * Static, so each construction replaces it and getFrameMonitor returns the monitor of the newest
   * instance.
   */
  public static FrameMonitor frameMonitor;
  /**
   * Keeps this instance's own monitor, so that dispose releases the one it created even after a
   * later instance has replaced the static field.
   */
  private FrameMonitor ownFrameMonitor;
  public static FrameMonitor getFrameMonitor() {
    return frameMonitor;
  }

  /**
   * Both capture controllers wrap mainMediaRecorder. setCameraMediaSource and
   * removePlayerMediaSource attach or clear the camera on each of them.
   */
  public CaptureImageController mediaSourceManager;
  public CaptureLivePhotoController mediaSourceBinder;
  public MediaRecorderHost mainMediaRecorder;
  /**
   * Registered with statsHolder in the constructor. Each callback except onPreviewStats forwards
   * first to daenerysDebugListener and then to statsListener, each only when non-null.
   */
  public StatsListener statsCallback = new StatsListener()  {

    @Override
    public void onReportJsonStats(String info) {
      // When the PatchProxy call returns true the body is skipped. The same guard, with different
      // string keys, opens most methods in this file.
      if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "3")) {
        return;
      }
      // Reads the field into a local once, so that the null check and the call see the same
      // listener.
      DaenerysDebugListener listener = daenerysDebugListener;
      if (listener != null) {
        listener.onReportJsonStats(info);
      }
      // Starts the debug info view lazily on the first JSON stats report and sets the flag first,
      // so later reports do not start it again.
      if (!debugInfoAttached && debugInfoView != null) {
        debugInfoAttached = true;
        debugInfoView.startDebugInfo(daenerysDebugListener);
      }
      // Reads statsListener twice through the accessor, so the check and the call are separate
      // reads of the field.
      if (getStatsListenerOf(Daenerys.this) != null) {
        getStatsListenerOf(Daenerys.this).onReportJsonStats(info);
      }
    }

    @Override
    public void onDebugInfo(String info) {
      if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "1")) {
        return;
      }
      DaenerysDebugListener listener = daenerysDebugListener;
      if (listener != null) {
        listener.onDebugInfo(info);
      }
      if (getStatsListenerOf(Daenerys.this) != null) {
        getStatsListenerOf(Daenerys.this).onDebugInfo(info);
      }
    }

    @Override
    public void onSessionSegmentStats(SessionStats stats) {
      if (PatchProxy.applyVoidOneRefs(stats, this, getClass(), "2")) {
        return;
      }
      DaenerysDebugListener listener = daenerysDebugListener;
      if (listener != null) {
        listener.onSessionSegmentStats(stats);
      }
      if (getStatsListenerOf(Daenerys.this) != null) {
        getStatsListenerOf(Daenerys.this).onSessionSegmentStats(stats);
      }
      // The stats are stored only after both listeners have been notified.
      sessionStats = stats;
    }

    @Override
    public void OnPipelineInfo(String info) {
      if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "5")) {
        return;
      }
      DaenerysDebugListener listener = daenerysDebugListener;
      if (listener != null) {
        listener.onPipelineInfo(info);
      }
      if (getStatsListenerOf(Daenerys.this) != null) {
        getStatsListenerOf(Daenerys.this).OnPipelineInfo(info);
      }
    }

    // Preview stats go only to statsListener; daenerysDebugListener is not called here.
    @Override
    public void onPreviewStats(PreviewStats stats) {
      if (PatchProxy.applyVoidOneRefs(stats, this, getClass(), "4")) {
        return;
      }
      if (getStatsListenerOf(Daenerys.this) != null) {
        getStatsListenerOf(Daenerys.this).onPreviewStats(stats);
      }
    }
  };
  /**
   * Held weakly, so this instance does not keep the caller's Context reachable.
   */
  public final WeakReference<Context> contextRef;
  public final FrameDumpManager frameDumpManager;

  static {
    // Runs once when the class is loaded, so CameraSdkInitializer.initialize has completed before
    // any constructor or native method here runs.
    CameraSdkInitializer.initialize();
  }

  /**
   * Passes null as the shared GL context to the three-argument constructor.
   */
  public Daenerys(@NonNull Context context, @NonNull DaenerysConfig config) {
    this(context, config, null);
  }

  /**
   * Records in the stats how the created config compares to the origin config.
   * @param origin the DaenerysConfig passed in by the caller
   * @param created the DaenerysConfig this instance is created with
   * @param glContext the shared EGL context
   */
  public Daenerys(@NonNull Context context, @NonNull DaenerysConfig origin, @NonNull DaenerysConfig created, EglBase.Context glContext) {
    this(context, created, glContext);
    // Classifies origin against created and records the result in statsHolder. Example: origin is
    // a default config and created is not, so the result is ORIGIN_DEFAULT. When both are
    // non-default and equal, configInfo stays CONFIG_EQUAL. Only CONFIG_MISMATCH also logs and
    // stores both configs.
    synchronized (this) {
      int configInfo = CameraConfigUtils.CONFIG_EQUAL;
      if (origin.getConfigIsDefault() && created.getConfigIsDefault()) {
        // Default
        configInfo = CameraConfigUtils.BOTH_DEFAULT;
      } else if (origin.getConfigIsDefault() && !created.getConfigIsDefault()) {
        // Origin Default
        configInfo = CameraConfigUtils.ORIGIN_DEFAULT;
      } else if (!origin.getConfigIsDefault() && created.getConfigIsDefault()) {
        // Created Default
        configInfo = CameraConfigUtils.CREATED_DEFAULT;
      } else if (!origin.equals(created)) {
        // DaenerysConfig Not Equal
        configInfo = CameraConfigUtils.CONFIG_MISMATCH;
        Log.i(TAG, "!!!daenerysConfig daenerys created not equal to origin!!!");
        Log.i(TAG, "daenerysConfig daenerys created : " + created);
        Log.i(TAG, "daenerysConfig origin: " + origin);
        statsHolder.setDaenerysConfig(origin, created);
      }
      statsHolder.setDaenerysConfigInfo(configInfo);
    }
  }

  public Daenerys(@NonNull Context context, @NonNull DaenerysConfig config, EglBase.Context glContext) {
    // Validation replaces the parameter before anything reads it, so every later use of config in
    // this constructor sees the corrected copy. The field itself is assigned further down.
    config = checkConfigValid(config);
    contextRef = new WeakReference<>(context);
    // With Kgpu enabled no EglBase is created, and eglContext stays null when it is passed to
    // nativeStormBorn.
    boolean enableKgpu = config.getEnableKgpu();
    EglBase.Context eglContext = null;
    if (!enableKgpu) {
      // A RuntimeException from EGL setup is logged and swallowed, so construction continues with
      // eglContext still null.
      try {
        eglBase = EglBase.create(glContext);
        eglContext = eglBase.getContext();
      } catch (RuntimeException e) {
        Log.e(TAG, "create EGL context error:" + e.getMessage());
      }
    }
    // The caller's EGL-failure listener is copied onto the new context only when both the shared
    // context and the created one exist.
    if (null != glContext && null != eglContext) {
      eglContext.setCreateEGLFailListener(glContext.getCreateEGLFailListener());
    }
    this.config = config;
    this.singleThreadRenderThread = config.getEnableSingleThreadRenderThread();
    // These encoder flags are static, so the instance constructed last decides them for the whole
    // process.
    MediaCodecEncoder.enableColorSpaceSetting = config.getEnableHardwareEncoderColorSpaceSetting();
    MediaCodecEncoder.enableBitrateModeCbr = config.getEnableMediaCodecBitrateModeCbr();

    // The thread is started here and ends only when the last step of a dispose path quits its
    // looper.
    HandlerThread mainThread = new HandlerThread("DaenerysMainThread");
    mainThread.start();
    mainHandler = new Handler(mainThread.getLooper());
    // Holds the monitor that runIfNativeAlive also takes, so no guarded runnable can observe
    // nativeHandle while the native object and its helpers are still being built.
    synchronized (Daenerys.this) {
      nativeHandle = nativeStormBorn(context, eglContext, enableKgpu);
      // nativeInit receives the config serialised with toByteArray. A result other than kOk is
      // only logged, and construction carries on with the same handle.
      int ret = nativeInit(nativeHandle, config.toByteArray(), context);
      if (ret != ErrorCode.Result.kOk.getCode()) {
        Log.e(TAG, "call native init failed, ret:" + ret);
      }
      nativeSetAssetManager(nativeHandle, context.getAssets());
      // The stats holder is bound to the native handle before statsCallback is attached as its
      // listener.
      statsHolder = new StatsHolder(nativeHandle, context.getApplicationContext());
      statsHolder.setListener(statsCallback);
      if (config.getEnableMultiPublishFrameObserver()) {
        Log.i(TAG, "enable MultiPublishFrameObserver success");
        frameObserver = new DaenerysMultiPuhlishFrameObserver(nativeHandle);
      } else {
        frameObserver = new DaenerysFrameObserver(nativeHandle);
      }
      // The main and raw recorders come from native pointers that nativeGetMediaRecorder looks up
      // by MediaRecorderType number.
      mainMediaRecorder = new MediaRecorderHost(
              nativeGetMediaRecorder(nativeHandle, MediaRecorderType.kMain.getNumber()), config);
      rawMediaRecorder =
              new MediaRecorderImpl(nativeGetMediaRecorder(nativeHandle, MediaRecorderType.kRaw.getNumber()));
      mediaSourceManager = new CaptureImageController(mainMediaRecorder);
      mediaSourceBinder = new CaptureLivePhotoController(mainMediaRecorder);

      // checkConfigValid has already raised negative counts to 0, so a sub recorder is attached to
      // mediaSourceManager only for counts of one or more. mediaSourceBinder gets none.
      if (config.getSubPipelineCount() >= 1) {
        Log.i(TAG, "daenerys set SubPipeline mediarecorder");
        mediaSourceManager.setSubMediaRecorder(new MediaRecorderHost(
            nativeGetSubMediaRecorder(nativeHandle, MediaRecorderType.kMain.getNumber()), config));
      }

      layoutManager = new DaenerysLayoutManager(nativeHandle);
      // Overwrites the static monitor; ownFrameMonitor keeps this instance's copy for disposal.
      frameMonitor = new FrameMonitor(nativeHandle, config.getEnableFrameMonitor());
      ownFrameMonitor = frameMonitor;
      frameDumpManager = new FrameDumpManager(nativeHandle);
    }
    // Logs the current wall-clock time in milliseconds at the end of construction.
    Log.i("daenerys", "xbuild_" + System.currentTimeMillis());
  }

  /**
   * Static, so logging can be configured before any instance exists. The parameter object goes
   * straight to Log.setLogParam.
   */
  public static void setLogParam(LogParam param) {
    if (PatchProxy.applyVoidOneRefs(param, null, Daenerys.class, "1")) {
      return;
    }

    Log.setLogParam(param);
  }

  /**
   * Returns the same object when every field passes, otherwise a rebuilt copy with defaults in the
   * failed fields. Example: targetFps 0 and audioSampleRate 48000 produce a config with targetFps
   * 30 and audioSampleRate 48000. Any exception returns the caller's config unchanged.
   */
  public final DaenerysConfig checkConfigValid(DaenerysConfig config) {
    Object result = PatchProxy.applyOneRefs(config, this, Daenerys.class, "66");
    if (result != PatchProxyResult.class) {
      return (DaenerysConfig) result;
    }
    try {
      boolean configValid = true;
      // The builder starts as a copy of config, so fields not checked below carry over into the
      // rebuilt config.
      DaenerysConfig.Builder builder = DaenerysConfig.newBuilder(config);
      if (config.getTargetFps() <= 0) {
        builder.setTargetFps(30);
        Log.e(TAG, "config error: config.targetFps <= 0");
        configValid = false;
      }
      if (config.getHardwareEncoderRecordingTargetFps() <= 0) {
        builder.setHardwareEncoderRecordingTargetFps(30);
        Log.e(TAG, "config error: HardwareRecordingTargetFps invalid");
        configValid = false;
      }
      if (config.getSoftwareEncoderRecordingTargetFps() <= 0) {
        builder.setSoftwareEncoderRecordingTargetFps(20);
        Log.e(TAG, "config error: SoftwareRecordingTargetFps invalid");
        configValid = false;
      }
      if (config.getSubPipelineCount() < 0) {
        builder.setSubPipelineCount(0);
        Log.e(TAG, "config error: onfig.subPipelineCount < 0");
        configValid = false;
      }
      if (config.getAudioSampleRate() <= 0) {
        builder.setAudioSampleRate(44100);
        Log.e(TAG, "config error: config.audioSampleRate <= 0");
        configValid = false;
      }
      // On success the original instance is returned, not builder.build(), so callers can compare
      // by identity.
      if (configValid) {
        Log.i(TAG, "config valid!");
        return config;
      } else {
        return builder.build();
      }
    } catch (Exception e) {
      Log.e(TAG, "checkDaenerysConfigValid failed! return original config");
    }
    return config;
  }

  /**
   * The static accessors below let the anonymous Runnables and listeners read and write instance
   * state through an explicit Daenerys argument.
   */
  public static boolean isDisposed(Daenerys daenerys) {
    return daenerys.disposed;
  }

  public static FrameDumpManager getFrameDumpManager(Daenerys daenerys) {
    return daenerys.frameDumpManager;
  }

  public static FrameMonitor getStaticFrameMonitor() {
    return frameMonitor;
  }

  public static StatsHolder getStatsHolder(Daenerys daenerys) {
    return daenerys.statsHolder;
  }

  public static MediaFrameListener getFrameObserver(Daenerys daenerys) {
    return daenerys.frameObserver;
  }

  public static long getNativeHandleOf(Daenerys daenerys) {
    return daenerys.nativeHandle;
  }

  /**
   * Returns the value it stored, so callers can chain it.
   */
  public static long setNativeHandle(Daenerys daenerys, long nativeHandle) {
    daenerys.nativeHandle = nativeHandle;
    return nativeHandle;
  }

  public static void destroyNative(Daenerys daenerys, long nativeHandle) {
    daenerys.nativeDestroy(nativeHandle);
  }

  public static EglBase getEglBase(Daenerys daenerys) {
    return daenerys.eglBase;
  }

  public static Handler getMainHandler(Daenerys daenerys) {
    return daenerys.mainHandler;
  }

  /**
   * May return null when no stats listener has been set, which is why each stats callback checks
   * it first.
   */
  public static StatsListener getStatsListenerOf(Daenerys daenerys) {
    return daenerys.statsListener;
  }

  public static boolean isDebugInfoAttached(Daenerys daenerys) {
    return daenerys.debugInfoAttached;
  }

  public static boolean setDebugInfoAttached(Daenerys daenerys, boolean attached) {
    daenerys.debugInfoAttached = attached;
    return attached;
  }

  public static DebugInfoView getDebugInfoView(Daenerys daenerys) {
    return daenerys.debugInfoView;
  }

  public static DebugInfoView setDebugInfoViewOf(Daenerys daenerys, DebugInfoView view) {
    daenerys.debugInfoView = view;
    return view;
  }

  public static void runIfNativeAliveOf(Daenerys daenerys, Runnable runnable) {
    daenerys.runIfNativeAlive(runnable);
  }

  public CaptureImageController getMediaSourceManager() {
    return mediaSourceManager;
  }

  public FrameDumpManager getDumpManager() {
    return frameDumpManager;
  }

  public MediaRecorderStates getMainRecorder() {
    return mainMediaRecorder;
  }

  /**
   * Waits on pipeline 0 through waitForSyncRenderThreadAt.
   */
  public void waitForSyncRenderThread() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "64")) {
      return;
    }
    waitForSyncRenderThreadAt(0);
  }

  public void dispose() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "49")) {
      return;
    }
    // A second call returns immediately because the flag is set before any release work begins.
    if (disposed) {
      return;
    }
    disposed = true;
    Log.i(TAG, "dispose: ");
    // Render threads are released under their lock first, and renderThreadDisposed is set, so a
    // concurrent setPreviewViewAt cannot add a new thread afterwards.
    synchronized (renderThreadLock) {
      for (RenderThread i : renderThreads.values()) {
        if (null != i) {
          i.release();
        }
      }
      renderThreads.clear();
      renderThreadViews.clear();
      renderThreadDisposed = true;
    }
    // releaseAll disposes the monitor, stats and dump manager, then stops the observer. Only after
    // that does it destroy the native object. The handle is zeroed after the destroy, and the
    // observer is disposed last.
    Runnable runnable =
        new Runnable() {
          private void releaseAll() {
            ownFrameMonitor.dispose();
            getStatsHolder(Daenerys.this).dispose();
            getFrameDumpManager(Daenerys.this).dispose();
            getFrameObserver(Daenerys.this).stop();
            destroyNative(Daenerys.this, getNativeHandleOf(Daenerys.this));
            setNativeHandle(Daenerys.this, 0);
            getFrameObserver(Daenerys.this).dispose();
            Log.i(TAG, "Daenerys successfully disposed.");
          }

          @Override
          public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
              return;
            }
            // Wrapping the release in runIfNativeAlive means a run that finds the handle already
            // zero does nothing.
            runIfNativeAliveOf(Daenerys.this, () -> releaseAll());
          }
        };
    // In both branches the second Runnable is posted to mainHandler afterwards. Because the
    // handler queue is first-in first-out, EGL release and the looper quit always follow the
    // native release.
    if (singleThreadRenderThread) {
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
              return;
            }
            try {
              // EGL and debug-view teardown errors are logged, and the looper quit still runs.
              // After it, further posts to mainHandler are not executed.
              if (getEglBase(Daenerys.this) != null)
                getEglBase(Daenerys.this).release();

              if (getDebugInfoView(Daenerys.this) != null && isDebugInfoAttached(Daenerys.this)) {
                getDebugInfoView(Daenerys.this).stopDebugInfo();
                setDebugInfoAttached(Daenerys.this, false);
                setDebugInfoViewOf(Daenerys.this, null);
              }
            } catch (RuntimeException e) {
              Log.e(TAG, "release exception " + e.toString());
            }
            getMainHandler(Daenerys.this).getLooper().quit();
          }
        });
  }

  /**
   * Same sequence as dispose, except that releaseAll here skips the frame monitor and the observer
   * stop, and releaseCompletion runs after the release attempt. That happens on the calling thread
   * in single-thread mode, otherwise on the handler thread.
   */
  public void disposeWithCallback(Runnable releaseCompletion) {
    if (PatchProxy.applyVoidOneRefs(releaseCompletion, this, Daenerys.class, "50")) {
      return;
    }
    if (disposed) {
      return;
    }
    Log.i(TAG, "dispose: ");
    synchronized (renderThreadLock) {
      for (RenderThread i : renderThreads.values()) {
        if (null != i) {
          i.release();
        }
      }
      renderThreads.clear();
      renderThreadViews.clear();
      renderThreadDisposed = true;
    }
    Runnable runnable = new Runnable() {
      private void releaseAll() {
        getStatsHolder(Daenerys.this).dispose();
        getFrameDumpManager(Daenerys.this).dispose();
        destroyNative(Daenerys.this, getNativeHandleOf(Daenerys.this));
        setNativeHandle(Daenerys.this, 0);
        getFrameObserver(Daenerys.this).dispose();
        Log.i(TAG, "Daenerys successfully disposed.");
      }

      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        runIfNativeAliveOf(Daenerys.this, () -> releaseAll());
        // The completion runs even when the handle was already zero and releaseAll was skipped.
        if (releaseCompletion != null) {
          releaseCompletion.run();
        }
      }
    };

    if (singleThreadRenderThread) {
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }

    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
              return;
            }
            try {
              if (getEglBase(Daenerys.this) != null) {
                getEglBase(Daenerys.this).release();
              }

              if (getDebugInfoView(Daenerys.this) != null && isDebugInfoAttached(Daenerys.this)) {
                getDebugInfoView(Daenerys.this).stopDebugInfo();
                setDebugInfoAttached(Daenerys.this, false);
                setDebugInfoViewOf(Daenerys.this, null);
              }
            } catch (RuntimeException e) {
              Log.e(TAG, "release exception " + e.toString());
            }
            getMainHandler(Daenerys.this).getLooper().quit();
          }
        });
    // disposed becomes true only here, after the release work has been posted or, in single-thread
    // mode, already run.
    disposed = true;
  }
  public void flushRenderThread() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "28")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Runs the native render-thread runnable only while the handle is non-zero.
    runIfNativeAlive(() -> executeRenderThreadRunnable());
  }

  public WeakReference<CameraController> getCameraControllerRef() {
    return cameraControllerRef;
  }

  public void addProcessorAsync(ProcessorInterface processor, GlProcessorGroup group) {
    if (PatchProxy.applyVoidTwoRefs(processor, group, this, Daenerys.class, "36")) {
      return;
    }
    // The deferred call ends in addProcessorAtGroup with insertFirst false, so the processor is
    // appended. The nested runIfNativeAlive re-enters the monitor on this, which Java locks allow.
    runIfNativeAlive(() -> addProcessor(processor, group));
  }

  private void addProcessor(ProcessorInterface processor, GlProcessorGroup group) {
    addProcessorAtGroup(processor, group, false);
  }

  public void addProcessorAtGroup(
      ProcessorInterface processor, GlProcessorGroup group, boolean insertFirst) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidThreeRefs(processor, group, insertFirst, this, Daenerys.class, "43")) {
      return;
    }
    if (disposed) {
      return;
    }
    // The crop/flip reference is recorded before the native insert, and only for kMainGroup,
    // because mapPreviewPoint maps through this single processor.
    if (processor instanceof CropAndFlipProcessor && group == GlProcessorGroup.kMainGroup) {
      cropAndFlipProcessorRef = new WeakReference<>((CropAndFlipProcessor) processor);
    }
    runIfNativeAlive(() -> insertProcessorNative(processor, group, insertFirst));
  }

  private void insertProcessorNative(
      ProcessorInterface processor, GlProcessorGroup group, boolean insertFirst) {
    // A GlPreProcessorGroup is inserted by its native group pointer, any other processor by its
    // native processor pointer. In both cases isGlobalProcessor is passed as false.
    if (processor instanceof GlPreProcessorGroup) {
      nativeAddGLPreProcessorGroupAtGroup(
          nativeHandle,
          ((GlPreProcessorGroup) processor).getNativeGroup(),
          group.getNumber(),
          insertFirst,
          false);
    } else {
      nativeAddGLPreProcessorAtGroup(
          nativeHandle, processor.getNativeProcessor(), group.getNumber(), insertFirst, false);
    }
  }

  /**
   * This and the following private native helpers are called only from Runnables passed to
   * runIfNativeAlive, so nativeHandle is non-zero when they run.
   */
  private void executeRenderThreadRunnable() {
    nativeExecuteRenderThreadRunnable(nativeHandle);
  }

  private void setCameraControllerNative(CameraController cameraController) {
    nativeSetCameraController(nativeHandle, cameraController.getNativeCameraController());
  }

  private void setFaceDetectorContextNative(FaceDetectorContext faceDetectorContext, int pipelineId) {
    nativeSetFaceDetectorContext(
        nativeHandle, faceDetectorContext.getNativeContext(), pipelineId);
  }

  private void clearFaceDetectorContextNative(int pipelineId) {
    // Passing 0 as the context pointer detaches face detection from the given pipeline.
    nativeSetFaceDetectorContext(nativeHandle, 0, pipelineId);
  }

  public void removePlayerMediaSource() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "6")) {
      return;
    }
    Log.i(TAG, "removePlayerMediaSource");
    // With no player reference, or a collected player, nothing is detached, and camera wiring set
    // earlier stays in place.
    if (mediaPlayControllerRef == null) {
      return;
    }
    DaenerysMediaPlayController controller = mediaPlayControllerRef.get();
    if (controller != null) {
      // Clears the camera from both capture controllers and the listeners from both recorders,
      // then stops being a sink and a stats target of the player.
      mediaSourceManager.setCamera(null);
      mediaSourceBinder.setCameraListener(null);
      controller.removeSink(this);
      mainMediaRecorder.setStatesListener(null);
      rawMediaRecorder.setStatesListener(null);
      controller.setStats(null);
    }
  }

  // Maps a point on the preview view through the view layout and the main-group crop/flip processor.
  public Point mapPreviewPoint(Point point) {
    Object result = PatchProxy.applyOneRefs(point, this, Daenerys.class, "22");
    if (result != PatchProxyResult.class) {
      return (Point) result;
    }
    // The point is first mapped from view coordinates using the current video source layout, then
    // through the crop/flip processor. When disposed, or when point is null, the input is returned
    // unchanged.
    if (!disposed && point != null) {
      if (previewViewRef != null && previewViewRef.get() != null) {
        PreviewView previewView = previewViewRef.get();
        // The second get() can return null if the view is collected after the outer check, so it
        // is tested again.
        if (previewView != null) {
          point = previewView.mapViewPoint(point, layoutManager.getVideoSourceLayout());
        }
      }
      if (cropAndFlipProcessorRef != null && cropAndFlipProcessorRef.get() != null) {
        point = cropAndFlipProcessorRef.get().mapPoint(point);
      }
    }
    return point;
  }

  public final void runIfNativeAlive(Runnable runnable) {
    if (PatchProxy.applyVoidOneRefs(runnable, this, Daenerys.class, "48")) {
      return;
    }
    // The runnable runs synchronously on the caller's thread while holding the monitor on this.
    // With a zero handle it is silently skipped.
    synchronized (this) {
      if (nativeHandle != 0L) {
        runnable.run();
      }
    }
  }

  public void setCameraMediaSource(@NonNull CameraController controller) {
    if (PatchProxy.applyVoidOneRefs(controller, this, Daenerys.class, "7")) {
      return;
    }
    Log.i(TAG, "setCameraMediaSource");
    // Any player source is detached first so that only one source feeds this sink.
    removePlayerMediaSource();
    controller.addSink(this);
    captureConfig = controller.getDaenerysCaptureConfig();
    // The third argument is the config target fps only when the frame adapter is enabled. Example:
    // adapter off gives 0, adapter on with targetFps 30 gives 30.
    statsHolder.setConfigFps(
        captureConfig.getTargetFps(),
        captureConfig.getTargetMinFps(),
        config.getEnableFrameAdapter() ? config.getTargetFps() : 0);
    cameraControllerRef = new WeakReference<>(controller);
    // The cast requires the controller to implement RecordingStatesListener; otherwise a
    // ClassCastException is thrown here, after addSink has already run.
    mainMediaRecorder.setStatesListener((RecordingStatesListener) controller);
    mainMediaRecorder.setStatesCallback(
        new MediaRecorderHost.Callback() {
          @Override
          public void onRecordingError(String errorMessage) {
            if (PatchProxy.applyVoidOneRefs(errorMessage, this, getClass(), "1")) {
              return;
            }
            final DaenerysDebugListener listener = daenerysDebugListener;
            if (null != listener) {
              listener.onRecordingError(errorMessage);
            }
          }

          @Override
          public void onRecordingChanged(boolean isStarted) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(isStarted, this, getClass(), "2")) {
              return;
            }
            final DaenerysDebugListener listener = daenerysDebugListener;
            if (null != listener) {
              listener.onRecordingChanged(isStarted);
            }
          }
        });
    // The raw recorder gets no states listener for camera sources.
    rawMediaRecorder.setStatesListener(null);
    controller.setStats(statsHolder);
    controller.setFrameMonitor(frameMonitor);
    controller.setFrameDumpDataListener(
        new CameraController.DataListener() {
          @Override
          public void onVideoFrameCaptured(
              @NonNull CameraController controller, @NonNull VideoFrame videoFrame) {
            if (PatchProxy.applyVoidTwoRefs(controller, videoFrame, this, getClass(), "1")) {
              return;
            }
            // Dump frames are signed only while the instance is not disposed.
            if (!isDisposed(Daenerys.this)
                && getFrameDumpManager(Daenerys.this) != null) {
              getFrameDumpManager(Daenerys.this).signDumpFrame(videoFrame);
            }
          }
        });
    mediaSourceManager.setCamera(controller);
    mediaSourceBinder.setCameraListener(controller);
    // The native side learns about the controller last, after all Java wiring is in place.
    runIfNativeAlive(() -> setCameraControllerNative(controller));
  }

  public void setPreviewSurfaceView(VideoSurfaceView videoView) {
    if (PatchProxy.applyVoidOneRefs(videoView, this, Daenerys.class, "17")) {
      return;
    }
    Log.i(TAG, "setPreviewVideoSurfaceView");
    // Binds the view to pipeline 0 through setPreviewView.
    setPreviewView(videoView);
  }

  public void setPreviewView(PreviewView previewView) {
    if (PatchProxy.applyVoidOneRefs(previewView, this, Daenerys.class, "23")) {
      return;
    }
    // The reference is recorded even if setPreviewViewAt then returns early because the instance
    // is disposed.
    previewViewRef = new WeakReference<>(previewView);
    setPreviewViewAt(previewView, 0);
  }

  public void setPreviewViewAt(PreviewView videoView, int pipelineId) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidTwoRefs(videoView, pipelineId, this, Daenerys.class, "25")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Under the lock a view is first unbound from any other pipeline, then the target pipeline's
    // thread is released and a new one is bound. Example: view A on pipeline 1, called with (A,
    // 0), releases thread 1 and any thread on 0, then binds a new thread on 0 to A.
    synchronized (renderThreadLock) {
      if (renderThreadDisposed) {
        Log.i(TAG, "setPreviewVideoView renderThreadDisposed");
        return;
      }
      Integer removeId = null;
      for (Integer id : renderThreadViews.keySet()) {
        // Stored views are never null, since only non-null views are put, so equals with a null
        // videoView simply finds no match.
        if (renderThreadViews.get(id).equals(videoView)) {
          removeId = id;
          break;
        }
      }

      if (removeId != null) {
        Log.i(TAG, "videoView connect to renderthread " + removeId);
        renderThreads.get(removeId).release();
        renderThreads.remove(removeId);
        renderThreadViews.remove(removeId);
      }

      // Whatever occupies the target pipeline is released even when the new view is null, so
      // passing null clears that pipeline.
      if (renderThreads.get(pipelineId) != null) {
        renderThreads.get(pipelineId).release();
        renderThreads.remove(pipelineId);
        renderThreadViews.remove(pipelineId);
      }
      if (null != videoView) {
        // getEnableRenderThread2 chooses between the two render thread types. Only RenderThread2
        // receives this instance's EGL context.
        if (!config.getEnableRenderThread2()) {
          Log.i(
              TAG,
              "setPreviewVideoView using RenderThread, EnableSetDisplayContextOptimization: "
                  + config.getEnableSetDisplayContextOptimization());
          NativeRenderThread renderThread =
              new NativeRenderThread(
                  nativeGetRenderThread(nativeHandle, pipelineId),
                  config.getEnableSetDisplayContextOptimization());
          videoView.setRenderThread(renderThread);
          renderThreads.put(pipelineId, renderThread);
          renderThreadViews.put(pipelineId, videoView);
        } else {
          Log.i(
              TAG,
              "setPreviewVideoView using RenderThread2, EnableSetDisplayContextOptimization: "
                  + config.getEnableSetDisplayContextOptimization());
          NativeRenderThread2 renderThread2 =
              new NativeRenderThread2(
                  nativeGetRenderThread(nativeHandle, pipelineId),
                  eglBase.getContext(),
                  config.getEnableSetDisplayContextOptimization());
          videoView.setRenderThread(renderThread2);
          renderThreads.put(pipelineId, renderThread2);
          renderThreadViews.put(pipelineId, videoView);
        }

        if (config != null && config.getDisableSurfaceViewSaveVideoFrame()) {
          if (videoView instanceof VideoSurfaceView) {
            ((VideoSurfaceView) videoView).setDisableSaveVideoFrame(true);
          }
        }
      } else {
        Log.i(TAG, "setPreviewVideoView videoView == null");
      }
    }
    // Only pipeline 0 drives the capture listener, which is updated even when videoView is null.
    if (pipelineId == 0) {
      mediaSourceManager.setCaptureListener(videoView);
    }
    // Detaching a view stops the debug overlay and drops the view reference.
    if (debugInfoView != null && videoView == null && debugInfoAttached) {
      debugInfoView.stopDebugInfo();
      debugInfoAttached = false;
      debugInfoView = null;
    }
  }

  public void waitForSyncRenderThreadAt(int pipelineId) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidOneRefs(pipelineId, this, Daenerys.class, "63")) {
      return;
    }
    // Only the disposed flag is checked; nativeHandle and the pipeline id go straight to the
    // native wait.
    if (disposed) {
      return;
    }
    nativeWaitForSyncRenderThread(nativeHandle, pipelineId);
  }

  public final void updateFaceDetectConfig() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "16")) {
      return;
    }
    // Runs only when DeviceQuirks.enableFaceTracking is set. It applies multi-face fast tracking
    // with interval 60 and threshold 0, and takes only the minimum face size from config.
    if (DeviceQuirks.enableFaceTracking) {
      FaceDetectConfig faceDetectConfig =
          FaceDetectConfig.newBuilder()
              .setOneFaceTracking(false)
              .setMode(FaceDetectMode.kTrackingFast)
              .setInterval(60.f)
              .setFaceConfidenceThreshold(0.f)
              .setMinFaceSize(config.getFaceDetectorMinFaceSize())
                  .build();
      // The field is copied to a local so that the null check and the call use the same context.
      FaceDetectorContext detectorContext = faceDetectorContext;
      if (detectorContext != null) {
        detectorContext.getVideoFaceDetector().setConfig(faceDetectConfig);
      }
    }
  }

  public void setFaceDetectorContext(FaceDetectorContext faceDetectorContext, int pipelineId) {
    // Lock order is this first, then the detector context's lock, and runIfNativeAlive re-enters
    // this. Other code taking both locks must keep the same order.
    synchronized (Daenerys.this) {
      if (PatchProxy.isSupport(Daenerys.class)
          && PatchProxy.applyVoidTwoRefs(faceDetectorContext, pipelineId, this, Daenerys.class, "10")) {
        return;
      }
      Log.i(TAG, "setFaceDetectorContext");
      // The field stores the argument even when it is null or disposed. In that case the native
      // side is cleared instead.
      this.faceDetectorContext = faceDetectorContext;
      if (faceDetectorContext != null && !faceDetectorContext.isDisposed()) {
        synchronized (faceDetectorContext.getLock()) {
          runIfNativeAlive(() -> setFaceDetectorContextNative(faceDetectorContext, pipelineId));
        }
        updateFaceDetectConfig();
      } else {
        runIfNativeAlive(() -> clearFaceDetectorContextNative(pipelineId));
      }
    }
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  /**
   * Native entry points. Every instance method after nativeStormBorn takes the handle it returned
   * as the first argument.
   */
  public static native String nativeGetVersion();

  public final native long nativeStormBorn(Object androidContext, Object eglContext);

  /**
   * The three-argument overload is the one the constructor calls.
   */
  public final native long nativeStormBorn(Object androidContext, Object eglContext, boolean enableKgpu);

  /**
   * Returns a code that the constructor compares against ErrorCode.Result.kOk.
   */
  public final native int nativeInit(long handle, byte[] config, Object extra);

  public final native void nativeSetIsImVideoCallBusiness(long handle, boolean isImVideoCallBusiness);
  
  public final native long nativeGetMediaRecorder(long handle, int type);

  public final native long nativeCreateGlProcessorGroup(long handle);

  public final native long nativeGetSubPipelineCount(long handle);

  public final native long nativeGetSubMediaRecorder(long handle, int type);

  public final native int nativeCreateSubPipeline(long handle);

  public final native void nativeDestroy(long handle);

  public final native void nativeSetCameraController(long handle, long cameraControllerNativeHandle);

  public final native void nativeAddGLPreProcessorAtGroup(
      long handle,
      long processor,
      int processorGroup,
      boolean insertFirst,
      boolean isGlobalProcessor);

  public final native void nativeRemoveGLPreProcessorFromGroup(
      long handle, long processor, int processorGroup);

  public final native void nativeAddAudioProcessor(long handle, long processor, boolean insertFirst);

  public final native void nativeRemoveAudioProcessor(long handle, long processor);

  public final native void nativeAddExternalProcessorAtGroup(
      long handle,
      long processor,
      int processorGroup,
      boolean insertFirst,
      boolean isGlobalProcessor);

  public final native void nativeRemoveExternalProcessorFromGroup(
      long handle, long processor, int processorGroup);

  public final native void nativeAddGLPreProcessorGroupAtGroup(
      long handle, long processor, int processorGroup, boolean insertFirst, boolean isGlobalProcessor);

  public final native void nativeRemoveGLPreProcessorGroupFromGroup(
      long handle, long processor, int processorGroup);

  public final native void nativeInsertGLPreProcessorGroupAtSlot(
      long handle, long processor, int index);

  public final native void nativeRemoveGLPreProcessorGroupAtSlot(
      long handle, long processor, int index);

  public final native void nativeSetVideoSourceConverter(
      long handle, VideoSourceConverter videoSourceConverter);

  public final native void nativeSetFaceDetectorContext(
      long handle, long faceDetectorContext, int pipelineId);

  public final native void nativeSetMediaCallback(
      long handle, int mediaType, int eventId, int pipelineId, int index, MediaCallback callback);

  public final native void nativeSetTargetFps(long handle, int targetFps);

  public final native void nativeSetAssetManager(long handle, AssetManager assetManager);

  public final native void nativeWaitForSyncRenderThread(long handle, int pipelineId);

  public final native void nativeSetFrameRateAdapterCallback(long handle, FrameRateAdapterCallback frameRateCallback);

  public final native void nativeSetFlushPipelineCallback(long handle, FlushPipelineCallback flushPipelineCallback);

  public final native void nativeSetBlackImageCheckerCallback(long handle, BlackImageCheckerCallback callback);

  public final native void nativeExecuteRenderThreadRunnable(long handle);

  public final native long nativeGetRenderThread(long handle, int pipelineId);

  public final native void nativeSetSubBusiness(long handle, int sub_business);

  public final native void nativePause(long handle);
  public final native void nativeResume(long handle);
  public final native void nativeSetCameraPage(long handle, int camera_page);

  public final native void nativeSetFrameResolutionLocked(long handle, boolean lock);
  public final native void nativeSetSyncRenderThread(long handle, boolean enable);

  public final native void nativeSetEnableMockCameraData(long handle, boolean enable);
  public final native void nativeSetMockVideosPath(long handle, String[] videos);
  public final native void nativeReclaimMemory(long handle);
  public final native void nativeSetMagicFaceResIsEffectListener(long handle, MagicFaceResIsEffectListener listener);

  // 降分辨率到 720P
  public final native boolean nativeTryDownTo720pResolution(long handle);
  // 升分辨率到 1080P
  public final native boolean nativeTryUpTo1080pResolution(long handle);

  public final native void nativeSetLimitedResolutionEnabled(long handle, boolean enabled);
  public final native int nativeTrySetLimitedResolutionTo1080p(long handle);
  public final native void nativeSetMigrateBigCoreCallback(long handle, MigrateBigCoreCallback migrateBigCoreCallback);
  public final native String nativeProbeRuntimeConnection(long handle);

  @Override
  public void onMediaData(MediaData mediaData) {
    if (PatchProxy.applyVoidOneRefs(mediaData, this, Daenerys.class, "32")) {
      return;
    }
    // Frames arriving after disposal are dropped.
    if (disposed) {
      return;
    }
    if (null != mediaData) {
      // Type 0 is treated as video and cast to VideoFrame, type 1 as audio and cast to AudioFrame;
      // any other type is ignored. Video reaches the dump manager before the frame observer.
      if (mediaData.mediaType() == 0) {
        VideoFrame videoFrame = (VideoFrame) mediaData;
        frameDumpManager.dumpCameraSourceFrame(videoFrame);
        frameObserver.onVideoFrame(videoFrame);
      } else if (mediaData.mediaType() == 1) {
        AudioFrame audioFrame = (AudioFrame) mediaData;
        frameObserver.onAudioFrame(audioFrame);
      }
    }
  }

  public void setMagicFaceResIsEffectListener(@NonNull MagicFaceResIsEffectListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, Daenerys.class, "73")) {
      return;
    }
    // The listener is forwarded only while not disposed and with a non-zero handle, so calls made
    // earlier or later are dropped.
    if (listener != null && !disposed && nativeHandle != 0) {
      nativeSetMagicFaceResIsEffectListener(nativeHandle, listener);
    }
  }
  public int trySetLimitedResolutionTo1080p() {
    Object result = PatchProxy.apply(null, this, Daenerys.class, "74");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (disposed || nativeHandle == 0) {
      // Returns -10 when disposed or without a native handle; otherwise it returns the native
      // result.
      return -10;
    }
    return nativeTrySetLimitedResolutionTo1080p(nativeHandle);
  }

  /**
   * Consumed by setLogParam. The defaults log to console only at level 0.
   */
  @Keep
  public static class LogParam {
    public int logLevel = 0;
    public boolean isConsoleEnable = true;
    public boolean isFileEnable = false;
    public boolean isCallbackWithFromEnable = false;
    public String filePath;
    /**
     * 5 * 1024 * 1024 is 5,242,880 bytes per log file, with up to three files kept by default.
     */
    public int maxFileSize = 5 * 1024 * 1024;
    public int maxFileNum = 3;
    public DaenerysLogObserver logCb = null;
    public long nativeLogFunctionPtr= 0;
  }

}
