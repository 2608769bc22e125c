/*
 * Converts camera VideoFrames into other frame formats and Android Bitmaps, and maps SDK error
 * codes to text. Most methods are thin calls into native code, which the static block loads on
 * first use of the class. decodeYuvToBitmap does its work in Java: it turns a YUV frame into a
 * JPEG with YuvImage, decodes that to a Bitmap, and can then crop, rotate and mirror it from the
 * frame's transform. Every public method first lets PatchProxy return a replacement result.
 */
package com.kwai.camerasdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import loader.NativeLibraryLoader;

public class DaenerysUtils {
    static {
        // Static initialization runs before any native method here can be called, so the library
        // is already loaded when they run.
        NativeLibraryLoader.ensureLoaded();
    }

    public static native VideoFrame nativeApplyTransformation(VideoFrame videoFrame);

    public static native VideoFrame nativeConvertNativeToNV21(VideoFrame videoFrame);

    public static native VideoFrame nativeConvertToFormat(VideoFrame videoFrame, int format);

    public static native boolean nativeEncodePCM(String inputPath, int sampleRate, int channelCount, int bytesPerSample, String outputPath, int bitrateKbps, int profile);

    public static native String nativeGetErrorMessage(int errorCode);

    public static native boolean nativeRemuxVideoAndAudio(String videoPath, String audioPath, String outputPath);

    public static native boolean nativeRemuxVideoAndPCM(String videoPath, String pcmPath, String outputPath);

    public static VideoFrame applyTransformation(VideoFrame videoFrame) {
        // As in every method here, a PatchProxy result other than the PatchProxyResult.class
        // marker is returned in place of the body.
        Object applyOneRefs = PatchProxy.applyOneRefs(videoFrame, null, DaenerysUtils.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (VideoFrame) applyOneRefs;
        }
        return nativeApplyTransformation(videoFrame);
    }

    public static VideoFrame convertNativeToNV21(VideoFrame videoFrame) {
        Object applyOneRefs = PatchProxy.applyOneRefs(videoFrame, null, DaenerysUtils.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (VideoFrame) applyOneRefs;
        }
        // A frame whose type is not 5 yields null without reaching native code.
        if (videoFrame.type != 5) {
            return null;
        }
        return nativeConvertNativeToNV21(videoFrame);
    }

