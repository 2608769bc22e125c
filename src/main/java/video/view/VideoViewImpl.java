/*
 * Holds view-side state (surface or surface texture, surface size, display layout, blending,
 * display on or off) and passes it to a RenderThread, replaying it whenever a new thread is
 * attached through setRenderThread. Media data enters through onMediaData, which creates a
 * DefaultRenderThread on first use and passes type 0 data on as video frames. The render thread
 * reports preview size back through onPreviewSizeChange, which forwards it to the
 * VideoViewListener and records it for mapPoint, which converts normalized points between view and
 * preview space. Most methods hold the object monitor; listenerLock guards the listener binding
 * and preview size, and frameLock guards a frame captured before a surface exists, which is
 * rendered once when a surface is set on an attached render thread.
 */
package video.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.models.VideoSourceLayout;
import com.kwai.camerasdk.models.VideoSourceSubLayout;
import com.kwai.camerasdk.render.RenderThreadListener;
import com.kwai.camerasdk.render.VideoViewListener;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

import media.MediaDataSink;

/**
 * <pre>
 * VideoViewImpl 将 SurfaceTexture、Surface 传给 RenderThread.
 * VideoViewImpl 将 listener 传给 RenderThread.
 *
 * VideoViewImpl 实现 MediaDataSink 取到 videoFrame 后传输给 RenderThread
 *
 * <b>渲染线程持有 SurfaceTexture 或者 Surface 对应的 EglSurface</b>
 * @see #setSurface(Surface)  传输给 RenderThread
 * @see #setSurfaceTexture(SurfaceTexture) 传输给 RenderThread
 *</pre>
 */
public class VideoViewImpl implements PreviewView, MediaDataSink, RenderThreadListener {

  public static final String TAG = "VideoViewImpl";

  /**
   * VideoView listener， 用于反馈VideoView信息.
   */
  public VideoViewListener listener;

  // surface size
  public int surfaceWidth;
  /**
   * Together with surfaceWidth, stored even without a render thread so setRenderThread can pass
   * the size on; both start at zero, and mapPoint leaves points unchanged while either is zero.
   */
  public int surfaceHeight;

  /**
   * Kept until releaseSurface; when both this and surface are set, setRenderThread uses this one.
   */
  public SurfaceTexture surfaceTexture;

  public Surface surface;
  /**
   * Written by resume and pause and passed to the render thread.
   */
  public volatile boolean displayEnabled = true;
  /**
   * Stored so setRenderThread can give a newly attached thread the last requested value.
   */
  public volatile boolean glBlendEnabled = false;

  // preview size
  public int previewWidth;
  /**
   * Written only by onPreviewSizeChange and read by mapPoint, both under listenerLock, so the two
   * values are read together; zero until the render thread first reports a size.
   */
  public int previewHeight;

  // render thread
  public RenderThread renderThread;

  // display layout
  public DisplayLayout displayLayout = DisplayLayout.FIX_WIDTH_HEIGHT;

  /**
   * 是否在设置surface时绘制最后一帧视频.
   */
  public volatile boolean drawLastFrameEnabled = true;

  /**
   * Guards savedFrame and savedFrameRef, which are written from the capture callback and read by
   * renderSavedFrame.
   */
  public final Object frameLock = new Object();

  /**
   * 在surface创建前保存的视频帧，在setSurface、setSurfaceTexture时渲染.
   * 使用 frameLock 保证线程安全.
   */
  public WeakReference<VideoFrame> savedFrame;
  /**
   * savedFrame 所指视频帧的强引用，直到 renderSavedFrame 取出. 使用 frameLock 保证线程安全.
   */
  private VideoFrame savedFrameRef;
  /**
   * 保护 listener、renderThread的listener绑定 以及 preview size.
   */
  public Object listenerLock = new Object();

  // =============================== 公共方法 ===============================

