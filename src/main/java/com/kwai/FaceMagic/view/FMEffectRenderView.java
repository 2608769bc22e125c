/*
 * Hosts an effect renderer on a GLTextureView, choosing a Vulkan surface or an OpenGL ES 2 context
 * from a native check and a stored test result. A java.util.Timer calls requestRender at a fixed
 * rate, and onDrawFrame does all renderer work on the render thread while holding frameLock.
 * Public setters never touch the renderer directly: they post runnables into eventQueue, which is
 * drained only inside onDrawFrame. The renderer is created lazily on a frame once pendingCreate is
 * set. setupRenderer sets that flag 50 ms after init, and releaseRenderer sets it again. Applied
 * values are recorded in ViewState so onAttachedToWindow can replay them.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.Surface;

import com.kwai.FaceMagic.nativePort.FMEffectRenderer;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGERegisterCallback;
import org.wysaid.utils.SimpleQueueHelper;
import org.wysaid.view.GLTextureView;

import styleable.ViewStyleable;

/**
* @desc:  对外特效渲染view
*/

public class FMEffectRenderView extends GLTextureView implements GLTextureView.Renderer, SensorOrientationListener.OrientationCallback {

    public static final String logTag = "FMEffectRenderView";
    // 内部状态
    public class ViewState {
        /**
         * Set by pauseRendering and cleared by every startTimer call; onAttachedToWindow re-pauses
         * when it was true.
         */
        public boolean wasPaused;
        /**
         * videoPath and effectPath are exclusive once applied: each apply method clears the other,
         * so a replay restores only the last kind set.
         */
        public String videoPath;
        public String effectPath;
        public String boomGameData;
        /**
         * Shared by whichever of the two paths was applied last.
         */
        public int playCount = 0;
        public FMEffectRenderer.FMEffectRendererListener listener = null;
    }
    /**
     * Updated from the effect description's "needSensorData" flag, only through the wrapping
     * listener; pauseRendering reads it to decide whether to unregister sensors.
     */
    public boolean needSensorData = false;
    /**
     * Created and dropped together with needSensorData changes; this view is passed as its
     * orientation callback.
     */
    public SensorOrientationListener sensorHelper;

    // FM内容填充模式
    public enum FMContentMode {
        ScaleToFill,
        ScaleAspectFill,
        ScaleAspectFit
    }

    // FM触摸事件
    public enum FMTouchType {
        TouchUnknown,
        TouchBegin,
        TouchMove,
        TouchEnd
    }

    // 包含所有属性状态的Java类
    public ViewState state = new ViewState();

    public FMEffectRenderer renderer;
    public Timer renderTimer;
    public TimerTask renderTask;
    /**
     * Zero means no timer is running; startTimer and stopTimer keep it in step with renderTimer.
     */
    public long fps;
    public Context context;
    /**
     * Wraps the SurfaceTexture in onSurfaceCreated, only on the Vulkan path; it stays null for GL
     * and is handed to createWithSize either way.
     */
    public Surface vulkanSurface = null;

    // 为true时在下一帧绘制时创建渲染器
    public boolean pendingCreate = false;
    /**
     * True when the native check reports Vulkan enabled and the stored test result is 0; passed to
     * the renderer even when GL is used.
     */
    public boolean vulkanSupported = false;
    public SharedPreferences vulkanPrefs;
    /**
     * Last size reported by onSurfaceChanged, written and read under frameLock.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;

    /**
     * When both are nonzero they replace the surface size as the render size in onDrawFrame;
     * refreshViewPort always passes them as the content size.
     */
    public int targetWidth = 0;
    public int targetHeight = 0;

    public FMEffectRenderer.LibraryLoaderCallback libraryLoaderCallback;

    public FMContentMode contentMode = FMContentMode.ScaleToFill;

    /**
     * Passed to createWithSize; a weak reference does not by itself keep the view reachable.
     */
    public final WeakReference<FMEffectRenderView> selfRef = new WeakReference<>(this);
    /**
     * When true, applyEffectListener installs a forwarding listener that also parses effect
     * descriptions for sensor needs.
     */
    public boolean wrapListener = false;