    public static Bitmap toBitmap(VideoFrame videoFrame) {
        Object applyOneRefs = PatchProxy.applyOneRefs(videoFrame, null, DaenerysUtils.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Bitmap) applyOneRefs;
        }
        // Type 1 frames are first converted through format 3, and all other frames are copied as
        // they are. The buffer must therefore already hold width × height × 4 bytes for ARGB_8888,
        // or copyPixelsFromBuffer throws.
        if (videoFrame.type == 1) {
            videoFrame = convertToFormat3(videoFrame);
        }
        Bitmap createBitmap = Bitmap.createBitmap(videoFrame.width, videoFrame.height, Bitmap.Config.ARGB_8888);
        createBitmap.copyPixelsFromBuffer(videoFrame.data.byteBuffer);
        return createBitmap;
    }

    public static VideoFrame convertToDefaultFormat(VideoFrame videoFrame) {
        Object applyOneRefs = PatchProxy.applyOneRefs(videoFrame, null, DaenerysUtils.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (VideoFrame) applyOneRefs;
        }
        return nativeConvertToFormat(videoFrame, 0);
    }

    public static VideoFrame convertToFormat3(VideoFrame videoFrame) {
        Object applyOneRefs = PatchProxy.applyOneRefs(videoFrame, null, DaenerysUtils.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (VideoFrame) applyOneRefs;
        }
        return nativeConvertToFormat(videoFrame, 3);
    }

    public static Bitmap decodeYuvToBitmap(VideoFrame videoFrame, boolean applyTransform, boolean mirrorFrontCamera) {
        if (PatchProxy.isSupport(DaenerysUtils.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(videoFrame, applyTransform, mirrorFrontCamera, null, DaenerysUtils.class, "13");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (Bitmap) applyThreeRefs;
            }
        }
        int imageFormat;
        // Null or non-YUV frames, and YUV formats other than 0 and 2, return null; both accepted
        // formats reach YuvImage with the same image format.
        if (videoFrame != null && videoFrame.isYuv()) {
            int yuvFormat = videoFrame.yuv_format;
            if (yuvFormat == 2) {
                imageFormat = 17;
            } else {
                if (yuvFormat != 0) {
                    return null;
                }
                imageFormat = 17;
            }
            int width = videoFrame.width;
            int height = videoFrame.height;
            byte[] yuv = videoFrame.data.getByteArray();
            if (yuvFormat == 0) {
                // Format 0 is I420 (Y, then U and V planes), which YuvImage cannot take; it is
                // repacked as NV21 (Y, then V and U interleaved).
                byte[] nv21 = yuv.clone();
                int ySize = width * height;
                int quarter = ySize / 4;
                // For a 4×2 frame, ySize is 8 and quarter is 2. The loop sets nv21[8] = yuv[10]
                // and nv21[9] = yuv[8], then nv21[10] = yuv[11] and nv21[11] = yuv[9], placing V
                // before U in each pair.
                for (int i = 0; i < quarter; i++) {
                    nv21[ySize + 2 * i] = yuv[ySize + quarter + i];
                    nv21[ySize + 2 * i + 1] = yuv[ySize + i];
                }
                yuv = nv21;
            }
            YuvImage yuvImage = new YuvImage(yuv, imageFormat, width, height, null);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The quality-100 JPEG is only an intermediate step, because BitmapFactory can decode
            // it back into a Bitmap.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            if (byteArray != null && byteArray.length >= 1) {
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                if (decodeByteArray == null) {
                    return null;
                }
                if (applyTransform) {
                    float rotation = videoFrame.attributes.getTransform().getRotation();
                    boolean fromFrontCamera = videoFrame.attributes.getFromFrontCamera();
                    boolean mirror = videoFrame.attributes.getTransform().getMirror();
                    // Crop fractions scale by the frame size: 0.25 of a 720-pixel width gives x =
                    // 180. A width or height fraction that yields 0 or less falls back to the full
                    // frame dimension.
                    int cropXFrac = (int) (videoFrame.attributes.getTransform().getCropXFrac() * width);
                    int cropYFrac = (int) (videoFrame.attributes.getTransform().getCropYFrac() * height);
                    int cropWidthFrac = (int) (videoFrame.attributes.getTransform().getCropWidthFrac() * width);
                    int cropHeightFrac = (int) (videoFrame.attributes.getTransform().getCropHeightFrac() * height);
                    if (cropWidthFrac <= 0) {
                        cropWidthFrac = width;
                    }
                    if (cropHeightFrac <= 0) {
                        cropHeightFrac = height;
                    }
                    Matrix matrix = new Matrix();
                    // Rotation is applied before the flip, so the mirror is horizontal in the
                    // rotated image.
                    matrix.postRotate(rotation);
                    // The flip happens when exactly one request holds: either a front-camera frame
                    // with mirrorFrontCamera set, or the transform's own mirror flag. When both
                    // hold, they cancel out.
                    if ((fromFrontCamera && mirrorFrontCamera) ^ mirror) {
                        matrix.postScale(-1.0f, 1.0f);
                    }
                    Bitmap createBitmap = Bitmap.createBitmap(decodeByteArray, cropXFrac, cropYFrac, cropWidthFrac, cropHeightFrac, matrix, true);
                    // Bitmap.createBitmap may hand back the source itself when nothing changes, so
                    // the source is recycled only when a new bitmap was made.
                    if (!decodeByteArray.equals(createBitmap)) {
                        decodeByteArray.recycle();
                    }
                    return createBitmap;
                }
                return decodeByteArray;
            }
            return null;
        }
        return null;
    }

    public static String getErrorMessage(int errorCode) {
        if (PatchProxy.isSupport(DaenerysUtils.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(errorCode, null, DaenerysUtils.class, "7");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        ErrorCode.Result fromCode = ErrorCode.Result.fromCode(errorCode);
        // Codes found in the Java ErrorCode.Result table return its name; kNone sends the code to
        // native code for the message.
        if (fromCode != ErrorCode.Result.kNone) {
            return fromCode.getName();
        }
        return nativeGetErrorMessage(errorCode);
    }

    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String path, int quality) {
        if (PatchProxy.isSupport(DaenerysUtils.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(bitmap, path, quality, null, DaenerysUtils.class, "11");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (Boolean) applyThreeRefs;
            }
        }
        // A null bitmap returns false before any file is opened.
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        try {
            // True means the file opened and compress returned without an IOException; the stream
            // is closed in finally on both paths.
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
