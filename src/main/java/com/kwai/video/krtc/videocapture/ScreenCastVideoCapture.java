/*
 * Captures the device screen through a MediaProjection virtual display and hands frames to a
 * FrameSink, either as YUV byte arrays read from an ImageReader or as OES textures from a
 * SurfaceTextureHelper. startCapture builds a handler thread, an output surface and the virtual
 * display under lock, and stopCapture tears them down again; the projection's stop callback runs
 * the same teardown and tells the observer once. Both frame listeners share shouldDropFrame, which
 * paces delivery to the requested fps from frameCount, startTime, firstTimestamp and timeOffset.
 * In texture mode a TextureOutput forwards only frames with rising timestamps and, when minFps is
 * positive, re-sends the last frame so output does not fall below that rate.
 */
package com.kwai.video.krtc.videocapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.GL.SurfaceTextureHelper;
import com.kwai.video.krtc.GL.TextureBuffer;
import com.kwai.video.krtc.observers.AryaMediaProjectionObserver;
import com.kwai.video.krtc.utils.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Instances start idle with stopped set to true, so startCapture must succeed before frames flow;
 * each stop followed by a start builds a fresh handler thread, surface and virtual display.
 */
@TargetApi(21)
public class ScreenCastVideoCapture implements VideoCapturer {
    public SurfaceTextureHelper textureHelper = null;
    public Handler handler;
    public FrameSink frameOutput;
    /**
     * width and height hold the current capture size that both listeners read. bufferSize tracks
     * frameBuffer's length so the array is reallocated only when width*height*3/2 changes. minFps
     * sets TextureOutput's repeat interval.
     */
    public int bufferSize, width, height, fps, frameIntervalMs, minFps;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    public Surface surface;
    public Context context = null;
    /**
     * True while idle. Start and stop flip it with getAndSet, so each runs its body once per
     * transition, and both listeners check it to drop frames that arrive after stop.
     */
    public AtomicBoolean stopped;
    public TextureOutput textureOutput;
    public MediaProjection mediaProjection;
    public AryaMediaProjectionObserver observer;
    /**
     * Keeps observer.onStop to at most one call per startCapture, whether the projection stops or
     * the virtual display cannot be created.
     */
    public boolean stopNotified;
    public boolean useImageReader; // 是否使用image reader做纹理的采集
    public byte[] frameBuffer;
    /**
     * Pacing state for shouldDropFrame. It is reset on every start and every in-place resize, and
     * firstTimestamp is moved to each frame that is actually delivered.
     */
    public long frameCount, droppedFrames, firstTimestamp, timeOffset, startTime;
    /**
     * Guards start, stop, resize and the mediaProjection reference, which the stop callback and
     * release also clear.
     */
    public final Object lock = new Object();
    public int lastWidth, lastHeight;

