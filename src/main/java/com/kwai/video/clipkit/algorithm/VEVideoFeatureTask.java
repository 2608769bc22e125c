/*
 * Runs a native video feature analyzer on one bitmap at a time and makes each call synchronous.
 * The bitmap is converted to I420 in a reused direct buffer and enqueued with its frame index. The
 * caller then blocks until the analyzer's callback completes the pending Single through the shared
 * mResultEmitter field, which links analyzeBitmapBlocking to the callback. Failures are recorded
 * in the error field and read back with getError. A fatal callback releases the analyzer itself.
 */
package com.kwai.video.clipkit.algorithm;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.kve.VideoFeatureCallback;
import com.kwai.kve.VideoFeatureResult;
import com.kwai.kve.VideoFeatureTask;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framesource.ClipAsyncSerialExecutor;
import com.kwai.video.clipkit.frameextraction.framework.FEXError;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;
import com.kwai.video.minecraft.model.nano.Minecraft;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;

public class VEVideoFeatureTask {
    public static final String TAG = "FEXLog-VEVideoFeatureTask";

    /**
     * Each failure path wraps one of these codes in an FEXError; VE_TASK_SINGLE_FRAME_ERROR covers
     * both single-frame and fatal analyzer failures, which differ only by message.
     */
    public static final int VE_TASK_INIT_ERROR = -130001;
    public static final int VE_TASK_INVALID_PARAM = -130002;
    public static final int VE_TASK_SINGLE_FRAME_ERROR = -130003;
    public static final int VE_TASK_CONVERT_BITMAP_ERROR = -130004;
    public static final int VE_TASK_ENQUEUE_BYTE_BUFFER_ERROR = -130005;
    public static final int ERROR_IMG_BITMAP_INVALID = -130006;

    public VideoFeatureTask mVideoFeatureTask;
    /**
     * Non-null while an analysis is waiting; the callback drops notices when it is null.
     */
    public SingleEmitter<VideoFeatureResult> mResultEmitter;
    public Scheduler mTaskScheduler = null;

    public VideoFeatureCallback mCallback = null;

    public ByteBuffer mI420ByteBuffer = null;
    public Minecraft.Size mBufferSize = null;
    public FEXError error = null;

    public VEVideoFeatureTask() {
        mCallback = initCallback();
        // When newInstance returns null, the error is recorded here and every later
        // analyzeBitmapBlocking call fails the parameter check with VE_TASK_INVALID_PARAM.
        mVideoFeatureTask = VideoFeatureTask.newInstance(mCallback, "produceAndroidMobileKvqVideo");
        if (mVideoFeatureTask == null) {
            setError(new FEXError(VE_TASK_INIT_ERROR, "VEVideoFeatureTask init failed"));
        }
    }

