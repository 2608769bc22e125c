/*
 * Renders frames from an off-screen surface texture through a chain of render effects, on a
 * dedicated handler thread. initialize creates the texture and the thread, then posts an init
 * message that binds the EGL context to the effects. onFrameAvailable posts frame messages, and
 * RenderHandler turns them into renderFrame calls. The public setters post size and filter
 * messages, so that work runs on the render thread. The shared lock guards drawing, handler access
 * and effect resizing. After the first successful draw, polling instances keep redrawing through
 * delayed draw messages until cancelPendingDraw or release stops them.
 */
package render.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.kwai.player.KwaiPlayerConfig;
import com.kwai.player.vr.KwaiVR;
import com.kwai.video.aemonplayer.surface.KwaiGpuContext;
import com.kwai.video.player.kwai_player.KwaiMediaPlayer;
import com.kwai.video.player.pragma.DebugLog;
import com.kwai.video.player.surface.DummySurfaceTexture;
import com.kwai.video.player.surface.DummySurfaceTextureImpl;
import com.kwai.video.player.surface.SimpleSurfaceTexture;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLContext;

import glconfig.HeadTrackedSource;
import glconfig.StallDetector;

public class SurfaceRenderer implements SurfaceTexture.OnFrameAvailableListener {
  public static final String TAG = "KwaiRenderSurfaceTexture";
  public static final int MSG_INIT = 1000;
  public static final int MSG_FRAME_AVAILABLE = 1001;
  public static final int MSG_RESIZE = 1002;
  public static final int MSG_SET_SIZE = 1003;
  public static final int MSG_DRAW_FRAME = 1004;
  public static final int MSG_REMOVE_FILTER = 2001;
  public static final int MSG_CLEAR_FILTERS = 2002;
  public static final int MSG_REMOVE_FIRST_FILTER = 2003;
  /**
   * Delay between polled redraws; FRAME_TIMEOUT_MS is the gap after which scheduleNextDraw forces
   * an immediate draw.
   */
  public static final int FRAME_DELAY_MS = 40;
  // 超时时间
  public static final int FRAME_TIMEOUT_MS = 60;
  /**
   * True selects the multi-effect drawFrameShared path and an EGL-shared dummy texture in
   * initialize; false selects a single effect drawn on a SimpleSurfaceTexture.
   */
  public final boolean sharedContext;
  /**
   * 0 turns off timestamp tracking in updateTexture, 2 also logs every update, and any positive
   * value logs timestamps that go backwards.
   */
  public final int debugLevel;

  public DummySurfaceTexture surfaceTexture;
  public EGLContext eglContext;
  public HandlerThread renderThread;
  public RenderHandler mHandler;
  /**
   * Set by cancelPendingDraw and cleared after the first successful draw; while it is true,
   * scheduleNextDraw queues no further draw ticks.
   */
  public volatile boolean mStopped = false;
  //显示区域
  public int width, height;
  /**
   * 4x4 transform copied from the surface texture on each updateTexture and passed to every drawn
   * effect.
   */
  public final float[] textureMatrix = new float[16];
  /**
   * Stays true until the first successful draw; while set, each onFrameAvailable also dispatches
   * to the head tracker.
   */
  public boolean renderPending = true;
  public final HeadTrackerController headTracker = new HeadTrackerController();
  public final RenderEffectChain filterChain = new RenderEffectChain();
  public final StallDetector frameSync = new StallDetector();
  public final Object lock = new Object();
  public boolean pollingEnabled = false;
  /**
   * Wall-clock time of the last renderFrame call, written whether or not a draw happened;
   * scheduleNextDraw measures its timeout from it.
   */
  public volatile long mLastFrameTimeMs;
  public boolean firstFrameLogged = false;
  public long instanceId = -1;
  /**
   * -1 means no timestamp seen yet, so the first update can never be reported as a rollback.
   */
  public long lastSurfaceTimestamp;

  public static SurfaceRenderer create() {
    return createWithInstanceId(-1);
  }