    /**
     * Registered on the capture handler in startCapture, so onStop runs on that thread.
     */
    public MediaProjection.Callback stopCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            super.onStop();
            // stopCapture runs before the reference is cleared because it calls unregisterCallback
            // on mediaProjection; when capture is already stopped it returns before touching the
            // projection.
            stopCapture();
            synchronized (lock) {
                mediaProjection = null;
            }
            if (observer != null && !stopNotified) {
                Log.e(TAG, "media projection become invalid");
                stopNotified = true;
                observer.onStop();
            }
        }
    };

    public ScreenCastVideoCapture(Context ctx, SurfaceTextureHelper helper, MediaProjection projection, FrameSink out, AryaMediaProjectionObserver observer, boolean needImageBuffer, int minFps) {
        Log.i(TAG, "ScreenCastVideoCapture: " + needImageBuffer + " minFps: " + minFps);
        stopped = new AtomicBoolean(true);
        context = ctx;
        textureOutput = null;
        imageReader = null;
        handler = null;
        bufferSize = 0;
        width = 0;
        height = 0;
        fps = 0;
        frameIntervalMs = 0;
        // Default of 10 that the argument overrides only when it is non-negative: -1 keeps 10,
        // while 0 turns off TextureOutput's frame repeating.
        this.minFps = 10;
        frameBuffer = null;

        textureHelper = helper;
        mediaProjection = projection;
        frameOutput = out;
        this.observer = observer;
        useImageReader = needImageBuffer;
        if (minFps >= 0) {
            this.minFps = minFps;
        }
    }

    /**
     * Stopping cancels the repeat task, and release posts the freeing of the last kept texture to
     * the texture handler; it does nothing when no TextureOutput exists, as in ImageReader mode.
     */
    public final void releaseTextureOutput() {
        if (PatchProxy.applyVoid(null, this, ScreenCastVideoCapture.class, "2")) {
            return;
        }
        Log.i(TAG, "exitScreenCastThread");
        if (textureOutput != null) {
            textureOutput.stop();
            textureOutput.release();
            textureOutput = null;
        }
        Log.i(TAG, "exitScreenCastThread done");
    }

    @Override
    public void changeCaptureFormat(int width, int height, int fps) {
        if (PatchProxy.isSupport(ScreenCastVideoCapture.class) && PatchProxy.applyVoidThreeRefs(width, height, fps, this, ScreenCastVideoCapture.class, "5")) {
            return;
        }
        Log.i(TAG, "changeCapturerFormat");
        // On API 34 and above the running display is resized in place and keeps its thread and
        // callback; older levels do a full stop and restart with the new size.
        if (Build.VERSION.SDK_INT >= 34) {
            synchronized (lock) {
                Log.i(TAG, "changeCapturerFormat resize virsual display width: " + width + " height: " + height);
                updateVirtualDisplay(width, height);
                this.fps = fps;
                frameCount = 0;
                startTime = 0;
                firstTimestamp = 0;
                timeOffset = 0;
                // fps must be non-zero here and in startCapture, or the integer division throws
                // ArithmeticException; the counters are cleared so pacing restarts at the new
                // rate.
                frameIntervalMs = 1000 / fps;
            }
        } else {
            stopCapture();
            startCapture(width, height, fps);
        }
        Log.i(TAG, "changeCapturerFormat done");
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        if (PatchProxy.isSupport(ScreenCastVideoCapture.class) && PatchProxy.applyVoidThreeRefs(width, height, fps, this, ScreenCastVideoCapture.class, "1")) {
            return;
        }
        Log.i(TAG, "startCapture with width:" + width + " height:" + height + " fps:" + fps);

        // Checked outside the lock; once the projection has stopped, its callback has set this to
        // null and no further start is possible.
        if (mediaProjection == null) {
            Log.e(TAG, "startCapture fail with null mediaProjection");
            return;
        }
        synchronized (lock) {
            // Proceeds only if capture was idle, and marks it running in the same atomic step so a
            // second call returns here.
            if (!stopped.getAndSet(false)) {
                Log.i(TAG, "startCapture already");
                return;
            }
            this.width = width;
            this.height = height;
            this.fps = fps;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Each start gets its own looper thread; stopCapture quits it, so the capture handler
            // is never reused across starts.
            HandlerThread handlerThread = new HandlerThread("AryaScreenCast");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            if (useImageReader) {
                // Up to three YV12 images can be held at once; ImageListener runs on the capture
                // handler and copies each image it keeps.
                imageReader = ImageReader.newInstance(width, height, ImageFormat.YV12, 3);
                imageReader.setOnImageAvailableListener(new ImageListener(), handler);
                surface = imageReader.getSurface();
            } else {
                SurfaceTexture texture = textureHelper.getSurfaceTexture();
                texture.setDefaultBufferSize(width, height);
                textureHelper.startListening(new TextureListener());
                surface = new Surface(texture);
            }
            stopNotified = false;
            // stopNotified is cleared before the display is created, so a failure below can still
            // notify the observer.
            mediaProjection.registerCallback(stopCallback, handler);
            try {
                virtualDisplay = mediaProjection.createVirtualDisplay("AryaScreenProjection",
                        width, height, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface,
                        null, null
                );
            } catch (RuntimeException e) {
                // stopped stays false on this path, so a later stopCapture still unregisters the
                // callback, releases the surface and quits the handler thread made above.
                Log.e(TAG, "Create virtual display error " + e.getMessage());
                virtualDisplay = null;
                if (observer != null && !stopNotified) {
                    stopNotified = true;
                    observer.onStop();
                }
                return;
            }
            // With every counter at zero, shouldDropFrame always keeps the first frame after a
            // start.
            frameCount = 0;
            startTime = 0;
            firstTimestamp = 0;
            timeOffset = 0;
            frameIntervalMs = 1000 / fps;
            if (!useImageReader) {
                // TextureOutput runs on the texture helper's handler rather than the capture
                // handler, because that handler is where texture frames arrive.
                textureOutput = new TextureOutput(textureHelper.getHandler());
                textureOutput.start();
                textureHelper.returnTextureFrame();
            }
        }
        Log.i(TAG, "startCapture done");
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, ScreenCastVideoCapture.class, "6")) {
            return;
        }
        Log.i(TAG, "release");
        // Capture is stopped first so the stop callback is unregistered; stopping the projection
        // below then does not send onStop to the observer.
        stopCapture();
        synchronized (lock) {
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
        }
        Log.i(TAG, "release done");
    }

    /**
     * Decides whether a frame exceeds the target frame rate and should be dropped.
     *
     * @param timestamp current timeMillis
     * @return true if the frame should be dropped
     */
    public final boolean shouldDropFrame(long timestamp) {
        // Example at 30 fps, first frame at 1000 ms: both bases become 1000, the spans are 0, and
        // 1000*0/30 + 0 = 0 is not greater than 0, so the frame is kept.
        if (startTime == 0) {
            startTime = timestamp;
        }
        if (firstTimestamp == 0) {
            firstTimestamp = timestamp;
        }

        long timeSpanFirst = timestamp - firstTimestamp;
        long timeSpan = timestamp - startTime;
        // firstTimestamp is moved to each delivered frame, so this span is the gap since the last
        // frame sent. After 500 ms or more without one, the budget restarts at the current span
        // instead of letting a burst catch up.
        if (timeSpanFirst >= 500) {
            timeOffset = timeSpan;
            frameCount = 0;
        }
        // Continuing the example: after one kept frame, a frame at 1010 ms gives 1000*1/30 = 33 >
        // 10 and is dropped, while one at 1040 ms gives 33 > 40 false and is kept.
        long temspan = 1000 * frameCount / fps + timeOffset;
        return temspan > timeSpan;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stopCapture() {
        if (PatchProxy.applyVoid(null, this, ScreenCastVideoCapture.class, "3")) {
            return;
        }
        Log.i(TAG, "stopCapture");
        synchronized (lock) {
            if (stopped.getAndSet(true)) {
                Log.i(TAG, "stopCapture already");
                return;
            }

            // Only reached while running; startCapture checked mediaProjection, and onStop clears
            // it only after its own stopCapture has returned.
            mediaProjection.unregisterCallback(stopCallback);

            // The virtual display is released before the ImageReader and the surface it draws into
            // are closed.
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (handler != null) {
                // Quitting the looper ends the thread that startCapture created; the next start
                // makes a new one.
                handler.getLooper().quit();
                handler = null;
            }
            textureHelper.stopListening();
            releaseTextureOutput();
        }
        Log.i(TAG, "stopCapture done");
    }

    @Override
    public void setMirrored(boolean set) {
    }

    /**
     * Recreates the output surface (ImageReader or texture) and attaches it to the resized virtual display.
     */
    public final void updateVirtualDisplay(int width, int height) {
        // Called from changeCaptureFormat with lock held. The old reader and surface are closed
        // before their replacements are built.
        if (PatchProxy.isSupport(ScreenCastVideoCapture.class) && PatchProxy.applyVoidTwoRefs(width, height, this, ScreenCastVideoCapture.class, "4")) {
            return;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }

        Log.i(TAG, "setVirtualDisplay, get new surface");
        this.width = width;
        this.height = height;
        Log.i(TAG, "setVirtualDisplay, width: " + width + " height: " + height);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (useImageReader) {
            Log.i(TAG, "capture image to byte buffer, create new image reader");
            imageReader = ImageReader.newInstance(width, height, ImageFormat.YV12, 3);
            // The listener is bound to the current capture handler, which stays alive across an
            // in-place resize.
            imageReader.setOnImageAvailableListener(new ImageListener(), handler);
            surface = imageReader.getSurface();
        } else {
            Log.i(TAG, "capture image to texture, create new surface texture");
            // Reuses the helper's SurfaceTexture, and the TextureListener attached in startCapture
            // keeps receiving frames; only the buffer size and the wrapping Surface change.
            SurfaceTexture texture = textureHelper.getSurfaceTexture();
            texture.setDefaultBufferSize(width, height);
            surface = new Surface(texture);
        }

        // width, height and surface have already been replaced even when there is no display to
        // attach them to.
        if (virtualDisplay == null) {
            Log.w(TAG, "setVirtualDisplay failed, virtualDisplay is empty");
            return;
        }
        // The display is resized to the new size and the helper's screen density before it is
        // pointed at the new surface.
        virtualDisplay.resize(width, height, metrics.densityDpi);
        virtualDisplay.setSurface(surface);
    }

    public class ImageListener implements ImageReader.OnImageAvailableListener {
        private ImageListener() {
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            if (PatchProxy.applyVoidOneRefs(reader, this, ImageListener.class, "1")) {
                return;
            }
            int offset = 0;
            // Images are acquired before the stopped check so that every image taken from the
            // reader is closed, whether it is dropped or copied.
            Image image = reader.acquireNextImage();
            if (image == null) {
                Log.w(TAG, "return of acquireNextImage is null");
                return;
            }
            if (stopped.get()) {
                image.close();
                Log.d(TAG, "stopCapture is called, drop image");
                return;
            }
            long timeStamp = image.getTimestamp();
            // A missing timestamp falls back to the monotonic clock; both are nanoseconds and
            // become milliseconds for pacing.
            if (timeStamp <= 0) {
                timeStamp = System.nanoTime();
            }
            timeStamp = TimeUnit.NANOSECONDS.toMillis(timeStamp);
            if (shouldDropFrame(timeStamp)) {
                image.close();
                droppedFrames++;
                // Logs only on every 256th dropped frame.
                if ((droppedFrames & 0xFF) == 0) {
                    Log.d(TAG, "image reader drop frames=" + droppedFrames);
                }
                return;
            }
            int frameFormat = image.getFormat();
            // Size of a 4:2:0 frame: 1280x720 gives 1280*720*3/2 = 1382400 bytes.
            int byteLength = width * height * 3 / 2;
            int targetFormat;
            // NV21 maps to format code 2 and the two planar formats to 0 for onByteBufferFrame;
            // any other format throws AssertionError on the capture thread.
            switch (frameFormat) {
                case ImageFormat.NV21:
                    targetFormat = 2;
                    break;
                case ImageFormat.YV12:
                case ImageFormat.YUV_420_888:
                    targetFormat = 0;
                    break;
                default:
                    String errorMsg = "support format: " + frameFormat;
                    Log.d(TAG, errorMsg);
                    throw new AssertionError(errorMsg);
            }
            Image.Plane[] planes = image.getPlanes();
            // frameBuffer is reused across frames and handed to onByteBufferFrame each time, so
            // its contents change with the next image.
            if (bufferSize != byteLength || frameBuffer == null) {
                frameBuffer = new byte[byteLength];
                bufferSize = byteLength;
            }
            for (int i = 0; i < planes.length; i++) {
                // Plane 0 is full size. For YV12 and YUV_420_888 the chroma planes are half width
                // and half height, rounded up, so a 721-pixel width gives 361.
                int planeHeight = (i == 0 ? height : (height + 1) / 2);
                int planeWidth = ((frameFormat == ImageFormat.YUV_420_888 || frameFormat == ImageFormat.YV12) && i > 0 ? (width + 1) / 2 : width);
                Image.Plane plane = planes[i];
                int rowStride = plane.getRowStride();
                ByteBuffer buffer = plane.getBuffer();
                int bufferSize = buffer.remaining();
                // Rows without padding are copied in one bulk read of the whole remaining buffer.
                if (rowStride == planeWidth) {
                    buffer.get(frameBuffer, offset, bufferSize);
                    offset += bufferSize;
                } else {
                    int copyWidth = planeWidth > rowStride ? rowStride : planeWidth;
                    int leftBufferWidth = rowStride - copyWidth;
                    // A padded plane normally ends without padding on its last row, so remaining
                    // equals rowStride*(planeHeight-1)+planeWidth and this test is false. Example:
                    // height 720, stride 768, width 720 gives 552912 + 48 = 552960 = 768*720, so
                    // the rows are copied one at a time.
                    if (((rowStride * planeHeight) > (bufferSize + leftBufferWidth))) {
                        buffer.get(frameBuffer, offset, bufferSize);
                        offset += bufferSize;
                    } else {
                        // copy row by row, skipping the padding at the end of each row
                        byte[] planeData = new byte[leftBufferWidth];
                        // Each row except the last copies copyWidth bytes and reads the
                        // leftBufferWidth padding bytes into a scratch array; the last row has no
                        // padding to skip.
                        for (int j = 0; j < planeHeight - 1; j++) {
                            buffer.get(frameBuffer, offset, copyWidth);
                            buffer.get(planeData, 0, leftBufferWidth);
                            offset += planeWidth;
                        }
                        buffer.get(frameBuffer, offset, copyWidth);
                        offset += planeWidth;
                    }
                }
            }
            image.close();
            // Counting the frame and moving firstTimestamp to it feeds the next shouldDropFrame
            // call.
            frameCount++;
            firstTimestamp = timeStamp;
            frameOutput.onByteBufferFrame(frameBuffer, width, height, timeStamp, targetFormat, 0, true);
        }
    }

    public class TextureListener implements SurfaceTextureHelper.OnTextureFrameAvailableListener {
        private TextureListener() {
        }

        @Override
        public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs) {
            if (PatchProxy.isSupport(TextureListener.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(oesTextureId), transformMatrix, Long.valueOf(timestampNs), this, TextureListener.class, "1")) {
                return;
            }
            // The texture timestamp is converted to milliseconds, with the monotonic clock used
            // when it is missing.
            long timeStamp = TimeUnit.NANOSECONDS.toMillis(timestampNs);
            if (timestampNs <= 0) {
                timeStamp = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
            }
            // The wrapper is created before the stopped and pacing checks, so each early return
            // must release it.
            TextureBuffer buffer = textureHelper.createTextureBuffer(width, height, timeStamp, transformMatrix);
            if (stopped.get()) {
                buffer.release();
                Log.d(TAG, "stopCapture is called, drop texture");
                return;
            }

            if (shouldDropFrame(timeStamp)) {
                buffer.release();
                droppedFrames++;
                if ((droppedFrames & 0xFF) == 0) {
                    Log.d(TAG, "texture frame drop frames=" + droppedFrames);
                }
                return;
            }

            // The clone is what goes on to TextureOutput; the wrapper made above is released right
            // after cloning.
            TextureBuffer cloneBuffer = textureHelper.cloneTextureBuffer(TextureBuffer.Type.OES,
                    oesTextureId, width, height, timeStamp, transformMatrix);
            buffer.release();
            frameCount++;
            // Logs only when the capture size changes between delivered texture frames.
            if (lastWidth != width || lastHeight != height) {
                Log.i(TAG, "onTextureFrameAvailable width:" + width + " height:" + height);
                lastWidth = width;
                lastHeight = height;
            }


            // firstTimestamp moves only when a TextureOutput takes the frame; otherwise the clone
            // is released here.
            if (cloneBuffer != null) {
                if (textureOutput != null) {
                    firstTimestamp = timeStamp;
                    textureOutput.processIncomingTexture(cloneBuffer);
                } else {
                    cloneBuffer.release();
                }
            }
        }
    }

    /**
     * Forwards texture frames on the texture helper's handler and keeps the latest one so it can
     * be repeated when the screen produces no new frames.
     */
    public class TextureOutput {
        public TextureBuffer lastBuffer;
        public Handler handler;
        public Runnable frameTask;
        /**
         * running gates all forwarding; frameEmitted records whether a new frame went out since
         * the last repeat tick; postedLastFrame only notices thread switches for logging.
         */
        public boolean running, frameEmitted, postedLastFrame;
        public long frameMaxInterval;

        public TextureOutput(Handler _handler) {
            // handler: the handler to receive texture frame available callback
            handler = _handler;
            lastBuffer = null;
            running = false;
            frameEmitted = false;
            postedLastFrame = true;
            frameMaxInterval = 0;
            // A minFps of 10 gives one repeat tick every 100 ms; 0 leaves the interval at 0 and no
            // repeat task is started.
            if (minFps > 0) {
                frameMaxInterval = 1000 / minFps;
            }
            Log.i(TAG, "ScreenCastOutput frameMaxInterval " + frameMaxInterval);
        }

        public final boolean hasFrameInterval() {
            return frameMaxInterval > 0;
        }

        public void start() {
            if (PatchProxy.applyVoid(null, this, TextureOutput.class, "4")) {
                return;
            }
            Log.i(TAG, "start");
            running = true;
            if (hasFrameInterval()) {
                // The task posts itself again every frameMaxInterval. It re-emits lastBuffer only
                // when handleBuffer sent nothing since the previous tick, then clears the flag.
                frameTask = new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        // Checked first so that a tick already queued when stop runs does not post
                        // itself again.
                        if (running == false) {
                            return;
                        }
                        handler.postDelayed(this, frameMaxInterval);
                        if ((lastBuffer != null) && (frameEmitted == false)) {
                            emitFrame();
                        }
                        frameEmitted = false;
                    }
                };
                handler.post(frameTask);
            }
            Log.i(TAG, "start done");
        }

        public void stop() {
            if (PatchProxy.applyVoid(null, this, TextureOutput.class, "1")) {
                return;
            }
            Log.i(TAG, "ScreenCastOutput exit");
            running = false;
            if (frameTask != null) {
                handler.removeCallbacks(frameTask);
                frameTask = null;
            }
            Log.i(TAG, "ScreenCastOutput exit done");
        }

        public void release() {
            if (PatchProxy.applyVoid(null, this, TextureOutput.class, "2")) {
                return;
            }
            Log.i(TAG, "ScreenCastOutput release");
            // lastBuffer is freed on the handler thread, where handleBuffer and the repeat task
            // also use it, so the release follows any frames already posted there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (lastBuffer != null) {
                        lastBuffer.release();
                        lastBuffer = null;
                    }
                    Log.i(TAG, "ScreenCastOutput release last texture done");
                }
            });
            Log.i(TAG, "ScreenCastOutput release done");
        }

        public final long computeEmitTimestamp(TextureBuffer buffer, long nowMs) {
            if (PatchProxy.isSupport(TextureOutput.class)) {
                Object o = PatchProxy.applyTwoRefs(buffer, Long.valueOf(nowMs), this, TextureOutput.class, "7");
                if (o != PatchProxyResult.class) {
                    return ((Number) o).longValue();
                }
            }
            // Example with a 100 ms interval and a buffer stamped 5000: at now 5300 the min gives
            // 5100 and the floor 5250, so 5250; at now 5080 the result is 5080. The result is
            // never later than now.
            long timestamp = buffer.getTimestamp();
            // Clamp the timestamp between nowMs - frameMaxInterval / 2 and min(timestamp + frameMaxInterval, nowMs)
            long future = timestamp + frameMaxInterval;
            long maxFuture = Math.min(future, /* now */ nowMs);
            long minPast = /* now */ nowMs - frameMaxInterval / 2;
            return Math.max(maxFuture, minPast);
        }

        public final void emitFrame() {
            if (PatchProxy.applyVoid(null, this, TextureOutput.class, "6")) {
                return;
            }
            long nowMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
            // A clone carries the new timestamp, so lastBuffer keeps its own timestamp for the
            // ordering check in handleBuffer.
            TextureBuffer tmp = lastBuffer.clone();
            tmp.updateTimestamp(computeEmitTimestamp(tmp, /* nowMs */ nowMs));
            tmp.retain();
            frameOutput.onTextureFrame(tmp, true);
        }

        public final void handleBuffer(TextureBuffer buffer) {
            if (PatchProxy.applyVoidOneRefs(buffer, this, TextureOutput.class, "5")) {
                return;
            }
            if (buffer == null) {
                return;
            }
            // Only frames whose timestamps rise strictly are accepted; equal or older ones are
            // released and logged. A retained clone replaces lastBuffer for repeats and is the
            // object sent to the sink.
            if (running && ((lastBuffer == null) || (buffer.getTimestamp() > lastBuffer.getTimestamp()))) {
                if (lastBuffer != null) {
                    lastBuffer.release();
                }
                lastBuffer = buffer.clone();
                lastBuffer.retain();
                frameOutput.onTextureFrame(lastBuffer, true);
                frameEmitted = true;
            } else {
                if (! running) {
                    Log.w(TAG, "incoming texture " + buffer.getTimestamp() + " but not running ignore");
                } else {
                    Log.w(TAG, "timestamp rewind " + "from " + lastBuffer.getTimestamp() + " to "
                            + buffer.getTimestamp() + " ignore");
                }
                buffer.release();
            }
        }

        public void processIncomingTexture(TextureBuffer buffer) {
            if (PatchProxy.applyVoidOneRefs(buffer, this, TextureOutput.class, "3")) {
                return;
            }
            if (! running) {
                Log.w(TAG, "ScreenCastOutput incoming texture " + buffer.getTimestamp() + " but not running ignore");
                buffer.release();
                return;
            }
            if (handler != null) {
                // Calls from a thread other than the handler's are posted to it, so handleBuffer
                // and lastBuffer are only ever used on the handler thread.
                boolean needPost = (handler.getLooper().getThread() != Thread.currentThread());
                if (postedLastFrame != needPost) {
                    // thread switched
                    Log.i(TAG, "ScreenCastOutput processIncomingTexture needPost: " + needPost);
                    postedLastFrame = needPost;
                }
                if (needPost) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            handleBuffer(buffer);
                        }
                    });
                } else {
                    handleBuffer(buffer);
                }
            }
        }
    }
    private static final String TAG = "ScreenCastVideoCapture";
}