    /**
     * Returns null with an error recorded for a bad bitmap or missing state; conversion, enqueue
     * or analysis failures instead surface as a RuntimeException thrown from blockingGet.
     */
    public VideoFeatureResult analyzeBitmapBlocking(Bitmap bitmap, int frameIdx) throws RuntimeException {
        if (bitmap == null || bitmap.isRecycled()) {
            KSClipLog.e(TAG, "VEVideoFeatureTask invalid bitmap");
            setError(new FEXError(ERROR_IMG_BITMAP_INVALID, "VEVideoFeatureTask invalid bitmap"));
            return null;
        }

        // 根据Bitmap重新初始化ByteBuffer
        allocateByteBufferIfNeed(bitmap.getWidth(), bitmap.getHeight());

        // Allocation runs first, so after release() the buffer is re-created, but
        // mVideoFeatureTask stays null and this check still rejects the call.
        if (mVideoFeatureTask == null || mI420ByteBuffer == null || mBufferSize == null) {
            KSClipLog.e(TAG, "analyzeBitmapBlocking parma has null");
            setError(new FEXError(VE_TASK_INVALID_PARAM, "VEVideoFeatureTask invalid param"));
            return null;
        }

        // With no subscribeOn, the body runs on the calling thread, and blockingGet then waits
        // until the callback calls onSuccess or onError.
        VideoFeatureResult result = Single.<VideoFeatureResult>create(emitter -> {
            if (emitter == null) {
                KSClipLog.i(TAG, "analyzeBitmapBlocking emitter is null");
            } else {
                KSClipLog.i(TAG, "analyzeBitmapBlocking frameIdx: " + frameIdx);
            }
            // Stored before enqueueing, so a callback for this frame can find the emitter.
            mResultEmitter = emitter;
            if (!convertBitmapToI420ByteBuffer(bitmap, mBufferSize, frameIdx)) {
                setError(new FEXError(VE_TASK_CONVERT_BITMAP_ERROR, "VEVideoFeatureTask convertBitmapToI420ByteBuffer failed"));
                emitter.onError(new RuntimeException("Failed to convertBitmapToI420ByteBuffer"));
                return;
            }
            KSClipLog.i(TAG, "enquequeYuv bitmap frameIdx: " + frameIdx);
            // Passes the aligned buffer dimensions, not the raw bitmap size; an enqueue failure
            // ends the wait at once through onError.
            if (!mVideoFeatureTask.enquequeYuv(mI420ByteBuffer, mBufferSize.width(), mBufferSize.height(), frameIdx, "FEXVEVideoFeatureTask")) {
                emitter.onError(new RuntimeException("Failed to enqueue YUV data for analysis"));
                setError(new FEXError(VE_TASK_ENQUEUE_BYTE_BUFFER_ERROR, "VEVideoFeatureTask enquequeYuv failed"));
            }
        }).blockingGet();

        // Reached only when a result arrived; error paths throw out of blockingGet before this
        // point.
        KSClipLog.i(TAG, "analyzeBitmapBlocking doFinally frameIdx: " + frameIdx);

        // 清理工作
        mResultEmitter = null;
        // Resets the position to zero but keeps capacity, so the next frame reuses the allocation.
        mI420ByteBuffer.rewind();  // 只清除位置，不清除分配的内存

        return result;
    }

    /**
     * Succeeds only for a non-recycled ARGB_8888 bitmap and a direct destination buffer; the
     * actual pixel conversion and its result come from EditorSdk2UtilsV2.
     */
    public final boolean convertBitmapToI420ByteBuffer(Bitmap bitmap, Minecraft.Size sizeOut, int frameIndex) {
        if (bitmap == null) {
            KSClipLog.e(TAG, "convertBitmapToI420ByteBuffer error bitmap is null");
            return false;
        }

        if (mI420ByteBuffer == null || !mI420ByteBuffer.isDirect()) {
            KSClipLog.e(TAG, "convertBitmapToI420ByteBuffer error bitmap is null");
            return false;
        }

        if (bitmap.isRecycled()) {
            KSClipLog.e(TAG, "convertBitmapToI420ByteBuffer error bitmap is recycled");
            return false;
        }

        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            KSClipLog.e(TAG, "convertBitmapToI420ByteBuffer error bitmap is not ARGB_8888");
            return false;
        }

