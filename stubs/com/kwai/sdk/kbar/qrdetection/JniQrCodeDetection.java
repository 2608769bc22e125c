// Stand-in for the native (JNI) QR engine: detects, decodes and encodes QR codes with ZXing.
package com.kwai.sdk.kbar.qrdetection;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class JniQrCodeDetection {

    /** Encode options; errorCorrectionLevel 0..3 means L, M, Q, H. */
    public static class QRCodeEncodeSetting {
        public boolean isAutoEncode;
        public int foregroundColor = 0xFF000000;
        public int backgroundColor = 0xFFFFFFFF;
        public int marginPixel = 0;
        public int errorCorrectionLevel = 1;
    }

    private KBarConfig config;
    private volatile boolean ready;

    /** Initialises the engine; the model path is optional. */
    public boolean k(KBarConfig config) {
        this.config = config;
        ready = true;
        return true;
    }

    /** Whether the engine is initialised. */
    public boolean i() {
        return ready;
    }

    /** Whether rect detection is supported. */
    public boolean j() {
        return ready;
    }

    /** Releases the engine. */
    public void c() {
        ready = false;
        config = null;
    }

    /** Converts ARGB pixels to NV21 (Y plane, then interleaved V/U at half resolution). */
    public void a(byte[] out, int[] argb, int width, int height) {
        int yIndex = 0;
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                out[yIndex++] = (byte) clamp(y);
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < out.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    out[uvIndex++] = (byte) clamp(v);
                    out[uvIndex++] = (byte) clamp(u);
                }
            }
        }
    }

    /** Finds the QR code in the region; returns {left, top, width, height}, zeros when none. */
    public int[] b(byte[] image, int width, int height, int row, byte type, byte layerId, byte cornerPoint,
            double zoom, int left, int top, int right, int bottom) {
        Result result = decode(image, width, height, left, top, right, bottom);
        if (result == null || result.getResultPoints() == null || result.getResultPoints().length == 0) {
            return new int[]{0, 0, 0, 0};
        }
        return boundsOf(result, left, top, width, height);
    }

    /** Decodes the QR code in the region (left, top, width, height); null when none. */
    public String d(byte[] image, int width, int height, int row, byte type, byte layerId, byte cornerPoint,
            double zoom, int left, int top, int right, int bottom, int deepBarType) {
        Result result = decode(image, width, height, left, top, right, bottom);
        return result == null ? null : result.getText();
    }

    /** Decodes the QR code in the region; null when none. */
    public DecodeRet[] e(byte[] image, int width, int height, int row, byte type, byte layerId, byte cornerPoint,
            double zoom, int left, int top, int right, int bottom, int deepBarType) {
        Result result = decode(image, width, height, left, top, right, bottom);
        if (result == null) {
            return null;
        }
        return new DecodeRet[]{new DecodeRet(result.getText(), boundsOf(result, left, top, width, height))};
    }

    /** Encodes text into a module image (0 = dark); null on failure. */
    public kbarImage f(String text, QRCodeEncodeSetting setting) {
        if (!ready || text == null || text.isEmpty()) {
            return null;
        }
        QRCodeEncodeSetting s = setting != null ? setting : new QRCodeEncodeSetting();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, Math.max(0, s.marginPixel));
        if (!s.isAutoEncode) {
            hints.put(EncodeHintType.ERROR_CORRECTION, levelOf(s.errorCorrectionLevel));
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            byte[] data = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    data[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 1);
                }
            }
            return new kbarImage(w, h, data);
        } catch (Exception ex) {
            return null;
        }
    }

    private Result decode(byte[] image, int width, int height, int left, int top, int w, int h) {
        if (!ready || image == null || width <= 0 || height <= 0) {
            return null;
        }
        int l = Math.max(0, left);
        int t = Math.max(0, top);
        int rw = w <= 0 ? width - l : Math.min(w, width - l);
        int rh = h <= 0 ? height - t : Math.min(h, height - t);
        if (rw <= 0 || rh <= 0) {
            return null;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image, width, height, l, t, rw, rh, false);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception ex) {
            return null;
        }
    }

    private static int[] boundsOf(Result result, int left, int top, int width, int height) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return new int[]{0, 0, 0, 0};
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            if (p == null) {
                continue;
            }
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        // Finder-pattern centres sit inside the code; pad by a tenth on each side.
        float padX = (maxX - minX) / 10f;
        float padY = (maxY - minY) / 10f;
        int l = Math.max(0, (int) (left + minX - padX));
        int t = Math.max(0, (int) (top + minY - padY));
        int r = Math.min(width, (int) Math.ceil(left + maxX + padX));
        int b = Math.min(height, (int) Math.ceil(top + maxY + padY));
        return new int[]{l, t, Math.max(0, r - l), Math.max(0, b - t)};
    }

    private static ErrorCorrectionLevel levelOf(int level) {
        switch (level) {
            case 0:
                return ErrorCorrectionLevel.L;
            case 2:
                return ErrorCorrectionLevel.Q;
            case 3:
                return ErrorCorrectionLevel.H;
            default:
                return ErrorCorrectionLevel.M;
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
