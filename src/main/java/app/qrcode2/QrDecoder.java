/*
 * Decodes a QR code in an image file or bitmap into text. A file is loaded into a bitmap.
 * syncDecode then normalises its size, converts it to NV21 and decodes it with a fresh QrDetector,
 * narrowing the decode to a detected rectangle when the mode allows. Each method first offers the
 * call to PatchProxy and returns that value unless it is the PatchProxyResult.class sentinel.
 */
package app.qrcode2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;

public class QrDecoder {
    /**
     * Modes for syncDecode. WITHOUT_MODEL sets no model path and skips rectangle detection.
     * RECT_REQUIRED returns null when no rectangle is found. DEFAULT and RECT_OPTIONAL fall back
     * to the whole frame.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_WITHOUT_MODEL = 1;
    public static final int TYPE_RECT_REQUIRED = 2;
    public static final int TYPE_RECT_OPTIONAL = 3;
    public static String lastMessage;
    public static final String TAG = "[kbar-QRCodeDecoder]";

    public static String decodeFile(String filePath) {
        Object o = PatchProxy.applyOneRefs(filePath, null, QrDecoder.class, "1");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // When the file cannot be read, the bitmap is null; syncDecode's getWidth call then
        // throws, and its exception handler turns that into a null result.
        return decodeBitmap(loadBitmap(filePath));
    }

    public static Bitmap loadBitmap(String filePath) {
        Object o = PatchProxy.applyOneRefs(filePath, null, QrDecoder.class, "9");
        if (o != PatchProxyResult.class) {
            return (Bitmap) o;
        }
        try {
            return BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        } catch (Exception e) {
            return null;
        }
    }

    public static String decodeBitmap(Bitmap bitmap) {
        Object o = PatchProxy.applyOneRefs(bitmap, null, QrDecoder.class, "3");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Uses no model file and the rect-optional mode, so a failed rectangle search still
        // decodes the full image.
        return syncDecode(bitmap, null, TYPE_RECT_OPTIONAL);
    }

    public static String syncDecode(Bitmap bitmap, String file, int decodeType) {
        if (PatchProxy.isSupport(QrDecoder.class)) {
            Object o = PatchProxy.applyThreeRefs(bitmap, file, Integer.valueOf(decodeType), null, QrDecoder.class, "7");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
        }
        Log.d(TAG, "begin syncDecodeQRCode");
        String result = null;
        Bitmap scaledBitmap = null;
        Bitmap scaledBitmap2 = null;
        try {
            long start = System.currentTimeMillis();
            Bitmap srcBitmap = bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // shrink large images so that the shorter side becomes 1080 pixels
            if (width > 1080 && height > 1080) {
                Matrix matrix = new Matrix();
                // Taking the larger factor keeps both sides at or above 1080. For 4000x3000 the
                // factors are 0.27 and 0.36; 0.36 gives 1440x1080.
                float factory = Math.max(1080.0f / ((float) width), 1080.0f / ((float) height));
                matrix.postScale(factory, factory);
                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                srcBitmap = scaledBitmap;
                // Dimensions are re-read because createBitmap rounds the scaled size.
                width = srcBitmap.getWidth();
                height = srcBitmap.getHeight();
            }
            // stretch to an even width and height
            if (width % 2 == 1 || height % 2 == 1) {
                // Each factor maps a side to the next even number, and an even side keeps factor
                // 1. For example, 1441 becomes 1442 with factor 1442/1441.
                float wScale = ((float) (((width + 1) >> 1) << 1)) / ((float) width);
                float hScale = ((float) (((height + 1) >> 1) << 1)) / ((float) height);
                Matrix matrix = new Matrix();
                matrix.postScale(wScale, hScale);
                scaledBitmap2 = Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
                srcBitmap = scaledBitmap2;
                width = srcBitmap.getWidth();
                height = srcBitmap.getHeight();
            }

            Log.d(TAG, "scale and padding process cost: " + (System.currentTimeMillis() - start));
            QrDetector detector = new QrDetector();
            // decodeBitmap also passes a null file, so both paths leave the model path unset
            // there.
            if (decodeType == TYPE_WITHOUT_MODEL) {
                detector.initWithModel(null);
            } else {
                detector.initWithModel(file);
            }
            // If the detector is not ready, result stays null.
            if (detector.isReady()) {
                byte[] nv21 = detector.bitmapToNv21(width, height, srcBitmap);
                int l = 0;
                int t = 0;
                // The defaults cover the whole frame. r and b take the third and fourth values of
                // the rectangle result, which the log below calls width and height.
                int r = width;
                int b = height;
                if (decodeType != 1 && detector.isRectSupported()) {
                    int[] ret = detector.detectRect(nv21, width, height, 1, (byte) 2, (byte) 0, (byte) 0, 0.0d, 0, 0, width, height);
                    // A rectangle counts only when its third and fourth values are both positive.
                    if (ret[2] > 0 && ret[3] > 0) {
                        l = ret[0];
                        t = ret[1];
                        r = ret[2];
                        b = ret[3];
                    } else if (decodeType == 2) {
                        // The detector is released before the early return so its native object
                        // and executor are not left open.
                        detector.release();
                        return null;
                    }
                }
                Log.d(TAG, "Decode Rect [w h]: " + width + " " + height + " rect [l t w h]: " + l + " " + t + " " + r + " " + b + " type: " + decodeType);
                // The decode mode is forwarded as the last argument.
                result = detector.decodeText(nv21, width, height, 1, (byte) 2, (byte) 0, (byte) 0, 0.0d, l, t, r, b, decodeType);
                detector.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "syncDecodeQRCode failed: " + e.getMessage());
        } finally {
            // Only the intermediate copies made above are recycled; the caller's bitmap stays
            // usable.
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            if (scaledBitmap2 != null && !scaledBitmap2.isRecycled()) {
                scaledBitmap2.recycle();
            }
        }
        Log.d(TAG, "syncDecodeQRCode result: " + result);
        return result;
    }
}
