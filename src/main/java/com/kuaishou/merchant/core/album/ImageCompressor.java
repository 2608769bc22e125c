/*
 * Shrinks an image file on a background thread and reports progress to a listener.
 * compressToBounds and compressToSize each build a CompressTask and hand it to BackgroundExecutor.
 * The task posts onCompressStart to the UI thread and runs compressImage on the worker thread. It
 * then calls onBlockComplete on that same thread and posts either onCompressComplete or onError.
 * compressImage fits the image inside a maximum box while keeping its aspect ratio, subsamples and
 * scales it, and rotates it per EXIF. It then encodes JPEG at lower and lower quality until the
 * bytes fit maxSize, and writes the result to a file in the output directory. Every callback is
 * skipped when there is no listener or the activity is gone or finishing.
 */
package com.kuaishou.merchant.core.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;

import utils.IoUtils;
import utils.MainThreadExecutor;
import async.BackgroundExecutor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class ImageCompressor {

    /**
     * The JVM creates INSTANCE once, when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final ImageCompressor INSTANCE = new ImageCompressor();
        public static ImageCompressor getInstance() {
            return INSTANCE;
        }
    }

    public ImageCompressor() {
    }

    public static ImageCompressor getInstance() {
        Object r = PatchProxy.apply(null, null, ImageCompressor.class, "1");
        if (r != PatchProxyResult.class) {
            return (ImageCompressor) r;
        }

        return InstanceHolder.getInstance();
    }

    /**
     * 压缩限制宽高大小
     */
    public void compressToBounds(Activity activity, File compressDir, String path, int maxWidth, int maxHeight, int maxSize,
                                 OnCompressListener listener) {
        if (PatchProxy.isSupport(ImageCompressor.class) && PatchProxy.applyVoid(new Object[]{activity, compressDir,
                path, maxWidth, maxHeight, maxSize, listener}, this, ImageCompressor.class, "2")) {
            return;
        }
        // This constructor leaves index at its default of 0, so listeners receive 0.
        CompressTask task = new CompressTask(activity, compressDir, path, maxWidth, maxHeight, maxSize);
        task.setListener(listener);
        BackgroundExecutor.execute(task);
    }

    /**
     * 压缩限制宽高大小，带index，index 原样回传给监听器
     */
    public void compressToSize(Activity activity, File compressDir, String path, int maxWidth, int maxHeight, int maxSize,
                               int index, OnCompressListener listener) {
        if (PatchProxy.isSupport(ImageCompressor.class) && PatchProxy.applyVoid(new Object[]{activity, compressDir,
                path, maxWidth, maxHeight, maxSize, index, listener}, this, ImageCompressor.class, "3")) {
            return;
        }
        CompressTask task = new CompressTask(activity, compressDir, path, maxWidth, maxHeight, maxSize, index);
        task.setListener(listener);
        BackgroundExecutor.execute(task);
    }

    public static class CompressTask implements Runnable {
        /**
         * Held weakly so that a pending task does not keep the activity alive; callbacks check it
         * before running.
         */
        public final WeakReference<Activity> activityRef;
        /**
         * Holds the compressDir argument, the directory where the output file is written.
         */
        public final File sourceFile;
        public final String path;
        public int index;
        /**
         * 最终压缩后图片的边界，不是原始文件的边界
         */
        public final int maxWidth;
        public final int maxHeight;
        /**
         * A byte limit. A file already inside the bounds and below this size is returned
         * unchanged; otherwise JPEG quality is lowered while the output exceeds it.
         */
        public final int maxSize;
        public OnCompressListener listener;

        public CompressTask(Activity activity, File compressDir, String path, int maxWidth, int maxHeight, int maxSize) {
            this.sourceFile = compressDir;
            this.activityRef = new WeakReference<>(activity);
            this.path = path;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.maxSize = maxSize;
        }

        public CompressTask(Activity activity, File compressDir, String path, int maxWidth, int maxHeight, int maxSize, int index) {
            this(activity, compressDir, path, maxWidth, maxHeight, maxSize);
            this.index = index;
        }

        public final boolean isActivityDestroyed() {
            Object r = PatchProxy.apply(null, this, CompressTask.class, "1");
            if (r != PatchProxyResult.class) {
                return (Boolean) r;
            }

            return activityRef.get() == null || activityRef.get().isFinishing();
        }

        public void setListener(OnCompressListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, CompressTask.class, "2")) {
                return;
            }
            // The start callback is only queued, so it may run after onBlockComplete, which is
            // called directly on the worker thread.
            MainThreadExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (listener != null && !isActivityDestroyed()) {
                        listener.onCompressStart();
                    }
                }
            });

            try {
                final String outPath = compressImage(sourceFile, path, maxWidth, maxHeight, maxSize);
                // Runs on the worker thread, before the completion callback is posted.
                if (listener != null && !isActivityDestroyed()) {
                    listener.onBlockComplete(outPath, index);
                }
                MainThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        if (listener != null && !isActivityDestroyed()) {
                            listener.onCompressComplete(outPath, index);
                        }
                    }
                });
            } catch (final Throwable e) {
                // Catching Throwable also turns errors such as running out of memory into an
                // onError callback.
                e.printStackTrace();
                MainThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        if (listener != null && !isActivityDestroyed()) {
                            listener.onError(e);
                        }
                    }
                });
            }
        }

        public static String compressImage(File compressDir, String path, int maxWidth, int maxHeight,
                                        int maxSize) throws Exception {
            if (PatchProxy.isSupport(CompressTask.class)) {
                Object r = PatchProxy.apply(new Object[]{compressDir, path, maxWidth, maxHeight, maxSize}, null,
                        CompressTask.class, "3");
                if (r != PatchProxyResult.class) {
                    return (String) r;
                }
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            float width = maxWidth;
            float height = maxHeight;
            float srcWidth = options.outWidth;
            float srcHeight = options.outHeight;
            float srcSizeRatio = srcWidth / srcHeight;
            float dstSizeRatio = width / height;

            // Example with a 1080x1920 box (ratio 0.5625). An 800x600 source fits: the path is
            // returned if the file is under maxSize; otherwise the size is kept and the image is
            // only re-encoded. A 4000x3000 source (ratio 1.333) keeps width 1080 and gets height
            // 1080/1.333 = 810. A 1000x4000 source (ratio 0.25) keeps height 1920 and gets width
            // 480. An equal ratio uses the box as it is.
            if (srcWidth <= width && srcHeight <= height) {
                if (new File(path).length() < maxSize) {
                    return path;
                }
                width = srcWidth;
                height = srcHeight;
            } else if (srcSizeRatio < dstSizeRatio) {
                width = height * srcSizeRatio;
            } else if (srcSizeRatio > dstSizeRatio) {
                height = width / srcSizeRatio;
            }
            // Subsampling gives a coarse decode that saves memory; BitmapFactory may round the
            // factor down to a power of two. createScaledBitmap then brings the result to the
            // exact target size.
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;

            Bitmap scaledBitmap = BitmapFactory.decodeFile(path, options);
            // The float target is truncated, so 810.9 becomes 810 pixels.
            Bitmap freeScaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, (int) width, (int) height,
                    true);
            if (freeScaledBitmap != scaledBitmap) {
                // Release the original scaled bitmap as it should not be used anymore
                scaledBitmap.recycle();
            }

            Matrix matrix = new Matrix();
            ExifInterface ei = new ExifInterface(path);
            // The EXIF orientation values 6, 3 and 8 mean rotations of 90, 180 and 270 degrees.
            // Any other value, including the default 0, leaves the matrix unrotated.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }

            Bitmap resultBitmap = Bitmap.createBitmap(freeScaledBitmap, 0, 0, freeScaledBitmap.getWidth(),
                    freeScaledBitmap.getHeight(), matrix, true);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The first try is quality 85. The loop then tries 75, 65 and so on down to 5, and
            // stops at the first encoding within maxSize. If even quality 5 is too large, that
            // last encoding is kept. os always holds the latest bytes.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            byte[] array = os.toByteArray();
            int length = array.length;

            int quality = 75;
            while (quality > 0 && length > maxSize) {
                os.reset();
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                byte[] bytes = os.toByteArray();
                length = bytes.length;
                quality -= 10;
            }
            // The pixels are no longer needed because the encoded bytes are already in os.
            resultBitmap.recycle();

            File resultFile = new File(buildCachePath(compressDir, path));
            // Any earlier result for the same source path is removed first.
            if (resultFile.exists()) {
                resultFile.delete();
            }
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                fos = new FileOutputStream(resultFile.getAbsolutePath());
                bos = new BufferedOutputStream(fos);
                bos.write(os.toByteArray());
                bos.flush();
                Log.print("compress", resultFile.getAbsolutePath());
            } catch (Exception e) {
                // A partial file is deleted and the exception is rethrown, so run reports it
                // through onError.
                resultFile.delete();
                throw e;
            } finally {
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(fos);
                IoUtils.closeQuietly(bos);
            }
            return resultFile.getAbsolutePath();
        }

        /**
         * 计算压缩比例
         */
        public static int calculateInSampleSize(BitmapFactory.Options options,
                                                 float width, float height) {
            if (PatchProxy.isSupport(CompressTask.class)) {
                Object r = PatchProxy.applyThreeRefs(options, width, height, null,
                        CompressTask.class, "4");
                if (r != PatchProxyResult.class) {
                    return ((Number) r).intValue();
                }
            }

            int inSampleSize = 1;
            float srcWidth = options.outWidth;
            float srcHeight = options.outHeight;
            // Example: a 4000x3000 source with a 1080x810 target gives ratios of round(3.70) = 4
            // and 4, so the sample size is 4. A source that already fits gets 1. The smaller of
            // the two ratios is used.
            if (srcWidth > width || srcHeight > height) {
                int widthRatio = Math.round(srcWidth / width);
                int heightRatio = Math.round(srcHeight / height);
                inSampleSize = Math.min(widthRatio, heightRatio);
            }
            return inSampleSize;
        }

        /**
         * 构造缓存路径
         */
        public static String buildCachePath(File compressDir, String originPath) {
            Object r = PatchProxy.applyTwoRefs(compressDir, originPath, null, CompressTask.class, "5");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }

            File file = new File(originPath);
            // The name is the path's hashCode followed by the file name, for example
            // "-12345a.jpg". The same source path therefore always maps to the same cache file,
            // while two sources with the same name in different folders get different files unless
            // their hashes collide.
            String key = String.valueOf(originPath.hashCode());
            File resultFile = new File(compressDir, key + file.getName());
            return resultFile.getAbsolutePath();
        }
    }

    /**
     * 压缩过程回调
     */
    public interface OnCompressListener {
        /**
         * Posted to the UI thread.
         */
        void onCompressStart();
        /**
         * Called on the worker thread with the output path and the task's index.
         */
        void onBlockComplete(String path, int videoIndex);
        void onCompressComplete(String path, int videoIndex);
        void onError(Throwable e);
    }
}
