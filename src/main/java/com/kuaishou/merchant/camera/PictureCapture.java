/*
 * Computes a picture size from the preview and view dimensions, then runs each capture on a
 * background task that asks the camera for a bitmap and can save it to a file. takePicture sizes
 * the shot with the width field as the longest-side cap. startCapture launches a CaptureTask and
 * plays a shutter sound, and the task reports back through a PictureCallback. The task field holds
 * the latest task and is cleared by that same task when it finishes or is cancelled. A two-permit
 * semaphore lets the background step wait first for the bitmap and then for the save.
 */
package com.kuaishou.merchant.camera;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.camera.widget.CameraView;
import com.kuaishou.merchant.core.App;
import com.kwai.camerasdk.models.DisplayLayout;
import com.velbeno.utility.AsyncTask;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import camera2.PictureCallback;
import camera2.PictureSaver;
import camera2.StyleIds;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import size.ImageSize;

/**
 * 拍照
 */
public class PictureCapture {
    private final static String TAG = "PictureCapture";
    /**
     * Each of the two waits in doInBackground gets up to this many milliseconds before errorCode
     * becomes 4.
     */
    private static final int TIMEOUT_MS = 3000;
    /**
     * Used as the longest-side cap in takePicture and, together with height, passed to the saver
     * when the file is written.
     */
    private int width = 1920;
    private int height = 3000;
    private CaptureTask task;

    /**
     * 计算图片大小
     */
    public ImageSize calcPictureSize(CameraManager2 controller, @NonNull CameraView cameraView, int maxWidth) {
        // One preview side becomes the picture height, chosen by the orientation below, and the
        // width follows the view's aspect ratio so the picture keeps the shape of what is shown.
        ImageSize previewSize = controller.getPreviewSize();
        int previewViewHeight = cameraView.getHeight();
        int width;
        int height;
        // 预览尺寸为空或控件高度为0时，无法计算图片大小
        if (previewSize == null || previewViewHeight == 0) {
            return new ImageSize(0, 0);
        }
        int previewViewWidth = cameraView.getWidth();
        // 根据宽高比获取合适的宽
        int orientation = controller.getOrientation();
        // At 90 or 270 degrees the preview height is the picture height; otherwise the preview
        // width is, and the ratio check compares the sides the other way round.
        if (orientation % 180 == 90) {
            height = previewSize.getHeight();
            //若预览比例与控件比例一致，直接用预览宽高做为拍照宽高
            if (previewSize.getHeight() != 0 && Math.abs((float) previewViewWidth / previewViewHeight - (float) previewSize.getWidth() / previewSize.getHeight()) < 0.001f) {
                width = previewSize.getWidth();
            } else {
                // Example: a 1080×2160 view and a height of 1500 give 1080*1500/2160 = 750, which
                // the next two lines floor to 748.
                width = previewViewWidth * height / previewViewHeight;
                //宽度向下取整为4的倍数
                width = width / 4;
                width = width * 4;
            }
        } else {
            height = previewSize.getWidth();
            //若预览比例与控件比例一致，直接用预览宽高做为拍照宽高
            if (previewSize.getWidth() != 0 && Math.abs((float) previewViewWidth / previewViewHeight - (float) previewSize.getHeight() / previewSize.getWidth()) < 0.001f) {
                width = previewSize.getHeight();
            } else {
                width = previewViewWidth * height / previewViewHeight;
                //宽度向下取整为4的倍数
                width = width / 4;
                width = width * 4;
            }
        }

        // 限制最长边不超过 maxWidth
        if (maxWidth > 0 && maxWidth < Math.max(width, height)) {
            if (width > height) {
                // The +1 followed by clearing bit 0 keeps an even value and lifts an odd one by
                // one, e.g. 749 becomes 750 and 750 stays 750.
                height = Math.round((float) height * maxWidth / width) + 1;

                //向上取整到偶数
                height = height & (~1);
                width = maxWidth;
            } else {
                width = Math.round((float) width * maxWidth / height) + 1;

                //向上取整到偶数
                width = width & (~1);
                height = maxWidth;
            }
        }
        return new ImageSize(width, height);
    }

    /**
     * Created on the first shutter sound and reused for later shots until releasePlayer.
     */
    MediaPlayer shutterPlayer;