  /**
   * 释放surface.
   */
  public synchronized void releaseSurface() {
    // When PatchProxy reports the call as handled, the body is skipped; most methods below open
    // with the same guard.
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "5")) {
      return;
    }
    // The fields are cleared whether or not a render thread exists, so setRenderThread does not
    // replay a released surface.
    if (renderThread != null) {
      renderThread.releaseEglSurface();
    }
    surfaceTexture = null;
    surface = null;
  }

  /**
   * 设置surface，并传给RenderThread.
   */
  public synchronized void setSurface(Surface surface) {
    if (PatchProxy.applyVoidOneRefs(surface, this, VideoViewImpl.class, "2")) {
      return;
    }
    // The surface is kept without a render thread so setRenderThread can create its EGL surface
    // later; in that case neither the last frame nor the saved frame is drawn here.
    this.surface = surface;
    if (renderThread != null) {
      renderThread.createEglSurface(surface);
      // drawLastFrame is issued before renderSavedFrame, so a captured frame, if any, is submitted
      // after it.
      if (drawLastFrameEnabled) {
        renderThread.drawLastFrame();
      }
      renderSavedFrame();
    }
  }

  /**
   * 设置Surface size.
   */
  public synchronized void setSurfaceSize(int width, int height) {
    if (PatchProxy.isSupport(VideoViewImpl.class)
        && PatchProxy.applyVoidTwoRefs(width, height, this, VideoViewImpl.class, "6")) {
      return;
    }
    // Without a render thread only the fields change, and setRenderThread passes them on.
    if (renderThread != null) {
      renderThread.resize(width, height);
    }
    surfaceWidth = width;
    surfaceHeight = height;
  }

  /**
   * 设置VideoViewListener.
   */
  @Override
  public void setListener(VideoViewListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, VideoViewImpl.class, "21")) {
      return;
    }
    // listenerLock is also held by onPreviewSizeChange, so a callback sees either the old or the
    // new listener, never a half-set state.
    synchronized (listenerLock) {
      this.listener = listener;
    }
    // Registers this object with the render thread even when the new listener is null;
    // onPreviewSizeChange then only records the size.
    bindRenderThreadListener();
  }

  /**
   * 设置SurfaceTexture，并传给RenderThread.
   */
  public synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
    if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, VideoViewImpl.class, "1")) {
      return;
    }
    // Same sequence as setSurface.
    this.surfaceTexture = surfaceTexture;
    if (renderThread != null) {
      renderThread.createEglSurfaceTexture(surfaceTexture);
      if (drawLastFrameEnabled) {
        renderThread.drawLastFrame();
      }
      renderSavedFrame();
    }
  }

  /**
   * 保存最后一帧留用于绘制.
   */
  @Override
  public void saveFrameForSurfaceCreated() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "20")) {
      return;
    }
    Log.i(TAG, "saveVideoFrameForSurfaceCreated");

    // With no render thread nothing is captured and any earlier saved frame is kept.
    if (renderThread == null) {
      return;
    }

    renderThread.captureVideoFrame(new CaptureOneVideoFrameListener() {
      @Override
      public void onCaptureOneVideoFrame(VideoFrame videoFrame) {
        if (PatchProxy.applyVoidOneRefs(videoFrame, this, getClass(), "1")) {
          return;
        }
        synchronized (frameLock) {
          VideoFrame frame = videoFrame;
          // A null capture clears any earlier saved frame, so renderSavedFrame then draws nothing.
          if (frame != null) {
            // The clone is also held strongly, so it stays available until renderSavedFrame runs.
            VideoFrame clone = frame.clone();
            savedFrameRef = clone;
            savedFrame = new WeakReference<>(clone);
            Log.d(TAG, "saveVideoFrameForSurfaceCreated onCaptureOneVideoFrame");
          } else {
            savedFrame = null;
            savedFrameRef = null;
            Log.e(TAG, "saveVideoFrameForSurfaceCreated onCaptureOneVideoFrame null");
          }
        }
      }
    });
  }

  /**
   * 是否在surface创建的时候将最后一帧渲染到surface函数.
   *
   * @param enabled 是否开启surfaceCreate渲染
   */
  @Override
  public void setDrawLastFrameEnabled(boolean enabled) {
    // Read by setSurface and setSurfaceTexture at call time; setRenderThread does not consult it.
    drawLastFrameEnabled = enabled;
  }

  /**
   * 设置 GlBlend enable.
   */
  @Override
  public synchronized void setGlBlendEnabled(boolean enabled) {
    if (PatchProxy.isSupport(VideoViewImpl.class)
        && PatchProxy.applyVoidOneRefs(enabled, this, VideoViewImpl.class, "9")) {
      return;
    }

    // Stored first so a later setRenderThread passes the same value.
    glBlendEnabled = enabled;
    if (renderThread != null) {
      renderThread.setGlBlendEnabled(enabled);
    }
  }

  /**
   * 恢复显示到屏幕上.
   */
  @Override
  public synchronized void resume() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "7")) {
      return;
    }
    displayEnabled = true;
    if (renderThread != null) {
      renderThread.setDisplayEnabled(displayEnabled);
    }
  }

  /**
   * 设置背景颜色.
   */
  @Override
  public void setBackgroundColor(float r, float g, float b, float a) {
    // Not stored: without a render thread the color is dropped, and setRenderThread does not pass
    // one on.
    if (PatchProxy.isSupport(VideoViewImpl.class)
        && PatchProxy.applyVoidFourRefs(r, g, b, a, this, VideoViewImpl.class, "16")) {
      return;
    }
    if (renderThread != null) {
      renderThread.setBackgroundColor(r, g, b, a);
    }
  }

  /**
   * 停止显示到屏幕上.
   */
  @Override
  public synchronized void pause() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "8")) {
      return;
    }

    displayEnabled = false;
    if (renderThread != null) {
      renderThread.setDisplayEnabled(displayEnabled);
    }
  }

  /**
   * 释放渲染线程并清除listener.
   */
  @Override
  public synchronized void release() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "10")) {
      return;
    }
    // The render thread is released but the reference is kept, and the surface, size and layout
    // fields are left as they are.
    if (renderThread != null) {
      renderThread.release();
    }

    synchronized (listenerLock) {
      this.listener = null;
    }
  }

  /**
   * 设置渲染layout.
   */
  @Override
  public synchronized void setDisplayLayout(DisplayLayout layout) {
    if (PatchProxy.applyVoidOneRefs(layout, this, VideoViewImpl.class, "11")) {
      return;
    }
    // Used by getDisplayLayout, by mapPoint to choose width or height fill, and for replay in
    // setRenderThread.
    this.displayLayout = layout;
    if (renderThread != null) {
      renderThread.setDisplayLayout(layout);
    }
  }

  @Override
  public DisplayLayout getDisplayLayout() {
    return displayLayout;
  }

  @Override
  public View getView() {
    Object apply = PatchProxy.apply(null, this, VideoViewImpl.class, "17");
    if (apply != PatchProxyResult.class) {
      return (View) apply;
    }
    // Without a proxy result no View is available, so callers get null.
    Log.e(TAG, "error : can not use getView()");
    return null;
  }

  @Override
  public synchronized void setOnNextFrameRenderedCallback(Runnable callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, VideoViewImpl.class, "14")) {
      return;
    }
    // Null callbacks are ignored, and a callback set while no render thread is attached is dropped
    // rather than stored.
    if (callback == null) {
      return;
    }
    if (renderThread != null) {
      renderThread.setOnNextFrameRenderedCallback(callback);
    }
  }

  @Override
  public synchronized void setOnCameraFirstFrameRenderedCallback(Runnable callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, VideoViewImpl.class, "15")) {
      return;
    }
    // Same rules as setOnNextFrameRenderedCallback.
    if (callback == null) {
      return;
    }
    if (renderThread != null) {
      renderThread.setOnCameraFirstFrameRenderedCallback(callback);
    }
  }

  @Override
  public synchronized void setRenderThread(RenderThread renderThread) {
    if (PatchProxy.applyVoidOneRefs(renderThread, this, VideoViewImpl.class, "12")) {
      return;
    }
    // The outgoing thread stops calling onPreviewSizeChange; it is not released here.
    synchronized (listenerLock) {
      if (this.renderThread != null) {
        this.renderThread.setRenderThreadListener(null);
      }
    }

    // 对象传递.
    this.renderThread = renderThread;
    // Passing null only detaches; the stored surface and settings wait for the next thread.
    if (renderThread == null) {
      return;
    }

    // 将控制信息传递给renderThread.
    if (surfaceTexture != null) {
      renderThread.createEglSurfaceTexture(surfaceTexture);
    } else if (surface != null) {
      renderThread.createEglSurface(surface);
    }
    // set surface size
    renderThread.resize(surfaceWidth, surfaceHeight);

    renderThread.setDisplayLayout(displayLayout);
    renderThread.setGlBlendEnabled(glBlendEnabled);
    renderThread.enableSaveLastFrame();

    bindRenderThreadListener();

    // resume sets displayEnabled to true and passes it on, so an earlier pause does not carry over
    // to the new thread.
    resume();
  }

  /**
   * 渲染收到一帧视频.
   *
   * @param frame videoFrame
   */
  @Override
  public synchronized void onVideoFrame(VideoFrame frame) {
    if (PatchProxy.applyVoidOneRefs(frame, this, VideoViewImpl.class, "13")) {
      return;
    }

    // Frames arriving while no render thread is attached are dropped; onMediaData avoids that by
    // creating one first.
    if (renderThread != null) {
      renderThread.onFrameAvailable(frame);
    }
  }

  @Override
  public void onMediaData(MediaData mediaData) {
    if (PatchProxy.applyVoidOneRefs(mediaData, this, VideoViewImpl.class, "18")) {
      return;
    }
    // Check and creation share the monitor so two first calls cannot both create a thread;
    // setRenderThread re-enters the same monitor.
    synchronized (this) {
      if (renderThread == null) {
        // 尚未设置渲染线程时使用默认渲染线程
        setRenderThread(new DefaultRenderThread());
      }
    }
    // mediaType 0 为视频帧
    if (mediaData.mediaType() == 0) {
      // The cast relies on type 0 media data being a VideoFrame.
      onVideoFrame((VideoFrame) mediaData);
    }
  }

  // =============================== renderThreadListener ===============================

  @Override
  public void onPreviewSizeChange(int x, int y, int width, int height) {
    if (PatchProxy.isSupport(VideoViewImpl.class) && PatchProxy
        .applyVoidFourRefs(x, y, width, height, this, VideoViewImpl.class, "23")) {
      return;
    }
    // Forwarding and recording share listenerLock so mapPoint reads a width and height from the
    // same report.
    synchronized (listenerLock) {
      if (listener != null) {
        listener.onPreviewSizeChange(x, y, width, height);
      }

      previewWidth = width;
      previewHeight = height;
    }
  }

  @Override
  public synchronized Point mapPoint(Point point, VideoSourceLayout videoSourceLayout) {
    Object apply = PatchProxy
        .applyTwoRefs(point, videoSourceLayout, this, VideoViewImpl.class, "4");
    if (apply != PatchProxyResult.class) {
      return (Point) apply;
    }

    int previewWidth;
    int previewHeight;

    // Copied under listenerLock so both values come from one onPreviewSizeChange call; the lock
    // order here is monitor, then listenerLock.
    synchronized (listenerLock) {
      previewWidth = this.previewWidth;
      previewHeight = this.previewHeight;
    }

    // Starts as a copy of the input, which is what every early return yields.
    Point.Builder builder = Point.newBuilder()
        .setX(point.getX())
        .setY(point.getY());

    // 多个子布局时，按第一个子布局的比例换算.
    if (videoSourceLayout != null
        && videoSourceLayout.getSubLayoutsCount() > 1) {
      // Only layouts with more than one sub layout take this branch; the ratio uses the whole
      // layout size times the first viewport size, and preview and surface sizes are ignored.
      VideoSourceSubLayout videoSourceSubLayout = videoSourceLayout.getSubLayouts(0);
      if (videoSourceSubLayout != null) {
        // Any zero dimension returns the point unchanged instead of dividing by zero.
        if (videoSourceLayout.getWidth() == 0f
            || videoSourceLayout.getHeight() == 0f
            || videoSourceSubLayout.getViewportWidth() == 0f
            || videoSourceSubLayout.getViewportHeight() == 0f) {
          return builder.build();
        }

        boolean widthFirst = false;
        // Example: a 2 by 1 layout with a 1 by 1 viewport gives viewRatio 2.
        float viewRatio = videoSourceLayout.getWidth() * videoSourceSubLayout.getViewportWidth()
            / (videoSourceLayout.getHeight() * videoSourceSubLayout.getViewportHeight());

        // With FIX_WIDTH_HEIGHT and viewRatio 2, widthFirst is true, so y maps as y / 2 + 0.25: 1
        // becomes 0.75 and 0 becomes 0.25, while x is kept.
        if (displayLayout == DisplayLayout.FIX_WIDTH
            || (displayLayout == DisplayLayout.FIX_WIDTH_HEIGHT && viewRatio > 1.f)
            || (displayLayout == DisplayLayout.CENTER && viewRatio < 1.f)) {
          widthFirst = true;
        }

        if (viewRatio > 1.f) {
          if (widthFirst) {
            // 宽度填充.
            float viewY = (1.f - 1.f / viewRatio) / 2;
            builder.setY(point.getY() / viewRatio + viewY);
          } else {
            // 高度填充.
            float viewX = (1.f - 1.f / viewRatio) / 2;
            builder.setX((point.getX() - viewX) * viewRatio);
          }
        } else {
          if (widthFirst) {
            // 宽度填充.
            float viewY = (1.f - viewRatio) / 2;
            builder.setY((point.getY() - viewY) / viewRatio);
          } else {
            // 高度填充.
            float viewX = (1.f - viewRatio) / 2;
            builder.setX(point.getX() * viewRatio + viewX);
          }
        }
        return builder.build();
      }
    }

    // A zero preview size means no onPreviewSizeChange has arrived yet, so the point is returned
    // unchanged.
    if (previewWidth == 0 || previewHeight == 0) {
      return builder.build();
    }

    if (surfaceHeight == 0 || surfaceWidth == 0) {
      return builder.build();
    }

    boolean widthFirst = false;
    // Ratio of preview aspect to surface aspect. Example: a 1000 by 1000 preview on a 1000 by 2000
    // surface gives 2.
    float viewRatio = previewWidth * surfaceHeight * 1.0f / (previewHeight * surfaceWidth);

    // In this branch FIX_WIDTH_HEIGHT fills width only when viewRatio is below 1.
    if (displayLayout == DisplayLayout.FIX_WIDTH
        || (displayLayout == DisplayLayout.FIX_WIDTH_HEIGHT && viewRatio < 1.0)
        || (displayLayout == DisplayLayout.CENTER && viewRatio > 1.f)) {
      widthFirst = true;
    }

    // With the example ratio 2 and FIX_WIDTH_HEIGHT, height fill applies: viewX is 0.25 and x maps
    // to 0.25 + x / 2, so 0.5 stays 0.5 and 0 becomes 0.25; a ratio of exactly 1 leaves the point
    // unchanged.
    if (viewRatio > 1.f) {
      if (widthFirst) {
        // 宽度填充.
        double viewY = (1.f - 1.f / viewRatio) / 2;
        builder.setY((float) ((point.getY() - viewY) * viewRatio));
      } else {
        // 高度填充.
        double viewX = (1.f - 1.f / viewRatio) / 2;
        builder.setX((float) ((viewX + point.getX() / viewRatio)));
      }
    } else if (viewRatio < 1.f) {
      if (widthFirst) {
        // 宽度填充
        double viewY = (1.f - viewRatio) / 2;
        builder.setY((float) ((point.getY() * viewRatio + viewY)));
      } else {
        // 高度填充
        double viewX = (1.f - viewRatio) / 2;
        builder.setX((float) ((point.getX() - viewX) / viewRatio));
      }
    }
    return builder.build();
  }

  // ============================= private Method ===============================

  /**
   * 绑定render thread listener.
   */
  public final void bindRenderThreadListener() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "22")) {
      return;
    }

    // Runs under listenerLock, the same lock setRenderThread uses to detach the previous thread's
    // listener.
    synchronized (listenerLock) {
      if (renderThread != null) {
        renderThread.setRenderThreadListener(this);
      }
    }
  }

  /**
   * 取出保存的视频帧并渲染.
   */
  public final synchronized void renderSavedFrame() {
    if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "19")) {
      return;
    }
    Log.d(TAG, "renderSavedVideoFrame");
    VideoFrame videoFrame = null;
    // Both references are cleared under frameLock, so a saved frame is rendered at most once, and
    // a capture arriving later is kept for the next surface.
    synchronized (frameLock) {
      if (savedFrame != null) {
        videoFrame = savedFrame.get();
        savedFrame = null;
        savedFrameRef = null;
      }
    }
    // savedFrameRef kept the frame strongly reachable until it was taken, so get() returned it; it
    // is handed over outside frameLock but still under the monitor.
    if (renderThread != null && videoFrame != null) {
      renderThread.onFrameAvailable(videoFrame);
    }
  }
}
