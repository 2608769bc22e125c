/*
 * Renders text as a QR code bitmap. encodeSync gets a module image from a fresh QrDetector and
 * retries once in auto-encode mode if that fails. composeQrCode then colours the image and scales
 * it up to the requested size. It can also centre a logo on it and place it on a padded
 * background. Each step replaces the working bitmap only when it produced a new one, and recycles
 * the one replaced.
 */
package app.qrcode2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.kbar.qrdetection.JniQrCodeDetection;
import com.kwai.sdk.kbar.qrdetection.kbarImage;
import com.velbeno.utility.Log;

public class QrEncoder {

    public static final String TAG = "[kbar-QRCodeEncoder]";

    public static Bitmap encodeSync(String msg, int qrcodeSize, Bitmap logo, Bitmap bgBitmap, float logoScale, JniQrCodeDetection.QRCodeEncodeSetting setting) {
        if (PatchProxy.isSupport(QrEncoder.class)) {
            Object o = PatchProxy.apply(new Object[]{msg, Integer.valueOf(qrcodeSize), logo, bgBitmap, Float.valueOf(logoScale), setting}, null, QrEncoder.class, "11");
            if (o != PatchProxyResult.class) {
                return (Bitmap) o;
            }
        }
        try {
            // Empty or null text ends the call before any detector is created.
            if (TextUtils.isEmpty(msg)) {
                Log.d(TAG, "encode failed content is null or empty");
                return null;
            }
            Log.d(TAG, "start syncEncodeQRCode: " + msg + " qrCodeSize: " + qrcodeSize);
            QrDetector detector = new QrDetector();

            detector.initWithModel("");
            if (detector.isReady()) {
                kbarImage qrcodeImage = detector.encodeImage(msg, setting);
                // The retry sets isAutoEncode on the caller's own setting object, so the caller
                // sees it set afterwards. A setting already in auto mode gets no retry.
                if (qrcodeImage == null && !setting.isAutoEncode) {
                    Log.d(TAG, "encode failed try to re-encode in auto mode");
                    setting.isAutoEncode = true;
                    qrcodeImage = detector.encodeImage(msg, setting);
                }
                // Released before composing; the colours come from the setting, not the detector.
                detector.release();
                return composeQrCode(qrcodeImage, qrcodeSize, setting.foregroundColor, setting.backgroundColor, logo, bgBitmap, logoScale);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "syncEncodeQRCode failed: " + e.getMessage());
            return null;
        }
    }

    public static Bitmap composeQrCode(kbarImage img, int qrcodeSize, int fgColor, int bgColor, Bitmap logo, Bitmap bgBitmap, float logoScale) {
        if (PatchProxy.isSupport(QrEncoder.class)) {
            Object o = PatchProxy.apply(new Object[]{img, Integer.valueOf(qrcodeSize), Integer.valueOf(fgColor), Integer.valueOf(bgColor), logo, bgBitmap, Float.valueOf(logoScale)}, null, QrEncoder.class, "12");
            if (o != PatchProxyResult.class) {
                return (Bitmap) o;
            }
        }
        Bitmap resultImage = null;
        if (img == null) {
            Log.d(TAG, "composeQRcodeBitmap img is null");
            return null;
        }
        Log.d(TAG, "encode qrcode img width & height: " + img.width + "x" + img.height);
        // Each byte of img.data is one pixel in row-major order: 0 becomes fgColor and any other
        // value becomes bgColor.
        int[] colors = new int[(img.width * img.height)];
        for (int i = 0; i < img.height; i++) {
            for (int j = 0; j < img.width; j++) {
                if (img.data[(img.width * i) + j] == 0) {
                    colors[(img.width * i) + j] = fgColor;
                } else {
                    colors[(img.width * i) + j] = bgColor;
                }
            }
        }
        Bitmap bmpImage = Bitmap.createBitmap(img.width, img.height, Bitmap.Config.ARGB_8888);
        if (bmpImage == null) {
            return null;
        }
        bmpImage.setPixels(colors, 0, img.width, 0, 0, img.width, img.height);
        // Only upscales; when qrcodeSize is at most the native width, the native size is kept. A
        // 50x50 image with qrcodeSize 500 is scaled 10x per axis with filtering.
        if (qrcodeSize > img.width) {
            Matrix m = new Matrix();
            m.postScale(((float) qrcodeSize) * 1.0f / ((float) img.width), ((float) qrcodeSize) * 1.0f / ((float) img.height));
            resultImage = Bitmap.createBitmap(bmpImage, 0, 0, bmpImage.getWidth(), bmpImage.getHeight(), m, true);
            if (resultImage == null) {
                return bmpImage;
            }
            if (!bmpImage.isRecycled()) {
                bmpImage.recycle();
            }
            bmpImage = resultImage;
        }
        // If the overlay fails, the current bitmap is returned at once, so the background step is
        // skipped as well.
        if (logo != null) {
            resultImage = overlayBitmap(bmpImage, logo);
            if (resultImage == null || resultImage == bmpImage) {
                return bmpImage;
            }
            if (!bmpImage.isRecycled()) {
                bmpImage.recycle();
            }
            bmpImage = resultImage;
        }
        // A missing background, a failed padding or an unchanged result keeps the current bitmap.
        if (!(bgBitmap == null || (resultImage = scaleAndPad(bmpImage, bgBitmap, logoScale)) == null || resultImage == bmpImage)) {
            if (!bmpImage.isRecycled()) {
                bmpImage.recycle();
            }
            bmpImage = resultImage;
        }
        return bmpImage;
    }