        return EditorSdk2UtilsV2.ConvertBitmapToI420ByteBuffer(mI420ByteBuffer, sizeOut, bitmap, frameIndex);
    }

    /**
     * Routes each notice: a non-null result completes the wait, while a null result is fatal only
     * when the index is negative and msg is null. For example, index -1 with null msg closes the
     * analyzer, but index 5 with null msg fails just that frame.
     */
    public final VideoFeatureCallback initCallback() {
        return new VideoFeatureCallback() {
            @Override
            public void notice(long index, String msg, @Nullable VideoFeatureResult frameResult) {
                KSClipLog.i(TAG, "VideoFeatureCallback callback frameIdx: " + index);
                // 检查 emitter 是否有效
                if (mResultEmitter == null) {
                    KSClipLog.e(TAG, "VideoFeatureCallback mResultEmitter is null");
                    return;
                }

                // A disposed emitter means nobody is waiting for this result any more.
                if (mResultEmitter.isDisposed()) {
                    KSClipLog.i(TAG, "VideoFeatureCallback mResultEmitter is disposed");
                    return;
                }

                // 处理结果
                if (frameResult != null) {
                    // 成功获取结果
                    onReceiveVideoFeatureTask(frameResult);
                } else {
                    if (index < 0 && msg == null) {
                        // 全局错误 直接退出
                        onFatalErrorAndClose();
                    } else {
                        // 单帧异常 单个处理 不退出
                        onErrorVideoFeatureTask();
                    }
                }
            }
        };
    }

    /**
     * I420 needs a full-size Y plane plus quarter-size U and V planes. For 1918x1081, alignment
     * gives 1920x1082, so the buffer needs 1920*1082 + 960*541*2 = 3116160 bytes. The buffer only
     * grows and is never shrunk.
     */
    public final void allocateByteBufferIfNeed(int width, int height) {
        int alignedWidth = align(width, 4);
        int alignedHeight = align(height, 2);
        int requiredSize = alignedWidth * alignedHeight + (alignedWidth / 2) * (alignedHeight / 2) * 2;

        // 如果未分配内存或者需要的内存比已分配的更大，重新分配
        if (mI420ByteBuffer == null || mI420ByteBuffer.capacity() < requiredSize) {
            // 重置之前的 buffer（如果有）
            if (mI420ByteBuffer != null) {
                // clear only resets position and limit; the old direct buffer is freed when
                // garbage-collected.
                mI420ByteBuffer.clear();  // direct buffer 无法手动释放，替换后等待回收
            }

            KSClipLog.i(TAG, "allocateByteBufferIfNeed width: " + alignedWidth + ", height: " + alignedHeight);
            mI420ByteBuffer = ByteBuffer.allocateDirect(requiredSize);
            mBufferSize = new Minecraft.Size();
            mBufferSize.setWidth(alignedWidth);
            mBufferSize.setHeight(alignedHeight);
        }
    }

    /**
     * Bitwise round-up, correct only for power-of-two align values such as the 4 and 2 used here:
     * align(1918, 4) = 1921 & ~3 = 1920.
     */
    public final int align(int value, int align) {
        return ((value) + (align) - 1) & ~((align) - 1);
    }

    public final void onReceiveVideoFeatureTask(@NonNull VideoFeatureResult frameResult) {
        KSClipLog.i(TAG, "onReceiveVideoFeatureTask frameResult");
        // Completing the emitter unblocks blockingGet in analyzeBitmapBlocking.
        mResultEmitter.onSuccess(frameResult);
    }

    public final void onErrorVideoFeatureTask() {
        KSClipLog.e(TAG, "onErrorVideoFeatureTask frameResult is null");
        setError(new FEXError(VE_TASK_SINGLE_FRAME_ERROR, "VEVideoFeatureTask analysis single frame failed"));
        mResultEmitter.onError(new RuntimeException("Frame analysis single frame failed"));
    }

    public final void onFatalErrorAndClose() {
        KSClipLog.e(TAG, "onFatalErrorAndClose");
        setError(new FEXError(VE_TASK_SINGLE_FRAME_ERROR, "VEVideoFeatureTask fatal error"));
        mResultEmitter.onError(new RuntimeException("Frame analysis onFatalErrorAndClose"));
        // After release, mVideoFeatureTask is null, so later analyze calls return null with
        // VE_TASK_INVALID_PARAM.
        release();
    }

    /**
     * Repeated calls are harmless because each field is null-checked and nulled.
     */
    public void release() {
        KSClipLog.i(TAG, "release");
        if (mVideoFeatureTask != null) {
            KSClipLog.i(TAG, "mVideoFeatureTask terminate");
            mVideoFeatureTask.terminate();
            mVideoFeatureTask = null;
        }
        if (mI420ByteBuffer != null) {
            KSClipLog.i(TAG, "mI420ByteBuffer clear");
            mI420ByteBuffer.clear();
            mI420ByteBuffer = null;
        }
    }

    @Nullable
    public FEXError getError() {
        // An error whose isOK is true is reported the same as no error.
        if (error == null || error.isOK()) {
            return null;
        }
        return error;
    }

    public final void setError(@NonNull FEXError error) {
        KSClipLog.e(TAG, "setError " + error.errCode + " " + error.errMsg);
        // Only the latest error is kept; each call overwrites the previous one.
        this.error = error;
    }

    public final Scheduler getTaskScheduler() {
        // Created on first call and cached, so every later call returns the same Scheduler.
        if (mTaskScheduler == null) {
            mTaskScheduler = Schedulers.from(new ClipAsyncSerialExecutor.SerialExecutor());
        }
        return mTaskScheduler;
    }
}