    private void playShutterSound() {
        try {
            if (shutterPlayer == null) {
                shutterPlayer = MediaPlayer.create(App.Companion.getInstance().getContext(), StyleIds.ID);
                shutterPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // Rewinding lets the same player replay the sound from the start on every capture; any
            // exception here is only logged, and the capture already started is unaffected.
            shutterPlayer.seekTo(0);
            shutterPlayer.start();
        } catch (Exception e) {
            ShopErrorLog.logError(TAG, "player click sound error", e);
        }
    }

    public void releasePlayer() {
        if (shutterPlayer != null) {
            // Nulling the field lets the next playShutterSound create a fresh player.
            shutterPlayer.release();
            shutterPlayer = null;
        }
    }

    private void startCapture(CameraManager2 controller, int width, int height,
                              DisplayLayout layout, PictureCallback callback,
                              File file, int rotation) {
        // Overwrites the task reference without touching any earlier task; the sound plays after
        // execute is called.
        task = new CaptureTask(controller, width, height, layout, callback, file, rotation);
        task.execute();
        playShutterSound();
    }

    /**
     * 拍照
     *
     * @param controller 相机控制器
     * @param cameraView 相机预览控件
     */
    public void takePicture(CameraManager2 controller, @Nullable CameraView cameraView,
                            DisplayLayout layout, PictureCallback callback,
                            File file, int rotation) {
        //参数检查
        if (controller == null || cameraView == null || layout == null) {
            // Returns without any callback when one of these is null.
            return;
        }
        // A missing preview size or zero view height yields 0×0, which is still passed on to the
        // capture.
        ImageSize imageSize = calcPictureSize(controller, cameraView, width);
        startCapture(controller, imageSize.getWidth(), imageSize.getHeight(), layout, callback, file, rotation);
    }


    private class CaptureTask extends AsyncTask<Void, Void, Void> {

        private final CameraManager2 camera;
        private final int width;
        private final int height;
        private final DisplayLayout layout;
        private final PictureCallback callback;
        private final File file;
        /**
         * Filled from the last argument of takePicture, named rotation there, and passed to both
         * the camera and the saver.
         */
        private final int quality;
        /**
         * doInBackground takes both permits up front, then waits for one release once the bitmap
         * arrives and another once saving ends.
         */
        private final Semaphore semaphore = new Semaphore(2);
        /**
         * Starts at 1; becomes 2 for a null bitmap, 3 when the camera check fails, 4 on a timeout,
         * or the saver's nonzero result.
         */
        private volatile int errorCode = 1;
        private Bitmap bitmap = null;
        private boolean success;

        CaptureTask(CameraManager2 camera, int width, int height,
                    DisplayLayout layout, PictureCallback callback,
                    File file, int quality) {
            this.camera = camera;
            this.width = width;
            this.height = height;
            this.layout = layout;
            this.callback = callback;
            this.file = file;
            this.quality = quality;
        }

        /**
         * Runs as the camera's bitmap callback. The first release lets doInBackground deliver
         * onBitmapCaptured while the file is still being written, and the final release signals
         * the end. A null bitmap releases twice without saving, so both waits finish at once.
         */
        private void handleBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                ShopCodebaseLog.info(TAG, "handle capture bitmap result!");
                this.bitmap = bitmap;
                this.success = true;
                semaphore.release();
                if (file != null) {
                    //file为null表示不需要保存在文件中。
                    int result = PictureSaver.saveBitmapToFile(bitmap, file, PictureCapture.this.width,
                            PictureCapture.this.height, quality);
                    // A nonzero saver result becomes the error code and any partly written file is
                    // removed, so onPostExecute finds no file and reports failure.
                    success = result == 0;
                    if (!success) {
                        errorCode = result;
                        if (file.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            file.delete();
                        }
                    }
                }
            } else {
                errorCode = 2;
                semaphore.release();
            }
            semaphore.release();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Clears the outer reference only if no newer capture has replaced it.
            if (task == this) {
                task = null;
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Code 1 remains if an interrupt breaks one of the waits below before another code is
            // set.
            errorCode = 1;
            try {
                // Holding both permits makes the later tryAcquire calls block until handleBitmap
                // releases them.
                semaphore.acquire(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!camera.isBusy()) {
                ShopErrorLog.logMessage(TAG, "capture camera not open");
                // 相机未打开
                errorCode = 3;
                return null;
            }
            camera.takePicture(bitmap -> handleBitmap(bitmap), width, height, layout, quality);
            try {
                // First wait: the bitmap, or its absence, has arrived; the bitmap goes to
                // onBitmapCaptured before the save has finished.
                if (!semaphore.tryAcquire(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    // 超时
                    errorCode = 4;
                } else {
                    if (bitmap != null) {
                        callback.onBitmapCaptured(bitmap, quality);
                    }
                    // Second wait: saving has finished, so onPostExecute can check the file.
                    if (!semaphore.tryAcquire(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                        errorCode = 4;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                ShopErrorLog.logError(TAG, "take picture error", e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (!isCancelled()) {
                // An existing file counts as success; otherwise failure is reported when a file
                // was expected or the bitmap step failed. With no file and a success, only
                // onBitmapCaptured has been called.
                if (file != null && file.exists()) {
                    //如果文件存在，直接回调 onFileSaved 方法
                    ShopCodebaseLog.info(TAG, "capture success");
                    callback.onFileSaved(file, bitmap, quality);
                    // Drops the task's reference once the bitmap has been handed to the callback.
                    bitmap = null;
                } else if (file != null || !success) {
                    //文件未保存成功或处理失败时，调用 onCaptureFailed 方法回调
                    callback.onCaptureFailed(errorCode);
                    ShopErrorLog.logMessage(TAG, "capture failed," + "errorCode: " + errorCode);
                }
            }
            if (task == this) {
                task = null;
            }
        }
    }
}
