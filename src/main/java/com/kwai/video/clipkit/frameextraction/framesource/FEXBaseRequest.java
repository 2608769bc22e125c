/*
 * Describes one frame-extraction request: either a single source path, time and target
 * width/height, or a batch of frame keys that share one receiver. The three constructors build a
 * batch request, a single-key request, or a path request that carries an Rx emitter.
 * convertBatchToSingleRequests splits a batch into single requests that copy the batch's name and
 * receiver. The normalized time feeds both the cache file path and the ordering test in isAhead.
 * The lifecycle runs onBecomePending, then onRequestStart, then onReceiveFrame per frame, then
 * onFinished. Most methods first ask PatchProxy and return its value instead of their own body
 * when it supplies one.
 */
package com.kwai.video.clipkit.frameextraction.framesource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXError;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfo;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameReceiverInterface;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;
import com.kwai.video.minecraft.model.EditorSdk2V2;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FEXBaseRequest {

    public static final String TAG = "FEXBaseRequest";

    public enum RequestType {
        Normal, ForceUseCache;

        RequestType() {
        }
    }

    /**
     * Base requests report Normal; the method is public and non-final, so a subclass can return
     * ForceUseCache.
     */
    public RequestType getRequestType() {
        return RequestType.Normal;
    }

    public static final String GIF_MIME = "image/gif";

    public boolean useCache() {
        return true;
    }

    public boolean useRequestProject() {
        return false;
    }

    /**
     * Set only by the path-and-emitter constructor; null for key-based and batch requests.
     */
    public ObservableEmitter<Bitmap> mEmitter;
    public final int mWidth;
    public final int mHeight;
    /**
     * Frame position used for cache lookup and ordering; in the single-key constructor it is
     * narrowed from key.pos with an int cast.
     */
    public int mTime;

    /**
     * 源文件路径，可能是video或image
     */
    public String mPath;
    /**
     * Filled lazily by isGifImage on first use; null means the file has not been probed yet.
     */
    @Nullable
    public String mMimeType;

    // single key
    public FEXBaseFrameKey mSingleKey;

    // multiple keys
    public List<FEXBaseFrameKey> mRequestList;

    // receiver
    public FEXFrameReceiverInterface mFrameReceiverListener;

    public String mRequestName;

    /**
     * Set by onReceiveFrame when a frame is invalid, so onFinished reports an error even if the
     * final error object is null or has code 0.
     */
    public boolean isFail;

    /**
     * When true, getNormalizeTime returns the raw mTime, which also changes the cache path and the
     * isAhead comparison.
     */
    public boolean disableUsedNormalizeTime = false;

    /**
     * Only read by toString, where a non-empty list selects the "fromBatch" format.
     */
    public List<Integer> mSameFilePositions;

    public static final String taskNameCover = "Cover";
    public static final String taskNameFirstFrame = "FirstFrame";
    public static final String taskNameAtlas = "Atlas";
    public static final String taskNameTimeline = "Timeline";
    public static final String taskNameIntellectCover = "IntellectCover";
    public static final String taskNameTemplateText = "TemplateText"; //模版文字提取抽帧
    public static final String taskNameFrameCollect = "FrameCollect"; //帧收集功能
    public static final String taskNameGeneralRecogniztion = "GeneralRecogniztion"; //通用识别
    public static final String taskNameMMU = "MMU";

    /**
     * Both values come from SystemClock.elapsedRealtime; if onRequestStart runs without an earlier
     * onBecomePending, this stays 0 and the cost becomes the whole elapsedRealtime value.
     */
    public long mStartPendingTime;
    public long mPendingCostTime;

    /**
     * list of requests
     */
    public FEXBaseRequest(@NonNull List<FEXBaseFrameKey> keyList,
                          @NonNull FEXFrameReceiverInterface receiverListener,
                          int width,
                          int height) {
        this.mWidth = width;
        this.mHeight = height;
        // Width and height are assigned before the check so the exception text from toString shows
        // them. An empty list is rejected, so a constructed batch always holds at least one key,
        // while a null list fails on size() with a NullPointerException.
        if (width <= 0 || height <= 0 || keyList.size() == 0) {
            throw new IllegalArgumentException(this.toString());
        }
        // The receiver is stored only after validation; a batch request leaves mPath null and
        // mTime 0.
        this.mFrameReceiverListener = receiverListener;
        this.mRequestList = keyList;
    }

    /**
     * single
     */
    public FEXBaseRequest(@NonNull FEXBaseFrameKey key, int width, int height) {
        this.mSingleKey = key;
        this.mWidth = width;
        this.mHeight = height;
        // Rejects an empty path or a negative position. The message printed here shows mPath as
        // null, because mPath and mTime are assigned below.
        if (width <= 0 || height <= 0 || TextUtils.isEmpty(key.path) || key.pos < 0) {
            throw new IllegalArgumentException(this.toString());
        }

        this.mTime = (int) key.pos;
        this.mPath = key.path;
    }

    public FEXBaseRequest(@NonNull String path, @NonNull ObservableEmitter<Bitmap> emitter, int width, int height, int time) {
        this.mWidth = width;
        this.mHeight = height;
        // The same checks as the key constructor, but time is an int, so 0 is the smallest value
        // accepted.
        if (width <= 0 || height <= 0 || TextUtils.isEmpty(path) || time < 0) {
            throw new IllegalArgumentException(this.toString());
        }
        this.mEmitter = emitter;
        this.mTime = time;
        this.mPath = path;
    }

    public int getNormalizeTime() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Both getCacheFilePath and isAhead go through this method, so the flag decides which time
        // keys the cache and the ordering.
        if (disableUsedNormalizeTime) {
            return mTime;
        } else {
            return FrameExtractionManager.getNormalizeTime(mTime);
        }
    }

    @Override
    @NonNull
    public String toString() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Picks one of three formats: batch (count of keys), split-from-batch (size of
        // mSameFilePositions), or plain single request.
        if (isBatch()) {
            return "FEXBaseRequest(batch){" +
                    "count=" + mRequestList.size() +
                    ", mWidth=" + mWidth +
                    ", mHeight=" + mHeight +
                    ", mName=" + mRequestName +
                    '}';

        } else if (mSameFilePositions != null && mSameFilePositions.size() > 0) {
            return "FEXBaseRequest(fromBatch){" +
                    "mTime=" + mTime +
                    ", mSameFilePosSize=" + mSameFilePositions.size() +
                    ", mPath='" + mPath + '\'' +
                    ", mWidth=" + mWidth +
                    ", mHeight=" + mHeight +
                    ", mName=" + mRequestName +
                    '}';
        } else {
            return "FEXBaseRequest{" +
                    "mTime=" + mTime +
                    ", mPath='" + mPath + '\'' +
                    ", mWidth=" + mWidth +
                    ", mHeight=" + mHeight +
                    ", mName=" + mRequestName +
                    '}';
        }
    }

    @NonNull
    public String getCacheFilePath(@NonNull File directory) {
        Object result = PatchProxy.applyOneRefs(directory, this, FEXBaseRequest.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Passes the normalized time, not the raw mTime, together with the path and the target
        // size.
        return FrameExtractionManager.getCacheFile(directory, mPath, mWidth, mHeight, getNormalizeTime());
    }

    public boolean isAhead(@NonNull FEXBaseRequest o) {
        Object result = PatchProxy.applyOneRefs(o, this, FEXBaseRequest.class, "12");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True only for the same path and a strictly smaller normalized time; different paths or
        // equal times give false.
        return mPath.equals(o.mPath) && getNormalizeTime() < o.getNormalizeTime();
    }

    /**
     * replace the time param with a frame key.
     *
     * @param key frame key
     * @return new request from the key
     */
    public FEXBaseRequest getSingleRequestFromKey(FEXBaseFrameKey key) {
        Object result = PatchProxy.applyOneRefs(key, this, FEXBaseRequest.class, "17");
        if (result != PatchProxyResult.class) {
            return (FEXBaseRequest) result;
        }
        // The new request copies only the key and the target size; name and receiver are set by
        // the caller, as convertBatchToSingleRequests does.
        return new FEXBaseRequest(key, mWidth, mHeight);
    }

    /**
     * cut to single requests and set their receiver.
     *
     * @return list of single requests
     */
    @SuppressWarnings("unchecked")
    public List<FEXBaseRequest> convertBatchToSingleRequests() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "16");
        if (result != PatchProxyResult.class) {
            return (List<FEXBaseRequest>) result;
        }
        List<FEXBaseRequest> requests = new ArrayList<>();
        // A non-batch request returns a one-element list holding this same object, not a copy.
        if (!isBatch()) {
            requests.add(this);
        } else {
            // Makes one request per key in list order, all sharing the batch's receiver object. A
            // key with an empty path or a negative pos makes the constructor throw, which stops
            // the whole conversion.
            for (FEXBaseFrameKey key : this.mRequestList) {
                FEXBaseRequest request = getSingleRequestFromKey(key);
                request.setRequestName(this.mRequestName);
                request.setSingleListener(this.mFrameReceiverListener);
                requests.add(request);
            }
        }
        return requests;
    }

    public void setSingleListener(@NonNull FEXFrameReceiverInterface receiverListener) {
        this.mFrameReceiverListener = receiverListener;
    }

    public boolean isBatch() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Batch status depends only on a non-empty mRequestList, not on which constructor was
        // used.
        return mRequestList != null && mRequestList.size() > 0;
    }

    public boolean isGifImage() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "14");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // If decoding finds no MIME type, getImageMime returns null, mMimeType stays null, and the
        // file is probed again on every call.
        if (mMimeType == null) {
            mMimeType = getImageMime(mPath);
        }
        return GIF_MIME.equals(mMimeType);
    }

    /**
     * 判断是否需要创建 MediaMetadataRetriever 抽帧
     *
     * @return 是否使用 MediaMetadataRetriever
     */
    public boolean isUseMetadataRetriever() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Any non-GIF path, including video, goes to MediaMetadataRetriever.
        return !isGifImage();
    }

    public void setDisableUsedNormalizeTime(boolean disableUsedNormalizeTime) {
        this.disableUsedNormalizeTime = disableUsedNormalizeTime;
    }

    public void setRequestName(String requestName) {
        this.mRequestName = requestName;
    }

    @NonNull
    public static String getImageMime(@NonNull String imagePath) {
        Object result = PatchProxy.applyOneRefs(imagePath, null, FEXBaseRequest.class, "18");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory reads only the header and returns no bitmap,
        // so the ignored return value is expected; outMimeType is null when the file can't be
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        KSClipLog.i(TAG, "getImageMime path=" + imagePath + " outMimeType=" + options.outMimeType);
        return options.outMimeType;
    }

    public EditorSdk2V2.VideoEditorProject getVideoProject() {
        return null;
    }

    public boolean shouldCancel() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Without a receiver a request never asks to cancel.
        if (mFrameReceiverListener != null) {
            return mFrameReceiverListener.shouldCancel();
        }
        return false;
    }

    public void onReceiveFrame(Object frame, FEXFrameInfo frameInfo) {
        if (PatchProxy.applyVoidTwoRefs(frame, frameInfo, this, FEXBaseRequest.class, "5")) {
            return;
        }
        if (mFrameReceiverListener != null) {
            mFrameReceiverListener.onReceiveFrame(frame, frameInfo);
        }

        // The frame is forwarded before the check, so the receiver also sees invalid frames; a
        // null frameInfo does not mark failure.
        if (frameInfo != null && !frameInfo.isFrameValid()) {
            isFail = true;

        }
    }

    public void onFinished(FEXError error) {
        if (PatchProxy.applyVoidOneRefs(error, this, FEXBaseRequest.class, "4")) {
            return;
        }
        // Example: one invalid frame followed by onFinished(null) takes the error branch and calls
        // onError(null); a null error with no failed frame calls onFinished.
        if (isFail || (error != null && error.errCode != 0)) {
            if (mFrameReceiverListener != null) {
                mFrameReceiverListener.onError(error);
            }
        } else {
            if (mFrameReceiverListener != null) {
                mFrameReceiverListener.onFinished();
            }
        }
    }

    public void onRequestStart() {
        if (PatchProxy.applyVoid(null, this, FEXBaseRequest.class, "7")) {
            return;
        }
        // Closes the pending-time measurement before the receiver is told the request started.
        finishRecordQos();
        if (mFrameReceiverListener != null) {
            mFrameReceiverListener.onRequestStart();
        }
    }

    public void startRecordQos() {
        if (PatchProxy.applyVoid(null, this, FEXBaseRequest.class, "1")) {
            return;
        }
        this.mStartPendingTime = SystemClock.elapsedRealtime();
    }

    public void onBecomePending() {
        if (PatchProxy.applyVoid(null, this, FEXBaseRequest.class, "6")) {
            return;
        }
        startRecordQos();
    }

    public void finishRecordQos() {
        if (PatchProxy.applyVoid(null, this, FEXBaseRequest.class, "2")) {
            return;
        }
        this.mPendingCostTime = SystemClock.elapsedRealtime() - mStartPendingTime;
    }


    public boolean pathIsImage() {
        Object result = PatchProxy.apply(null, this, FEXBaseRequest.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return EditorSdk2UtilsV2.isSingleImagePath(mPath);
    }
}
