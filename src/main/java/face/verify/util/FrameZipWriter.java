/*
 * Turns a list of NV21 camera frames into JPEG entries of a zip file. writeFramesZip opens the
 * file and, for each non-null frame, calls yuvToBitmap, which compresses the NV21 bytes to JPEG,
 * decodes them back at a reduced sample size and rotates the result. writeBitmapEntry then
 * re-encodes that bitmap through FrameStore.bitmapToBytes into one entry and recycles it. A frame
 * that fails to convert is skipped, and the archive goes on with the next one.
 */
package face.verify.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.veldavan.face.log.RecordService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 保存照片
 */
public class FrameZipWriter {

    /**
     * nv21转Bitmap
     */
    public static Bitmap yuvToBitmap(ByteBuffer yuvImg, int w, int h, int rotation) {
        if (yuvImg == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // array() needs an array-backed buffer and returns the whole backing array; a direct
            // buffer throws here, and the catch below turns that into null.
            byte[] bits = yuvImg.array();
            YuvImage image = new YuvImage(bits, ImageFormat.NV21, w, h, null);
            Rect rect = new Rect(0, 0, w, h);
            image.compressToJpeg(rect, 60, baos);

            // get bitmap data
            byte[] compressedData = baos.toByteArray();

            // sampling
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
            // returns no pixels.
            opt.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length, opt);
            // Asks for half the encoded size, e.g. 640x480 asks for 320x240; the sample size for
            // that is chosen by MediaSourceManager.
            int reqW = opt.outWidth / 2;
            int reqH = opt.outHeight / 2;
            opt.inSampleSize = MediaSourceManager.calculateInSampleSize(opt, reqW, reqH);

            // decode
            opt.inJustDecodeBounds = false;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            bitmap = BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length, opt);
            if (bitmap == null) {
                return null;
            }

            // rotate matrix
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            Bitmap bmpRotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // createBitmap can hand back the source itself, for instance when rotation is 0, so
            // the source is recycled only when a new bitmap was made.
            if (bitmap != bmpRotate && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            return bmpRotate;
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        } finally {
            FrameStore.closeQuietly(baos);
        }

        return null;
    }
    /**
     * 把Bitmap写入Zip条目
     */
    public static void writeBitmapEntry(String entryName, Bitmap bitmap, ZipOutputStream stream) throws IOException {
        // format bitmap data
        byte[] jpegRawData = FrameStore.bitmapToBytes(bitmap);
        // A null or empty encoding writes no entry, but the bitmap is still recycled below.
        if (jpegRawData != null && jpegRawData.length > 0) {
            stream.putNextEntry(new ZipEntry(entryName));
            stream.write(jpegRawData, 0, jpegRawData.length);
            stream.flush();
            stream.closeEntry();
        }

        // The bitmap is recycled on every path, so callers must not use it after this call.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Throwable t) {
            }
        }
    }
    /**
     * 写入Zip文件
     */
    public static void writeFramesZip(ArrayList<ByteBuffer> frames, File file, int previewWidth, int previewHeight, int rotate) throws IOException {
        // FileOutputStream replaces any existing file at this path.
        ZipOutputStream stream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        try {
        for (int i = 0; i < frames.size(); i++) {
            // Names follow the list index, so skipped frames leave gaps, e.g. frame_0.jpeg then
            // frame_2.jpeg.
            String entryName = "frame_" + i + ".jpeg";
            ByteBuffer data = frames.get(i);
            if (data != null) {
                Bitmap bitmap = yuvToBitmap(data, previewWidth, previewHeight, rotate);
                if (bitmap != null && !bitmap.isRecycled()) {
                    writeBitmapEntry(entryName, bitmap, stream);
                }
            }
        }
        } finally {
            // Closing in finally writes the zip directory and releases the file even when an entry
            // write throws.
            stream.close();
        }
    }
}