  /**
   * Non-shared instance with polling on and a head-tracked source as effect 0, the only effect
   * drawSingleNode draws.
   */
  public static SurfaceRenderer createSimple() {
    SurfaceRenderer effect = new SurfaceRenderer(false, 0);
    effect.pollingEnabled = true;
    effect.filterChain.addEffect(new NodeWrapper(new HeadTrackedSource(effect.headTracker)));
    return effect;
  }

  /**
   * Shared instance whose debug level comes from a player config key, holding two FrameSource
   * effects named First and Second and tagged with the instance id; drawFrameShared draws them in
   * that order.
   */
  public static SurfaceRenderer createWithInstanceId(long instanceId) {
    int debugLevel = KwaiPlayerConfig.n().getInt("playerRenderTimestampDebug", 0);
    SurfaceRenderer effect = new SurfaceRenderer(true, debugLevel);
    effect.setInstanceId(instanceId);
    FrameSource source = new FrameSource();
    NodeWrapper layer = new NodeWrapper(source);
    layer.setName("First");
    layer.setInstanceId(instanceId);
    effect.filterChain.addEffect(layer);
    FrameSource source2 = new FrameSource();
    NodeWrapper layer2 = new NodeWrapper(source2);
    layer2.setName("Second");
    layer2.setInstanceId(instanceId);
    effect.filterChain.addEffect(layer2);
    return effect;
  }

  public SurfaceRenderer(boolean sharedContext, int debugLevel) {
    this.sharedContext = sharedContext;
    this.debugLevel = debugLevel;
    this.lastSurfaceTimestamp = -1;
  }

  public void setHeadTrackerListener(KwaiMediaPlayer.IHeadTrackerListener listener) {
    headTracker.setListener(listener);
  }

  public void setVrSource(KwaiVR source) {
    headTracker.setVrSource(source);
  }

  public void setInstanceId(long instanceId) {
    this.instanceId = instanceId;
  }

