/*
 * Wraps one native QR detection object and a per-instance background executor. Callers configure
 * it with initWithModel or initWithConfig and check isReady. They then build an NV21 buffer, may
 * locate a rectangle with detectRect, and decode with decodeText or decodeAsync. release shuts the
 * executor down, so it ends the instance's use. Most methods first offer the call to PatchProxy
 * and return that value unless it is the PatchProxyResult.class sentinel.
 */
package app.qrcode2;

import android.graphics.Bitmap;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.kbar.qrdetection.DecodeRet;
import com.kwai.sdk.kbar.qrdetection.JniQrCodeDetection;
import com.kwai.sdk.kbar.qrdetection.KBarConfig;
import com.kwai.sdk.kbar.qrdetection.kbarImage;
import com.velbeno.utility.Log;

import concurrent.CancellableExecutor;

import threads.BackgroundExecutor;

import io.reactivex.annotations.Nullable;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class QrDetector {

    public final String tag = "[kbar-DeepBar]";

    public JniQrCodeDetection detection;
    /**
     * Used by decodeAsync for listener tasks; release drains and shuts it down.
     */
    public final ExecutorService executor;

    /**
     * While null, decodeAsync submits no background task.
     */
    public DetectListener listener = null;
    /**
     * Passed unchanged into each background task from decodeAsync.
     */
    public boolean enabled = true;
    /**
     * Rectangle from the latest detectRect; the next decodeAsync passes it to its task and resets
     * it to null.
     */
    public int[] pendingRect = null;

    /**
     * Callback handed to each background task that decodeAsync submits.
     */
    public interface DetectListener {
        void onDetected(com.kwai.sdk.kbar.qrdetection.a_2 ret);
    }

    public QrDetector() {
        executor = BackgroundExecutor.newExecutor("KBarUploadThread");
        pendingResults = new LinkedList<>();
        detection = new JniQrCodeDetection();
    }

    public boolean initWithModel(String deepBarModelPath) {
        Object o = PatchProxy.applyOneRefs(deepBarModelPath, this, QrDetector.class, "1");
        if (o != PatchProxyResult.class) {
            return ((Boolean) o).booleanValue();
        }

        KBarConfig.Builder builder = new KBarConfig.Builder();
        // Without a path the builder is left with its own settings.
        if (deepBarModelPath != null) {
            builder.setModelPath(deepBarModelPath);
        }

        return initWithConfig(builder.build());
    }

    public boolean initWithConfig(KBarConfig config) {
        Object o = PatchProxy.applyOneRefs(config, this, QrDetector.class, "2");
        if (o != PatchProxyResult.class) {
            return ((Boolean) o).booleanValue();
        }
        return detection.k(config);
    }

    public boolean isReady() {
        Object o = PatchProxy.apply(null, this, QrDetector.class, "4");
        if (o != PatchProxyResult.class) {
            return ((Boolean) o).booleanValue();
        }
        return detection.i();
    }

    public boolean isRectSupported() {
        Object o = PatchProxy.apply(null, this, QrDetector.class, "5");
        if (o != PatchProxyResult.class) {
            return ((Boolean) o).booleanValue();
        }
        return detection.j();
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, QrDetector.class, "6")) {
            return;
        }
        detection.c();

        // Queued tasks are discarded before shutdown, so only a task already running can still
        // finish. A ThreadPoolExecutor has its queue cleared directly; a CancellableExecutor
        // cancels through its own call.
        if (executor instanceof ThreadPoolExecutor) {
            Log.d(tag, "use ThreadPoolExecutor");
            ((ThreadPoolExecutor) executor).getQueue().clear();
        } else if (executor instanceof CancellableExecutor) {
            ((CancellableExecutor) executor).cancelAll();
        }
        // After shutdown the executor accepts no new tasks, so decodeAsync with a listener must
        // not follow release.
        executor.shutdown();
    }

    public byte[] bitmapToNv21(int width, int height, Bitmap bitmap) {
        if (PatchProxy.isSupport(QrDetector.class)) {
            Object o = PatchProxy.applyThreeRefs(width, height, bitmap, this, QrDetector.class, "7");
            if (o != PatchProxyResult.class) {
                return (byte[]) o;
            }
        }
        long start = System.currentTimeMillis();

        // getPixels reads rows with stride width, so the bitmap must be at least width by height.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // NV21 size is a full-resolution Y plane plus interleaved V and U samples at half
        // resolution on each axis, rounded up. For example, 1440x1080 gives 1,555,200 + 2*540*720
        // = 2,332,800 bytes.
        byte[] data = new byte[width * height + 2 * ((height + 1) >> 1) * ((width + 1) >> 1)];
        detection.a(data, pixels, width, height);

        Log.d(tag, "libYuv getNV21 cost: " + (System.currentTimeMillis() - start));

        return data;
    }

    public int[] detectRect(byte[] image, int width, int height, int row, byte type, byte layerId, byte cornerPoint, double zoom, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(QrDetector.class)) {
            Object o = PatchProxy.apply(new Object[]{image, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(row), Byte.valueOf(type), Byte.valueOf(layerId), Byte.valueOf(cornerPoint), Double.valueOf(zoom), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, QrDetector.class, "8");
            if (o != PatchProxyResult.class) {
                return (int[]) o;
            }
        }
        // ignore other param
        int[] ret = detection.b(image, width, height, 1, (byte) 1, (byte) 0, (byte) 0, zoom, left, top, right, bottom);
        // Kept so the next decodeAsync can hand the rectangle to its background task.
        pendingRect = ret;

        return ret;
    }

    public String decodeText(byte[] image, int width, int height, int row, byte type, byte layerId, byte cornerPoint, double zoom, int left, int top, int right, int bottom, int deepBarType) {
        if (PatchProxy.isSupport(QrDetector.class)) {
            Object o = PatchProxy.apply(new Object[]{image, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(row), Byte.valueOf(type), Byte.valueOf(layerId), Byte.valueOf(cornerPoint), Double.valueOf(zoom), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(deepBarType)}, this, QrDetector.class, "9");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
        }
        // As in detectRect, row, type, layerId and cornerPoint are replaced by 1, 1, 0 and 0,
        // while zoom, the rectangle bounds and deepBarType pass through.
        return detection.d(image, width, height, 1, (byte) 1, (byte) 0, (byte) 0, zoom, left, top, right, bottom, deepBarType);
    }

    /**
     * Shared list passed into every background task and used as the result of the Future from
     * submit; this class only passes it on.
     */
    public LinkedList<com.kwai.sdk.kbar.qrdetection.a_2> pendingResults;
    public void setListener(DetectListener observer) {
        listener = observer;
    }

    @Nullable
    public DecodeRet[] decodeAsync(byte[] image, int width, int height, int row, byte type, byte layerId, byte cornerPoint, double zoom, int left, int top, int right, int bottom, int deepBarType) {
        if (PatchProxy.isSupport(QrDetector.class)) {
            Object o = PatchProxy.apply(new Object[]{image, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(row), Byte.valueOf(type), Byte.valueOf(layerId), Byte.valueOf(cornerPoint), Double.valueOf(zoom), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(deepBarType)}, this, QrDetector.class, "10");
            if (o != PatchProxyResult.class) {
                return (DecodeRet[]) o;
            }
        }
        // The raw results are returned synchronously whether or not a listener is set.
        DecodeRet[] rawRet = detection.e(image, width, height, 1, (byte) 1, (byte) 0, (byte) 0, zoom, left, top, right, bottom, deepBarType);

        // hand the results to the listener on the background executor
        if(this.listener != null) {
            // The task gets the frame, its size, the pending rectangle, the enabled flag, the
            // listener and the shared list.
            executor.submit(new com.kwai.sdk.kbar.qrdetection.b_2(rawRet, image, width, height, pendingRect, enabled, listener, pendingResults), pendingResults);
        }

        // Cleared even without a listener, so a rectangle applies to at most one decodeAsync call.
        pendingRect = null;

        return rawRet;
    }

    public kbarImage encodeImage(String text, JniQrCodeDetection.QRCodeEncodeSetting setting) {
        Object o = PatchProxy.applyTwoRefs(text, setting, this, QrDetector.class, "13");
        if (o != PatchProxyResult.class) {
            return (kbarImage) o;
        }
        return detection.f(text, setting);
    }
}