    public static Bitmap scaleAndPad(Bitmap qrBitmap, Bitmap logo, float logoScale) {
        if (PatchProxy.isSupport(QrEncoder.class)) {
            Object o = PatchProxy.applyThreeRefs(qrBitmap, logo, Float.valueOf(logoScale), null, QrEncoder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Bitmap) o;
            }
        }
        if (qrBitmap == null || logo == null) {
            return qrBitmap;
        }
        // Only values from 0.5 up to but not including 1.0 are accepted; any other value returns
        // the QR bitmap unchanged.
        if (logoScale >= 1.0f || logoScale < 0.5f) {
            Log.d(TAG, "ratio should between (0.5 - 1.0) current: " + logoScale);
            return qrBitmap;
        }
        int width1 = qrBitmap.getWidth();
        int height1 = qrBitmap.getHeight();
        int width2 = logo.getWidth();
        int height2 = logo.getHeight();
        // The canvas side is the QR side divided by logoScale, plus one, rounded down to even. For
        // example, 500 at 0.8 gives 625 + 1 = 626.
        int newWidth1 = ((int) (((float) width1) / logoScale)) + 1;
        newWidth1 = (newWidth1 >> 1) << 1;
        int newHeight1 = ((int) (((float) height1) / logoScale)) + 1;
        newHeight1 = (newHeight1 >> 1) << 1;
        int newWidth2 = newWidth1 - width2;
        int newHeight2 = newHeight1 - height2;
        // One factor from the widths alone, applied to both axes, stretches the second bitmap to
        // the canvas width and keeps its aspect ratio. A 300-wide bitmap on a 626 canvas scales by
        // about 2.087.
        float scale = (((float) newWidth1) * 1.0f) / ((float) width2);
        Bitmap bmpImage = Bitmap.createBitmap(newWidth1, newHeight1, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmpImage);
            // Scaling about the canvas centre while drawing the bitmap centred keeps it centred
            // after scaling.
            canvas.scale(scale, scale, (float) (newWidth1 >> 1), (float) (newHeight1 >> 1));
            canvas.drawBitmap(logo, (float) (newWidth2 >> 1), (float) (newHeight2 >> 1), null);
            // The inverse factor about the same centre restores unit scale, so the QR bitmap is
            // drawn at its own size and centred. In the example that leaves (626-500)/2 = 63
            // pixels of border.
            scale = 1.0f / scale;
            canvas.scale(scale, scale, (float) (newWidth1 >> 1), (float) (newHeight1 >> 1));
            canvas.drawBitmap(qrBitmap, (float) ((newWidth1 - width1) >> 1), (float) ((newHeight1 - height1) >> 1), null);
        } catch (Exception e) {
            // A null result makes composeQrCode keep its current bitmap.
            bmpImage = null;
        }
        return bmpImage;
    }

    public static Bitmap overlayBitmap(Bitmap qrBitmap, Bitmap logo) {
        Object o = PatchProxy.applyTwoRefs(qrBitmap, logo, null, QrEncoder.class, "13");
        if (o != PatchProxyResult.class) {
            return (Bitmap) o;
        }
        if (qrBitmap == null || logo == null) {
            return qrBitmap;
        }
        int width1 = qrBitmap.getWidth();
        int height1 = qrBitmap.getHeight();
        int width2 = logo.getWidth();
        int height2 = logo.getHeight();
        // The factor makes the logo one fifth of the QR width. A 500-wide QR and a 200-wide logo
        // give 0.5, so the logo spans 100 pixels.
        float scale = (((1.0f * ((float) width1)) / 5.0f) / ((float) width2));
        int newWidth2 = width1 - width2;
        int newHeight2 = height1 - height2;
        Bitmap bmpImage = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmpImage);
            canvas.drawBitmap(qrBitmap, (float) 0, (float) 0, null);
            // Scaling about the centre keeps the logo centred. In the example it is drawn at 150,
            // which maps to 250 + (150 - 250) * 0.5 = 200, so it spans 200 to 300.
            canvas.scale(scale, scale, (float) (width1 / 2), (float) (height1 / 2));
            canvas.drawBitmap(logo, (float) (newWidth2 / 2), (float) (newHeight2 / 2), null);
            return bmpImage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a fresh setting with only the margin set and encodes it with no logo or background.
     * The logoScale of 0 is never used, because padding runs only with a background.
     */
    public static Bitmap encodeWithMargin(String msg, int qrcodeSize, int margin) {
        if (PatchProxy.isSupport(QrEncoder.class)) {
            Object o = PatchProxy.applyThreeRefs(msg, Integer.valueOf(qrcodeSize), Integer.valueOf(margin), null, QrEncoder.class, "2");
            if (o != PatchProxyResult.class) {
                return (Bitmap) o;
            }
        }
        JniQrCodeDetection.QRCodeEncodeSetting setting = new JniQrCodeDetection.QRCodeEncodeSetting();
        setting.marginPixel = margin;
        return encodeSync(msg, qrcodeSize, null, null, 0.0f, setting);
    }
}