  /**
   * The draw is deferred to the render thread through MSG_FRAME_AVAILABLE, and posting drops any
   * frame message still queued, so bursts of frames collapse into one draw.
   */
  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    if (!firstFrameLogged) {
      firstFrameLogged = true;
      DebugLog.ki(logTag(), "first onFrameAvailable");
    }
    postMessage(MSG_FRAME_AVAILABLE, 0, 0);
    if (renderPending) {
      headTracker.dispatchFrame();
    }
  }

  /**
   * Holds the renderer weakly so queued messages do not keep it alive; messages that arrive after
   * it is collected are ignored.
   */
  public static class RenderHandler extends Handler {
    public WeakReference<SurfaceRenderer> owner;

    public RenderHandler(SurfaceRenderer owner, Looper looper) {
      super(looper);
      this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
      SurfaceRenderer producer = owner.get();
      if (producer == null) {
        return;
      }
      switch (msg.what) {
        case MSG_INIT:
          SurfaceRenderer.onInitMessage(producer);
          break;
        case MSG_FRAME_AVAILABLE:
          SurfaceRenderer.onFrameAvailableMessage(producer);
          break;
        case MSG_RESIZE:
          SurfaceRenderer.onResizeMessage(producer, msg.arg1, msg.arg2);
          break;
        case MSG_SET_SIZE:
          SurfaceRenderer.onSetSizeMessage(producer, msg.arg1, msg.arg2);
          break;
        case MSG_DRAW_FRAME:
          SurfaceRenderer.onDrawTickMessage(producer);
          break;
        case MSG_REMOVE_FILTER:
          SurfaceRenderer.onRemoveFilterMessage(producer, msg.arg1);
          break;
        case MSG_CLEAR_FILTERS:
          SurfaceRenderer.onClearFiltersMessage(producer);
          break;
        // Uses a fixed index of 1 instead of the message argument.
        case MSG_REMOVE_FIRST_FILTER:
          SurfaceRenderer.onRemoveFilterMessage(producer, 1);
          break;
      }
    }
  }

  public static void onInitMessage(SurfaceRenderer producer) {
    producer.bindEglContext();
  }

  public static void onFrameAvailableMessage(SurfaceRenderer producer) {
    producer.renderFrame();
  }

  public static void onResizeMessage(SurfaceRenderer producer, int width, int height) {
    producer.applyBufferSize(width, height);
  }

  public static void onSetSizeMessage(SurfaceRenderer producer, int width, int height) {
    producer.resizeFilters(width, height);
  }

  public static void onRemoveFilterMessage(SurfaceRenderer producer, int index) {
    producer.removeFilter(index);
  }

  public static void onClearFiltersMessage(SurfaceRenderer producer) {
    producer.clearFilters();
  }

  public static void onDrawTickMessage(SurfaceRenderer producer) {
    producer.scheduleNextDraw();
  }

  /**
   * renderFrame calls this once, right after the first successful draw.
   */
  public void awaitFrameSync() {
    frameSync.start();
  }

  /**
   * Runs under the lock so that a concurrent scheduleNextDraw cannot queue a new tick between
   * setting the flag and removing the queued ticks.
   */
  public void cancelPendingDraw() {
    synchronized (lock) {
      mStopped = true;
      if (mHandler != null) {
        mHandler.removeMessages(MSG_DRAW_FRAME);
      }
    }
  }

  /**
   * Exceptions from drawing are printed and swallowed so the render thread keeps running. On the
   * first success it clears renderPending and mStopped, starts polling if enabled and starts the
   * frame sync.
   */
  public final void renderFrame() {
    synchronized (lock) {
      if (surfaceTexture != null) {
        try {
          boolean success = drawFrame((int) surfaceTexture.getSurfaceTextureId());
          if (success) {
            frameSync.tick();
            if (renderPending) {
              renderPending = false;
              mStopped = false;
              if (pollingEnabled) {
                scheduleNextDraw();
              }
              awaitFrameSync();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      mLastFrameTimeMs = System.currentTimeMillis();
    }
  }

  /**
   * Runs on each MSG_DRAW_FRAME tick. Example: last draw at t=1000 and a tick at t=1070 gives a
   * diff of 70, which is over 60, so a frame is drawn now; at t=1040 the diff of 40 skips the
   * draw.
   */
  public final void scheduleNextDraw() {
    long drawTime = System.currentTimeMillis();
    long timeDiff = drawTime - mLastFrameTimeMs;
    // 1、如果距离上次渲染后刷新时间超过60ms,立即渲染一帧
    if (timeDiff > FRAME_TIMEOUT_MS) {
      renderFrame();
    }
    // 2、安排下一次渲染，开启一个定时器，每40ms绘制一次
    synchronized (lock) {
      if (mHandler != null && !mStopped) {
        mHandler.sendEmptyMessageDelayed(MSG_DRAW_FRAME, FRAME_DELAY_MS);
      }
    }
  }

  /**
   * Stores the filter in its slot right away, then queues the index so removeFilter calls drawAt
   * on the render thread. Index 1 uses its own message type, so a pending request for slot 1 is
   * not replaced by a request for another slot.
   */
  public synchronized void addFilter(Object filter, int index) {
    filterChain.setSurfaceAt(filter, index);
    if (index == 1) {
      postMessage(MSG_REMOVE_FIRST_FILTER, index, 0);
    } else {
      postMessage(MSG_REMOVE_FILTER, index, 0);
    }
  }

  public final void removeFilter(int index) {
    filterChain.drawAt(index);
  }

  /**
   * Called before every draw so the effects see the newest image and its matrix.
   */
  public final void updateTexture() {
    surfaceTexture.updateTexImage(0);
    surfaceTexture.getMatrix().get(textureMatrix);
    if (debugLevel > 0) {
      long stamp = surfaceTexture.getSurfaceTimestamp();
      if (debugLevel == 2) {
        DebugLog.ki(logTag(), "[timestamp] updateTex: " + lastSurfaceTimestamp + " -> " + stamp +
            " diff:" + (stamp - lastSurfaceTimestamp));
      }
      // Example: previous 5000 and new 4800 logs a rollback with diff -200.
      if (lastSurfaceTimestamp != -1 && stamp < lastSurfaceTimestamp) {
        DebugLog.ki(logTag(), "[timestamp] updateTex rollback: " + lastSurfaceTimestamp + " -> " + stamp +
            " diff:" + (stamp - lastSurfaceTimestamp));
      }
      lastSurfaceTimestamp = stamp;
    }
  }

  public final void clearFilters() {
    filterChain.initAll();
  }

  public final boolean drawFrame(int inputTexture) {
    if (sharedContext) {
      return drawFrameShared(inputTexture);
    } else {
      return drawSingleNode(inputTexture);
    }
  }

  /**
   * Draws only effect 0, and only if it accepts the current size. It returns true even when
   * nothing was drawn, so renderFrame treats the first call as a success.
   */
  public final boolean drawSingleNode(int inputTexture) {
    RenderEffect effect = filterChain.getEffect(0);
    if (effect != null && effect.isSizeSupported(width, height)) {
      updateTexture();
      synchronized (lock) {
        effect.applyTransform(inputTexture, textureMatrix);
      }
      effect.dispose();
    }
    return true;
  }

  /**
   * Latches the texture even when the size check then rejects the frame. It returns true only if
   * at least one effect accepted the size; with width 0 nothing is drawn, and renderPending stays
   * set.
   */
  public final boolean drawFrameShared(int inputTexture) {
    updateTexture();
    if (width <= 0 || height <= 0) {
      DebugLog.ki(logTag(), "not drawFrameShared mWidth: " + width + " mHeight: " + height);
      return false;
    }
    boolean usedFilter = false;
    int count = filterChain.getCount();
    for (int i = 0; i < count; i++) {
      RenderEffect effect = filterChain.getEffect(i);
      if (effect == null || !effect.isSizeSupported(width, height)) {
        continue;
      }
      // applyTransform holds the lock so that resizeFilters and the other lock holders cannot
      // interleave with it; dispose runs outside the lock.
      synchronized (lock) {
        effect.applyTransform(inputTexture, textureMatrix);
      }
      effect.dispose();
      usedFilter = true;
    }
    return usedFilter;
  }

  /**
   * Rebinds the current surface when it is valid and then reads it again. It throws when no valid
   * surface exists, including before initialize, and registers the frame listener only after that
   * check.
   */
  public Surface getSurface() {
    Surface surface = surfaceTexture != null ? surfaceTexture.getSurface() : null;
    if (surface != null && surface.isValid() && surfaceTexture != null) {
      surfaceTexture.rebindSurface();
    }
    surface = surfaceTexture != null ? surfaceTexture.getSurface() : null;
    if (surface == null || !surface.isValid()) {
      new StringBuilder()
          .append("getSurface: Surface invalid mSurface:").append(surface)
          .append(",valid:").append(surface != null && surface.isValid())
          .toString();
      throw new RuntimeException("getSurface invalid");
    }
    if (surfaceTexture != null) {
      surfaceTexture.setOnFrameAvailableListener(this);
    }
    new StringBuilder().append("create surface").append(surface);
    return surface;
  }

  public final String logTag() {
    return "[" + instanceId + "] " + TAG;
  }

  /**
   * Returns -1 when no texture exists, which in shared mode happens whenever gpuContext is null.
   * The thread and handler are created once, and MSG_INIT is queued only when the handler is first
   * made. A null GPU context falls back to EGL_NO_CONTEXT.
   */
  public int initialize(KwaiGpuContext gpuContext) {
    if (sharedContext) {
      if (gpuContext != null) {
        surfaceTexture = DummySurfaceTextureImpl.newInstanceV17(
            false,
            gpuContext.getContext() != null
                ? (android.opengl.EGLContext) gpuContext.getContext()
                : EGL14.EGL_NO_CONTEXT,
            1000);
        eglContext = gpuContext.getEGLContext10();
      }
    } else {
      surfaceTexture = new SimpleSurfaceTexture();
    }
    if (surfaceTexture == null) {
      return -1;
    }
    if (renderThread == null) {
      renderThread = new HandlerThread("Renderer Thread");
      renderThread.start();
    }
    if (mHandler == null) {
      mHandler = new RenderHandler(this, renderThread.getLooper());
      postMessage(MSG_INIT, 0, 0);
    }
    return 0;
  }

  /**
   * Runs on the render thread from MSG_INIT; in non-shared mode eglContext is never assigned and
   * stays null.
   */
  public final void bindEglContext() {
    filterChain.initGlAll(eglContext);
  }

  public void stop() {
    synchronized (lock) {
      release();
    }
  }

  /**
   * Drops queued init and frame messages and stops draw ticks before clearing the handler, after
   * which postMessage and scheduleNextDraw send nothing. Quitting the thread discards any other
   * pending messages. The texture is released but its reference is kept.
   */
  public final void release() {
    if (mHandler != null) {
      mHandler.removeMessages(MSG_INIT);
      mHandler.removeMessages(MSG_FRAME_AVAILABLE);
      cancelPendingDraw();
      mHandler = null;
    }
    if (renderThread != null) {
      renderThread.quit();
      renderThread = null;
    }
    headTracker.release();
    filterChain.releaseAll();
    if (surfaceTexture != null) {
      surfaceTexture.release();
    }
  }

  /**
   * Negative or unchanged sizes post nothing. A new size is stored at once, so draws check it
   * immediately, while the buffer resize runs later on the render thread.
   */
  public void setVideoSize(int width, int height) {
    DebugLog.ki(logTag(), "resizeVideo width: " + width + " height: " + height);
    if (width < 0 || height < 0) {
      return;
    }
    if (this.width != width || this.height != height) {
      new StringBuilder().append("resize width:").append(width).append(",height:").append(height);
      this.width = width;
      this.height = height;
      postMessage(MSG_RESIZE, width, height);
    }
  }

  public final void applyBufferSize(int width, int height) {
    new StringBuilder().append("resizeVideo width ").append(width).append(" height: ").append(height);
    if (surfaceTexture != null) {
      surfaceTexture.setDefaultBufferSize(width, height);
    }
  }

  public final void resizeFilters(int width, int height) {
    synchronized (lock) {
      filterChain.setSizeAll(width, height);
    }
  }

  /**
   * Removes any queued message with the same id first, so only the latest request of each kind is
   * pending; two quick setVideoSize calls leave only the second size queued.
   */
  public void postMessage(int id, int arg1, int arg2) {
    if (mHandler != null) {
      mHandler.removeMessages(id);
    }
    Message message = Message.obtain();
    message.what = id;
    message.arg1 = arg1;
    message.arg2 = arg2;
    if (mHandler != null) {
      mHandler.sendMessage(message);
    }
  }

  /**
   * Turns cropping on with these edges for the effect in that slot; an empty slot is ignored.
   */
  public void setFilterRect(float left, float top, float right, float bottom, int index) {
    RenderEffect effect = filterChain.getEffect(index);
    if (effect == null) {
      return;
    }
    RenderParams transform = effect.getParams();
    transform.setCropEnabled(true);
    transform.setCropLeft(left);
    transform.setCropTop(top);
    transform.setCropRight(right);
    transform.setCropBottom(bottom);
  }

  /**
   * Switches the effect to pixel placement: cropping off, with the offset and video size taken
   * from x, y, w and h.
   */
  public void setFilterPixelRect(int x, int y, int w, int h, int index) {
    RenderEffect effect = filterChain.getEffect(index);
    if (effect == null) {
      return;
    }
    RenderParams transform = effect.getParams();
    transform.setCropEnabled(false);
    transform.setOffsetX(x);
    transform.setOffsetY(y);
    transform.setVideoWidth(w);
    transform.setVideoHeight(h);
  }
}