    public long defaultFps = 30;

    /**
     * Filled by postEvent from any thread and consumed only in onDrawFrame, so every queued
     * renderer call runs on the render thread under frameLock.
     */
    public SimpleQueueHelper eventQueue = new SimpleQueueHelper();

    /**
     * Guards surface size, content mode and the whole draw, so viewport updates never interleave
     * with a frame.
     */
    public final Object frameLock = new Object();

    public FMEffectRenderView(Context context) {
        super(context);
        // The plain constructor always takes the GL path, since it passes false for Vulkan.
        init(context, false);
    }

    public FMEffectRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the Vulkan flag from XML attributes; the TypedArray is recycled right after the
        // single read.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleable.ATTRS);
        boolean vulkan = a.getBoolean(ViewStyleable.VULKAN_ATTR_INDEX, false);
        a.recycle();
        init(context, vulkan);
    }

    public final void init(Context context, boolean vulkan) {
        CGERegisterCallback.warn(logTag + " alloc");
        this.context = context;
        boolean canUseVulkan = false;
        boolean isVulkanSupported = false;
        if (vulkan) {
            // 判断设备是否支持Vulkan
            canUseVulkan = CGENativeLibrary.cgeIsVulkanEnabled() == 1;
            isVulkanSupported = (getVulkanTestResult() == 0) && canUseVulkan;
            // Vulkan测试结果为1时才启用Vulkan
            canUseVulkan = (getVulkanTestResult() == 1) && canUseVulkan;
        }
        vulkanSupported = isVulkanSupported;
        if (canUseVulkan) {
            // mUseVulkan is inherited; setting it skips the EGL setup below.
            mUseVulkan = true;
        } else {
            // 8-bit RGBA with no depth or stencil buffer; the alpha channel with setOpaque(false)
            // lets cleared transparent pixels show what lies behind.
            setEGLContextClientVersion(2);
            setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        }
        setRenderer(this);
        setOpaque(false);
        // Render mode, context preservation and the create request are applied 50 ms after
        // construction.
        postDelayed(this::setupRenderer, 50);
    }

    private void setupRenderer() {
        // Frames are drawn only on requestRender, and surface texture updates are ignored, so the
        // timer is the only frame source.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setPreserveEGLContextOnPause(true);
        setIgnoreRequestRenderOnSurfaceTextureUpdated(true);

        // Keeps a rate already chosen through setRenderingFrameRate; it starts the default rate
        // only when no timer runs.
        if (fps == 0) {
            startTimer(defaultFps);
        }
        // queueEvent runs on the render thread, so the flag is set there and picked up by the next
        // onDrawFrame.
        queueEvent(this::requestCreateRenderer);
    }

    private void requestCreateRenderer() {
        pendingCreate = true;
    }

    public final void releaseRenderer() {
        // Sets pendingCreate only when a renderer existed, so the next frame builds a fresh one;
        // the listener is detached before release.
        if (renderer != null) {
            pendingCreate = true;
            renderer.setEffectRendererListener(null);
            renderer.release();
            renderer = null;
        }
    }

    private void pauseRenderer() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Captured first because the replay calls below can reach startTimer, which clears
        // state.wasPaused.
        boolean orgPaused = state.wasPaused;
        if (state.videoPath != null) {
            // Replayed setters only queue events; they take effect once a renderer exists and the
            // queue is drained.
            setVideoBlendPathWithCount(state.videoPath, state.playCount);
        }
        if (state.effectPath != null) {
            setEffectPathWithCount(state.effectPath, state.playCount);
        }
        if (state.boomGameData != null) {
            setBoomGameData(state.boomGameData);
        }
        if (state.listener != null) {
            setEffectViewListener(state.listener);
        }
        if (orgPaused) {
            pauseRendering();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void releaseView() {
        // Renderer first, then the inherited view teardown, then the timer.
        releaseRenderer();
        super.releaseView();
        stopTimer();
        CGERegisterCallback.warn(logTag + " dealloc releaseView");
    }

    public void pauseRendering() {
        // Pause goes through the queue; with the timer stopped, the requestRender below forces one
        // more frame that drains the queue, so the pause reaches the renderer.
        postEvent(this::pauseRenderer);
        state.wasPaused = true;
        stopTimer();
        requestRender();
        if(needSensorData){
            sensorHelper.unregisterSensors();
        }
        CGERegisterCallback.warn(logTag + " pause");
    }


    // 所有GL事件统一到这里消耗
    public final void consumeEvent() {
        eventQueue.consume();
    }

    public void setEffectPathWithCount(final String path, final int playCount) {
        CGERegisterCallback.warn(logTag + " setEffectPath: " + path + " playCount: " + playCount);
        // Checked before startTimer so the queued apply knows to resume the renderer. Example:
        // after pauseRendering the timer is null, so this is true, the renderer is resumed on the
        // render thread and the timer restarts at defaultFps.
        boolean updateTimerLater = isTimerStopped();
        postEvent(() -> applyEffectPath(path, playCount, updateTimerLater));
        if (updateTimerLater) {
            startTimer(defaultFps);
        }
    }

    private void applyEffectPath(String path, int playCount, boolean restartIfNeeded) {
        // State is recorded only when a renderer exists, so a call queued with no renderer is not
        // kept for replay.
        if (renderer != null) {
            state.videoPath = null;
            state.effectPath = path;
            state.playCount = playCount;
            renderer.setEffectPath(path, playCount);
            if (restartIfNeeded) {
                renderer.resume();
            }
        }
    }

    public void setVideoBlendPathWithCount(final String path, final int playCount) {
        CGERegisterCallback.warn(logTag + " setVideoBlendPath: " + path + " playCount: " + playCount);
        boolean updateTimerLater = isTimerStopped();
        postEvent(() -> applyVideoBlend(path, playCount, updateTimerLater));
        if (updateTimerLater) {
            startTimer(defaultFps);
        }
    }

    private void applyVideoBlend(String path, int playCount, boolean restartIfNeed) {
        if (renderer != null) {
            state.effectPath = null;
            state.videoPath = path;
            state.playCount = playCount;
            renderer.setVideoBlendPath(path, playCount);
            if (restartIfNeed) {
                renderer.resume();
            }
        }
    }

    public void setBoomGameData(final String gameData) {
        postEvent(() -> applyBoomGameData(gameData));
    }

    private void applyBoomGameData(String gameData) {
        if (renderer != null) {
            state.boomGameData = gameData;
            renderer.setBoomGameData(gameData);
        }
    }

    public void setTestEffectPath(final String filePath) {
        postEvent(() -> applyTestEffectPath(filePath));
    }

    private void applyTestEffectPath(String filePath) {
        if (renderer != null) {
            renderer.setTestEffectPath(filePath);
        }
    }

    public final synchronized void startTimer(long fps) {
        state.wasPaused = false;
        // Example: 0 becomes 30, giving a period of 1000 / 30 = 33 ms by integer division,
        // slightly above 30 frames per second.
        if (fps <= 0) {
            fps = 30;
        }
        // Same rate returns early; a different rate drops the old timer before rescheduling.
        if (this.fps != 0) {
            if (this.fps == fps) {
                return;
            } else {
                stopTimer();
            }
        }
        this.fps = fps;
        if(renderTimer == null) {
            renderTimer = new Timer("RenderLoopingThread");
        }

        if(renderTask == null) {
            renderTask = new TimerTask() {
                @Override
                public void run() {
                    requestRender();
                }
            };
        }
        renderTimer.schedule(renderTask, 0, 1000 / fps);
        // Puts the view back to on-demand mode so the timer alone drives frames.
        if (getRenderMode() == RENDERMODE_CONTINUOUSLY) {
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        }
    }

    public final synchronized void stopTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and
        // startTimer builds new ones.
        if (renderTimer != null) {
            renderTimer.cancel();
            renderTimer = null;
        }
        if (renderTask != null) {
            renderTask.cancel();
            renderTask = null;
        }
        this.fps = 0;
    }

    public boolean isTimerStopped() {
        // Reads renderTimer without the lock that startTimer and stopTimer hold.
        return renderTimer == null;
    }

    public void refreshViewPort() {
        updateViewPortSize(targetWidth, targetHeight);
    }

    public void updateViewPortSize(int width, int height) {
        if (renderer != null) {
            // Sends the surface size, the requested content size and the fill mode together.
            renderer.updateViewPort(surfaceWidth, surfaceHeight, width, height, contentMode);
        }
    }

    private void applySensorData(float rotation, float[] attitude, float[] acceleration, long timestampNs) {
        // Runs on the render thread from the queue; data sent before a renderer exists is dropped.
        if (renderer == null) return;
        FMEffectRenderer.SensorData data = new FMEffectRenderer.SensorData();
        data.rotation = rotation;
        data.attitude = attitude;
        data.acceleration = acceleration;
        data.timestamp = timestampNs;
        renderer.updateSensorData(data);
    }

    private void applyEffectListener(FMEffectRenderer.FMEffectRendererListener listener) {
        // Recorded even without a renderer, so onAttachedToWindow can replay it.
        state.listener = listener;
        if (renderer != null) {
            if (wrapListener) {
                // The wrapper captures the given listener and forwards all four callbacks to it
                // when it is not null.
                renderer.setEffectRendererListener(new FMEffectRenderer.FMEffectRendererListener() {
                    @Override
                    public void onReceivedEffectDescription(String description,Boolean isTransitionEffect) {
                        if (listener != null) {
                            listener.onReceivedEffectDescription(description,isTransitionEffect);
                        }
                        try {
                            JSONObject effectDesc = new JSONObject(description);
                            // optBoolean yields false when the key is missing, which also tears
                            // down an existing sensor helper.
                            needSensorData = effectDesc.optBoolean("needSensorData");
                            if(needSensorData && sensorHelper == null){
                                sensorHelper = new SensorOrientationListener(getContext(), FMEffectRenderView.this);
                            }else if(!needSensorData && sensorHelper != null){
                                sensorHelper.unregisterSensors();
                                sensorHelper = null;
                            }
                        } catch (JSONException e) {
                            // A malformed description turns sensor use off and unregisters any
                            // helper.
                            CGERegisterCallback.warn(logTag + " invalid effect description: " + e.getMessage());
                            needSensorData = false;
                            if (sensorHelper != null) {
                                sensorHelper.unregisterSensors();
                                sensorHelper = null;
                            }
                        }
                    }

                    @Override
                    public void onReceivedBoomGameInfo(String info) {
                        if (listener != null) {
                            listener.onReceivedBoomGameInfo(info);
                        }
                    }

                    @Override
                    public void onVideoBlendPlayingComplete(String filePath) {
                        if (listener != null) {
                            listener.onVideoBlendPlayingComplete(filePath);
                        }
                    }

                    @Override
                    public void onGiftRenderingComplete(String filePath) {
                        if (listener != null) {
                            listener.onGiftRenderingComplete(filePath);
                        }
                    }
                });
            } else {
                renderer.setEffectRendererListener(listener);
            }
        }
    }

    public void updateSensorData(FMEffectRenderer.SensorData data) {

        float rotation = data.rotation;
        // Copies go into new arrays so later changes by the caller cannot reach the queued event;
        // inputs of the wrong length or null leave zeros.
        float[] attitude = new float[4];
        float[] accelerometer = new float[3];
        long timestampNs = data.timestamp;
        // 时间戳无效时使用当前时间
        if (timestampNs <= 0){
            Date date = new Date();
            // Example: 1500 ms becomes 1,500,000,000 ns, matching the nanosecond unit of valid
            // timestamps.
            timestampNs = TimeUnit.MILLISECONDS.toNanos(date.getTime());
        }
        if (data.attitude != null && data.attitude.length == 4) {
            System.arraycopy(data.attitude, 0, attitude, 0, data.attitude.length);
        }
        if (data.acceleration != null && data.acceleration.length == 3) {
            System.arraycopy(data.acceleration, 0, accelerometer, 0, data.acceleration.length);
        }
        final float frozenRotation = rotation;
        final float[] frozenAttitude = attitude;
        final float[] frozenAccelerometer = accelerometer;
        final long frozenTimestampNs = timestampNs;
        postEvent(() -> applySensorData(frozenRotation, frozenAttitude, frozenAccelerometer, frozenTimestampNs));
    }

    public void setEffectViewListener(FMEffectRenderer.FMEffectRendererListener listener) {
        postEvent(() -> applyEffectListener(listener));
    }

    public void setLibraryLoaderCallback(FMEffectRenderer.LibraryLoaderCallback callback) {
        libraryLoaderCallback = callback;
    }

    public void setRenderingFrameRate(int fps) {
        // Example: 0 becomes 30; 60 stops a running 30 timer and reschedules at 1000 / 60 = 16 ms.
        defaultFps = (fps <= 0) ? 30 : fps;
        startTimer(defaultFps);
    }

    public void setOnCreateCallback(final OnCreateCallback callback) {
        if (callback != null) {
            // Invoked at once on the calling thread with true; the callback is not stored.
            callback.onCreate(true);
        }
    }

    @Override
    public void onOrientationChanged(float rotation, float[] attitude) {
        if (renderer != null) {
            // Acceleration and timestamp are left unset, so updateSensorData sends zeros for
            // acceleration and uses the current time.
            FMEffectRenderer.SensorData data = new FMEffectRenderer.SensorData();
            data.rotation = rotation;
            data.attitude = attitude;
            updateSensorData(data);
        }
    }

    // Vulkan相关设置接口
    public final int getVulkanTestResult() {
        // Loaded lazily; a missing "videoResult" key reads as 0.
        if (vulkanPrefs == null) {
            vulkanPrefs = context.getSharedPreferences("kgfxVulkanInfo", Context.MODE_PRIVATE);
        }
        return vulkanPrefs.getInt("videoResult", 0);
    }

    public void setEffectPath(final String path) {
        // A play count of 1 is used when none is given.
        setEffectPathWithCount(path, 1);
    }

    /**
     * 设置内容填充模式
     *
     * @param contentMode 内容填充模式
     */
    public void setRenderingContentMode(FMContentMode contentMode) {
        synchronized (frameLock) {
            // An unchanged mode skips the viewport refresh.
            if (this.contentMode != contentMode) {
                this.contentMode = contentMode;
                refreshViewPort();
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // A new surface discards the renderer; pendingCreate, set by releaseRenderer, makes the
        // next frame create one for this surface.
        releaseRenderer();
        if (mUseVulkan) {
            vulkanSurface = new Surface(getSurfaceTexture());
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        synchronized (frameLock) {
            surfaceWidth = width;
            surfaceHeight = height;
            refreshViewPort();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        synchronized (frameLock) {
            // GL path only: binds the default framebuffer and clears it to transparent before the
            // effect draws.
            if(!mUseVulkan) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            int width = surfaceWidth;
            int height = surfaceHeight;
            if (targetWidth != 0 && targetHeight != 0) {
                width = targetWidth;
                height = targetHeight;
            }
            // The flag is cleared before creation, so a null result is not retried until
            // pendingCreate is set again.
            if (pendingCreate) {
                pendingCreate = false;
                if (renderer == null) {
                    renderer = FMEffectRenderer.createWithSize(width, height, context, selfRef, libraryLoaderCallback, vulkanSurface, vulkanSupported);
                    // Events posted before creation were held in the queue; draining them here
                    // lets them see the new renderer before the first viewport refresh.
                    consumeEvent();
                    refreshViewPort();
                }
            }
            // With no renderer the queue is not drained, so posted events wait until creation.
            if (renderer == null) return;
            Date date = new Date();
            // Passes wall-clock milliseconds, then drains events posted since the previous frame
            // before rendering.
            renderer.updateCameraTime(date.getTime());
            consumeEvent();
            renderer.render(width, height, 0);
        }
    }

    public void postEvent(Runnable r) {
        // Null runnables are ignored rather than queued.
        if(r == null) return;
        eventQueue.offer(r);
    }

    public interface OnCreateCallback {
        void onCreate(boolean result);
    }

}
