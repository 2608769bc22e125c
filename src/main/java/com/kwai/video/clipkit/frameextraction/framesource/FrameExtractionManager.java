/*
 * Queues frame-extraction requests for video and image paths and runs them one at a time, each as
 * an RxJava chain that hands its result back to the request. A single request first tries a disk
 * cache on the IO scheduler. On a miss it decodes on a serial executor: by bitmap decoding for
 * non-GIF images, or through a path-bound thumbnail generator and editor project for other paths,
 * and the frame is then written back to the cache. Batch requests are split into single requests
 * and run synchronously on the same serial executor. When a task ends, satisfied force-use-cache
 * requests are dropped and the next queued request starts, so mFetchTaskDisposable is the
 * one-task-at-a-time guard.
 */
package com.kwai.video.clipkit.frameextraction.framesource;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kuaishou.gifshow.files.FileManager;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framework.FEXError;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfo;
import com.kwai.video.clipkit.frameextraction.videoquality.FEXForceUseCacheRequest;
import com.kwai.video.clipkit.frameextraction.videoquality.FEXVideoQualityInspectFrameKey;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.clipkit.log.ClipEditLogger;
import com.kwai.video.clipkit.log.ClipThumbManagerLog;
import com.kwai.video.clipkit.utils.Utils;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.ThumbnailGeneratorRequest;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;
import com.kwai.video.minecraft.model.EditorSdk2V2;

import schedulers.SchedulerHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameExtractionManager {

    /**
     * Host hooks: initializeSDKIfNeeded runs before every asynchronous fetch on the serial
     * executor, and saveBitmapFile writes each fetched frame to its cache path with quality 100.
     */
    public interface FEXManagerProxyCallback {
        void initializeSDKIfNeeded();

        File saveBitmapFile(Bitmap original, String filePath, int quality);
    }

    /**
     * Codes put into FEXError: ERROR_VAILD_PARAMETER marks bad input and most failures raised here
     * (generator failures keep the generator's own code), and ERROR_REQUEST_ABORT goes to requests
     * still queued when clear runs.
     */
    public static final int ERROR_VAILD_PARAMETER = -50001;
    public static final int ERROR_REQUEST_ABORT = -50002;
    /**
     * Raised as the stream error of rxGetImageThumbnail when an image cannot be decoded; the
     * single-request subscriber turns it into an onFinished with ERROR_VAILD_PARAMETER.
     */
    public static class RxGetThumbException extends RuntimeException {
        public RxGetThumbException(String detailMessage) {
            super(detailMessage);
        }
    }
    public static final String TAG = "FEXLog-FrameExtractionManager";
    public static final String FETCH_FRAME_CACHE_DIR = "fetch_frame";
    /**
     * Size buckets: a requested short side above 1.5 × SHORT_SIDE_MID (480) picks SHORT_SIDE_BIG,
     * and a bucket above SHORT_SIDE_MID lets the long side reach LONG_SIDE_BIG instead of
     * LONG_SIDE_MID.
     */
    public static final int SHORT_SIDE_MID = 320;
    public static final int SHORT_SIDE_BIG = 640;
    public static final int LONG_SIDE_MID = 1080;
    public static final int LONG_SIDE_BIG = 2048;
    /**
     * Passed unchanged as the project render flags of every generator request.
     */
    public static final int RENDER_FLAG = 385034;


    /**
     * Passed as the generator request tolerance, next to positions that are given in seconds.
     */
    public static final double PTS_EPS = 0.16;
    /**
     * Holds normal and batch requests; fetchNextRequest takes from the head and addRequest may
     * insert in the middle. Being copy-on-write, loops over it work on a snapshot and never fail
     * on concurrent change.
     */
    @NonNull
    public final List<FEXBaseRequest> mRequests =
            new CopyOnWriteArrayList<>(); // 这里还是必须List, 需要从队列中间取出
    /**
     * Force-use-cache requests stay here while being served, because fetchNextRequest only reads
     * their head. They leave through handleFetchNextRequestDoFinally once checkReuseStats is true,
     * through recycleRequest, or through clear.
     */
    public final List<FEXForceUseCacheRequest> mForceUseCacheRequests = new CopyOnWriteArrayList<>();
    /**
     * Only blocks starting the next request; a task already started keeps running to its end.
     */
    public boolean mPaused = false;
    /**
     * Non-null and not disposed while a task runs; handleFetchNextRequestDoFinally sets it back to
     * null before starting the next one.
     */
    @Nullable
    public Disposable mFetchTaskDisposable;
    /**
     * Reused across requests while its first track asset path equals the request path; set to null
     * by clear.
     */
    @Nullable
    public EditorSdk2V2.VideoEditorProject mCurrentProject;
    /**
     * Bound to the path stored in mThumbnailGeneratorKey; an empty key means no generator is held.
     */
    @Nullable
    public ThumbnailGenerator mThumbnailGenerator;
    @NonNull
    public String mThumbnailGeneratorKey = "";
    @NonNull // 这里不设置空, 用的话直接有初始化缓存目录的语义
    public File mFetchCacheDir;
    /**
     * Counters for one reporting period, changed on the UI thread and emptied after each report.
     */
    public final ClipThumbManagerLog mThumbManagerLog = new ClipThumbManagerLog();
    @NonNull
    public Context mContext;
    @NonNull
    public FEXManagerProxyCallback mProxyCallback;
    /**
     * Stays null until setExtraInfo's UI-thread post runs; while it is null,
     * reportThumbManagerInfo reports nothing.
     */
    public String mSessionId;

    /**
     * Only stores its arguments; the project and generator are created lazily by the first video
     * request.
     */
    public FrameExtractionManager(@NonNull File cacheDir,
                                  @NonNull FEXManagerProxyCallback proxyCallback,
                                  @NonNull Context appCtx) {
        mFetchCacheDir = cacheDir;
        mProxyCallback = proxyCallback;
        mContext = appCtx;
    }

    /**
     * Throws IllegalArgumentException for an empty path or a non-positive size, and returns null
     * when the path is not a regular file or decoding fails. When the file's dimensions are known,
     * the requested size only chooses the short-side bucket, and the bitmap is decoded at the
     * normalized size with the file's aspect ratio. Example: a 1920×1080 file requested at
     * 1080×720 has short side 720 > 480, giving 640 and a 2048 cap, so the target is 1137×640.
     */
    @Nullable
    public static Bitmap decodeImageWithNormalizeSize(@NonNull String imagePath, int w, int h) {
        if (TextUtils.isEmpty(imagePath) || w <= 0 || h <= 0) {
            throw new IllegalArgumentException(
                    "decodeImageWithNormalizeSize imagePath=" + imagePath + " width=" + w + " height="
                            + h);
        }
        if (!new File(imagePath).isFile()) {
            KSClipLog.i(TAG, "decodeImageWithNormalizeSize cant fine file:" + imagePath);
            return null;
        }
        File file = new File(imagePath);
        Utils.Size originSize = Utils.getSize(file.getAbsolutePath());
        // If Utils.getSize reports a zero side, the requested w and h go to the decoder unchanged;
        // this also keeps getNormalizeSize from dividing by zero.
        if (originSize.width != 0 && originSize.height != 0) {
            int maxShortSide = getMaxShortSide(w, h);

            Size size = getNormalizeSize(originSize.width, originSize.height, maxShortSide);
            h = size.height;
            w = size.width;
            KSClipLog.i(TAG,
                    "decodeImageWithNormalizeSize getDimension " + originSize + "file=" + imagePath);
        }

        Bitmap bitmap = Utils.decodeFile(file.getAbsolutePath(), w, h, true, false);
        if (bitmap == null) {
            KSClipLog.e(TAG, "decodeImageWithNormalizeSize: load file failed " + file);
            return null;
        }
        return bitmap;
    }

    /**
     * Applies the same short-side bucket and time rounding as requests. For example, w=300, h=200
     * and atTime=2400 give bucket 320 and time 2000, so every atTime from 1500 to 2499 maps to one
     * file.
     */
    @NonNull
    public static String getCacheFile(@NonNull File fetchCacheDir,
                                      @NonNull String path, int w, int h, int atTime) {
        return getCacheFile(fetchCacheDir, path, getMaxShortSide(w, h), getNormalizeTime(atTime));
    }

    /**
     * Synchronous image path used by fetchSync: a failed decode comes back inside the FEXFrameInfo
     * with ERROR_VAILD_PARAMETER instead of being thrown. Bad arguments still throw from
     * decodeImageWithNormalizeSize and are caught by fetchSync.
     */
    public static FEXFrameInfo getImageThumbnailSync(@NonNull FEXBaseRequest currentRequest) {
        FEXFrameInfo frameInfo = new FEXFrameInfo(currentRequest.mSingleKey);
        KSClipLog.i(TAG, "getImageThumbnailSync() req = [" + currentRequest + "]");
        Bitmap bitmap = decodeImageWithNormalizeSize(currentRequest.mPath,
                currentRequest.mWidth, currentRequest.mHeight);
        if (bitmap == null) {
            KSClipLog.e(TAG, "getImageThumbnailSync: cant find file " + currentRequest.mPath);
            frameInfo.setBitmap(null, false, new FEXError(ERROR_VAILD_PARAMETER, "getImageThumbnailSync: cant get:" + currentRequest.mPath, null));
            return frameInfo;
        }
        KSClipLog.i(TAG, "rxGetImageThumbnail:" + currentRequest.mPath + " w=" + bitmap.getWidth() + " h=" + bitmap.getHeight());
        frameInfo.setBitmap(bitmap, false, null);
        return frameInfo;
    }

    /**
     * Stream variant used by fetch. Decoding happens when this method is called, which inside
     * fetch's flatMap is on the serial executor. A failed decode becomes an RxGetThumbException
     * stream error rather than an error frame.
     */
    public static Observable<FEXFrameInfo> rxGetImageThumbnail(
            @NonNull FEXBaseRequest currentRequest) {
        KSClipLog.i(TAG, "rxGetImageThumbnail() req = [" + currentRequest + "]");
        FEXFrameInfo frameInfo = new FEXFrameInfo(currentRequest.mSingleKey);
        Bitmap bitmap = decodeImageWithNormalizeSize(currentRequest.mPath,
                currentRequest.mWidth, currentRequest.mHeight);
        if (bitmap == null) {
            KSClipLog.e(TAG, "rxGetImageThumbnail: cant find file " + currentRequest.mPath);

            return Observable.error(
                    new RxGetThumbException("rxGetImageThumbnail: cant get:" + currentRequest.mPath));
        }
        KSClipLog.i(TAG, "rxGetImageThumbnail:" + currentRequest.mPath
                + " w=" + bitmap.getWidth()
                + " h=" + bitmap.getHeight());
        frameInfo.setBitmap(bitmap, false, null);
        return Observable.just(frameInfo);
    }

    /**
     * Checks size and time, converts milliseconds to seconds and builds the generator request at
     * once, but the generator is asked only when the returned Observable is subscribed. Invalid
     * input yields a frame carrying ERROR_VAILD_PARAMETER, not a stream error.
     */
    public static Observable<FEXFrameInfo> rxSdkGetThumbnail(
            @NonNull ThumbnailGenerator thumbnailGenerator, int width, int height,
            long atTime, boolean isUseMetadataRetriever, FEXFrameInfo frameInfo, List<Integer> sameFilePositions) {
        KSClipLog.i(TAG, "rxSdkGetThumbnail() called with: "
                + " width = [" + width + "]" + ", height = [" + height + "]" + ", atTime = [" + atTime + "]");
        if (width <= 0 || height <= 0 || atTime < 0) {
            frameInfo.setBitmap(null, false, new FEXError(ERROR_VAILD_PARAMETER, "width or height or atTime is bad"));
            return Observable.just(frameInfo);
        }
        List<Double> sameFilePositionsSeconds = null;
        // Batch positions in milliseconds become seconds for the generator, e.g. 2000 becomes 2.0;
        // a null list is passed on as null.
        if (sameFilePositions != null) {
            sameFilePositionsSeconds = new ArrayList<>();
            KSClipLog.i(TAG, "rxSdkGetThumbnail() sameFilePositions count " + sameFilePositions.size());
            for (Integer position : sameFilePositions) {
                sameFilePositionsSeconds.add(position / 1000.0);
            }
        }

        // 2. request position
        ThumbnailGeneratorRequest thumbnailGeneratorRequest =
                thumbnailGenerator.newRequestBuilder()
                        .setTolerance(PTS_EPS)
                        .setUseMetadataRetriever(isUseMetadataRetriever)
                        .setProjectRenderFlags(RENDER_FLAG)
                        .setThumbnailSize(width, height)
                        .setPositionByRenderPositionSec(atTime / 1000.)
                        .setBatchPositionArray(sameFilePositionsSeconds)
                        .build();

        // The listener emits one frame and completes; if the subscriber has already disposed, it
        // returns without emitting.
        return Observable.create(emitter -> {
            // 3. create
            ThumbnailGenerator.RequestFinishListener
                    requestFinishListener = (thumbnailGenerator1, result) -> {
                // Precedence: a generator error keeps the generator's own code and reason. A null
                // bitmap without an error becomes ERROR_VAILD_PARAMETER "no bitmap". Only when
                // neither applies is the bitmap stored.
                boolean hasError = false;
                if (emitter.isDisposed()) {
                    KSClipLog.d(TAG, "rxSdkGetThumbnail: emitter has been disposed");
                    return;
                }
                if (result.hasError()) {
                    hasError = true;
                    String error = result.getErrorReason();
                    int errorCode = result.getErrorCode();
                    frameInfo.setBitmap(null, false, new FEXError(result.getErrorCode(), result.getErrorReason()));
                }
                Bitmap thumbnail = result.getThumbnailBitmap();
                if (thumbnail == null) {
                    if (!result.hasError()) {
                        hasError = true;
                        frameInfo.setBitmap(null, false, new FEXError(ERROR_VAILD_PARAMETER, "no bitmap"));
                    }
                }
                if (!hasError) {
                    frameInfo.setBitmap(thumbnail, false, null);
                }
                KSClipLog.v(TAG, "rxSdkGetThumbnail: fetch cost=" + frameInfo.getThumbCostTime());
                emitter.onNext(frameInfo);
                emitter.onComplete();
            };

            KSClipLog.i(TAG, "rxSdkGetThumbnail: start get thumbnail");
            thumbnailGenerator.getThumbnailAsync(thumbnailGeneratorRequest, requestFinishListener);
        });
    }

    // NOTE: 当 path 是视频的时候
    public final Observable<FEXFrameInfo> rxSdkGetVideoThumbnail(@NonNull FEXBaseRequest currentRequest) {
        // 1. create
        KSClipLog.i(TAG, "rxSdkGetVideoThumbnail() request = [" + currentRequest + "]");
        // Resolves the editor project and the path-bound generator, then normalizes output size
        // and time against the project before handing off to rxSdkGetThumbnail. A failure to
        // create either is returned as an error frame instead of being thrown.
        FEXFrameInfo frameInfo = new FEXFrameInfo(currentRequest.mSingleKey);
        EditorSdk2V2.VideoEditorProject editorProject;
        ThumbnailGenerator thumbnailGenerator;
        try {
            editorProject = getVideoEditorProject(currentRequest);
            thumbnailGenerator = getThumbnailGenerator(currentRequest);
        } catch (Exception e) {
            // 如果文件存在还建立失败, 那么这是需要重点关注的崩溃
            try {
                // The extra error log is written only when the file exists, which separates
                // creation failures on real files from missing paths; a SecurityException from the
                // existence check is only logged.
                if (!TextUtils.isEmpty(currentRequest.mPath) && new File(currentRequest.mPath).exists()) {
                    KSClipLog.e(TAG, "rxSdkGetVideoThumbnail create failed thumbnail or project", e);
                }
            } catch (SecurityException securityException) {
                KSClipLog.e(TAG, "file check exception" + currentRequest.mPath, securityException);
            }
            KSClipLog.e(TAG, "rxSdkGetVideoThumbnail create failed thumbnail or project " + currentRequest.mPath, e);
            // 当前请求失败, 那么都需要重新建立 ThumbnailGenerator
            frameInfo.setBitmap(null, false, new FEXError(ERROR_VAILD_PARAMETER, "rxSdkGetVideoThumbnail create failed thumbnail or project with bad path"));
            // The generator is released after a creation failure so that the next video request
            // builds a new one.
            releaseThumbnailGenerator();
            return Observable.just(frameInfo);
        }

        int originW = EditorSdk2UtilsV2.getComputedWidth(editorProject);
        int originH = EditorSdk2UtilsV2.getComputedHeight(editorProject);
        // A zero computed side would also divide by zero in getNormalizeSize, so the request ends
        // here with an error frame.
        if (originW == 0 || originH == 0) {
            frameInfo.setBitmap(null, false, new FEXError(ERROR_VAILD_PARAMETER, "originH == 0 || originW == 0"));
            return Observable.just(frameInfo);
        }
        int maxShortSide = getMaxShortSide(currentRequest.mWidth, currentRequest.mHeight);
        Size size = getNormalizeSize(originW, originH, maxShortSide);
        // The computed duration is treated as seconds and truncated to whole milliseconds. For
        // example, 10.4 s gives 10400, so a normalized time of 11000 is clamped to 10400.
        int videoDuration = (int) (EditorSdk2UtilsV2.getComputedDuration(editorProject) * 1000);
        int atTime = currentRequest.getNormalizeTime();
        if (atTime > videoDuration) {
            KSClipLog.i(TAG, "fetch: currentRequest.getNormalizeTime=" + currentRequest.getNormalizeTime()
                    + " is bigger than duration=" + videoDuration);
            atTime = videoDuration;
        }

        // 修整 sameFilePositions
        List<Integer> sameFilePositions = currentRequest.mSameFilePositions;
        // Sorts and clamps the request's own list in place. In the batch path that list object is
        // shared by every request for the same path, so all of them see the sorted, clamped
        // positions.
        if (sameFilePositions != null && sameFilePositions.size() > 0) {
            Collections.sort(currentRequest.mSameFilePositions);
            for (int i = 0; i < currentRequest.mSameFilePositions.size(); ++i) {
                if (currentRequest.mSameFilePositions.get(i) > videoDuration) {
                    currentRequest.mSameFilePositions.set(i, videoDuration);
                }
            }
        }
        KSClipLog.i(TAG, "fetch: originW=" + originW + " originH=" + originH
                + " width=" + size.width + " height=" + size.height + " duration=" + videoDuration
                + " currentRequest.getNormalizeTime=" + currentRequest.getNormalizeTime());
        return rxSdkGetThumbnail(thumbnailGenerator,
                size.width,
                size.height,
                atTime, // 归一化之后此处不会超出
                currentRequest.isUseMetadataRetriever(),
                frameInfo,
                currentRequest.mSameFilePositions);
    }

    /**
     * Rounds a millisecond value to the nearest multiple of 1000, with halves rounding up: 1499
     * gives 1000, 1500 gives 2000, and 0 to 499 give 0.
     */
    public static int getNormalizeTime(int playTimeSecond) {
        return (playTimeSecond + 500) / 1000 * 1000;
    }

    /**
     * Only force-use-cache requests are handled here. The identical instance gets onFinished with
     * a default FEXError and leaves the list. The loop runs over a copy-on-write snapshot, so
     * removing through the list inside it is allowed, while Iterator.remove is not supported on
     * this list type.
     */
    @MainThread
    public void recycleRequest(FEXBaseRequest recycleRequest) {
        // 忽略普通的请求被回收的情况，只针对查询是否命中磁盘缓存的请求使用
        if (recycleRequest.getRequestType() == FEXBaseRequest.RequestType.Normal) {
            return;
        }

        if (mForceUseCacheRequests != null && !mForceUseCacheRequests.isEmpty()) {
            KSClipLog.i(TAG, "recycleRequest request type: " + recycleRequest.getRequestType());
            Iterator<FEXForceUseCacheRequest> iterator = mForceUseCacheRequests.iterator();
            while (iterator.hasNext()) {
                FEXForceUseCacheRequest request = iterator.next();
                if (recycleRequest == request) {
                    KSClipLog.i(TAG, "recycleRequest remove request: " + request.mRequestName);
                    request.onFinished(new FEXError());
                    mForceUseCacheRequests.remove(request);
                }
            }
        }
    }

    /**
     * Counts the frames the request will yield, marks it pending, queues it and then tries to
     * start it right away. Force-use-cache requests go to their own list; batches, and any request
     * when the queue is empty, are appended.
     */
    @MainThread
    public void addRequest(@NonNull FEXBaseRequest request) {
        mThumbManagerLog.taskFrameCount += (request.isBatch() ? request.mRequestList.size() : 1);
        request.onBecomePending(); // 入队

        // 是 ForceUseCache 类型
        if (request.getRequestType() == FEXBaseRequest.RequestType.ForceUseCache && request instanceof FEXForceUseCacheRequest) {
            mForceUseCacheRequests.add((FEXForceUseCacheRequest) request);
        } else {
            if (mRequests.isEmpty() || request.isBatch()) {
                mRequests.add(request);
            } else {
                // A non-batch request is inserted before the first queued non-batch request it is
                // ahead of, counting only entries after the last batch. A batch resets the search,
                // so normal requests never jump ahead of a batch. Example: for queue [A, B(batch),
                // C, D] and a request ahead of A and D only, index becomes 0, resets at B, then
                // becomes 3 at D, so the request lands before D.
                int size = mRequests.size();
                int index = -1;
                for (int i = 0; i < size; i++) {
                    FEXBaseRequest oldRequest = mRequests.get(i);
                    if (oldRequest.isBatch()) {
                        index = -1; // batch block normal request
                        continue;
                    }
                    if (request.isAhead(oldRequest)) {
                        if (index < 0) {
                            index = i;
                        }
                    }
                }
                if (index >= 0) {
                    KSClipLog.i(TAG, "addRequest: insert at " + index);
                    mRequests.add(index, request);
                } else {
                    KSClipLog.i(TAG, "addRequest: append");
                    mRequests.add(request);
                }
            }
        }
        // The peak queue size counts only mRequests, not the force-use-cache list.
        mThumbManagerLog.queueMaxTaskCount = Math.max(mThumbManagerLog.queueMaxTaskCount, mRequests.size());
        KSClipLog.v(TAG, "addRequest: mRequests" + mRequests);

        fetchNextRequest();
    }

    /**
     * Starts at most one task and returns true only when it does. It returns false while a task
     * runs, while paused, when nothing is queued, or when the head force-use-cache request has
     * already searched the disk cache.
     */
    @MainThread
    public final boolean fetchNextRequest() {
        // 任务进行中(包括暂停状态)，每次只能载入最近的一帧请求进行
        if (mFetchTaskDisposable != null && !mFetchTaskDisposable.isDisposed()) {
            KSClipLog.i(TAG, "fetchNextRequest: is fetching");
            return false;
        } else if (mPaused) {
            KSClipLog.i(TAG, "fetchNextRequest: mPaused is true");
            return false;
        } else if (mRequests.isEmpty() && mForceUseCacheRequests.isEmpty()) {
            KSClipLog.i(TAG, "fetchNextRequest: no request");
            return false;
        }
        final FEXBaseRequest currentRequest;
        // Force-use-cache requests are served only when the normal queue is empty, and they are
        // read, not removed, so later calls see the same head. The find-times check below stops
        // that head from searching the disk a second time.
        if (mRequests.isEmpty()) { // ForceUseCacheRequest 走查询本地磁盘流程
            currentRequest = mForceUseCacheRequests.get(0);
        } else {
            currentRequest = mRequests.remove(0);
        }

        //  re check (include one forceUseCache request only check once)
        if (currentRequest.getRequestType() == FEXBaseRequest.RequestType.ForceUseCache && currentRequest instanceof FEXForceUseCacheRequest) {
            final FEXForceUseCacheRequest item = (FEXForceUseCacheRequest) currentRequest;
            if (item.getFindDiskCacheTimes() > 0) {
                KSClipLog.i(TAG, "fetchNextRequest stop: forceUseCacheRequest already find disk cache");
                return false;
            }
            // forceUseCacheRequest 在同一个 fetch 流程只查一次磁盘
            item.startFindingDiskCache();
        }
        KSClipLog.i(TAG, "fetchNextRequest: start to fetch " + currentRequest);
        currentRequest.onRequestStart();
        // For a batch, the split into single requests happens now on the main thread. The work
        // runs on the serial executor, and the finally step is posted back to the UI thread before
        // the next task starts.
        if (currentRequest.isBatch()) {
            mFetchTaskDisposable = Observable.just(currentRequest.convertBatchToSingleRequests())
                    .observeOn(ClipAsyncSerialExecutor.SERIAL_EXECUTOR).doFinally(() -> {
                        Utils.runOnUiThread(() -> {
                            KSClipLog.i(TAG, "fetchNextRequest(batch): finally");
                            handleFetchNextRequestDoFinally();
                        });
                    })
                    .subscribe(data -> {
                        long startTime = SystemClock.elapsedRealtime();
                        //prepare same video request
                        Map<String, List<Integer>> sameFileRequests = new HashMap<>();
                        for (int i = 0; i < data.size(); ++i) {
                            FEXBaseRequest request = data.get(i);
                            //mark same video request
                            if (!EditorSdk2UtilsV2.isSingleImagePath(request.mPath)
                                    && !new File(request.getCacheFilePath(mFetchCacheDir)).isFile()) {
                                //store to map
                                List<Integer> times = sameFileRequests.get(request.mPath);
                                if (times == null) {
                                    times = new ArrayList<>();
                                }
                                times.add(request.getNormalizeTime());
                                sameFileRequests.put(request.mPath, times);
                            }

                        }
                        for (int i = 0; i < data.size(); ++i) {
                            // Cancellation is checked before each frame: frames already delivered
                            // stay delivered and the remaining ones are skipped.
                            if (currentRequest.shouldCancel()) {
                                break;
                            }
                            long startTime1 = SystemClock.elapsedRealtime();
                            FEXBaseRequest request = data.get(i);
                            request.mSameFilePositions = sameFileRequests.get(request.mPath);
                            KSClipLog.i(TAG, "fetchNextRequest(batch): start decode for index " + i);
                            FEXFrameInfo frameInfo = fetchSync(request, request.useCache());
                            // Null means a force-use-cache request missed the disk cache; nothing
                            // is delivered or counted for it.
                            if (frameInfo == null) {
                                KSClipLog.i(TAG, "fetchNextRequest(batch): frameInfo is null, request type: " + request.getRequestType());
                                continue;
                            }
                            frameInfo.setThumbCostTime(SystemClock.elapsedRealtime() - startTime1);
                            KSClipLog.i(TAG, "fetchNext Normal Request(batch): decode finish for index " + i);
                            currentRequest.onReceiveFrame(request.mSingleKey, frameInfo);
                            updateManagerInfoAfterFinish(request, frameInfo);
                            handleForceUseCacheRequests(frameInfo);
                        }
                        long cost = SystemClock.elapsedRealtime() - startTime;
                        KSClipLog.i(TAG, "handle batch request total cost " + cost + "ms");
                        // A cancelled batch that has not failed is only counted as cancelled and
                        // gets no onFinished. Force-use-cache batches are finished by
                        // handleForceUseCacheRequests or recycleRequest instead. Any other batch
                        // is finished, with an error only when isFail is set.
                        if (currentRequest.shouldCancel() && !currentRequest.isFail) {
                            mThumbManagerLog.cancelTaskCount++;
                        } else if (currentRequest.getRequestType() != FEXBaseRequest.RequestType.ForceUseCache) {
                            // ForceUseCache 请求不在这里手动 finish
                            FEXError error = currentRequest.isFail ? new FEXError(ERROR_VAILD_PARAMETER, "batch request error") : null;
                            currentRequest.onFinished(error);
                        }
                    }, e -> {
                        KSClipLog.e(TAG, "fetchNextRequest(batch): ", e);
                        if (currentRequest.shouldCancel()) {
                            mThumbManagerLog.cancelTaskCount++;
                        } else {
                            currentRequest.onFinished(new FEXError(ERROR_VAILD_PARAMETER, "batch request error", e));
                        }
                    });
        } else {
            // Without cache use the source starts empty, so switchIfEmpty always runs fetch; with
            // cache use, fetch runs only when loadFromCache finds nothing. Results and the finally
            // step arrive on the main scheduler.
            Observable<FEXFrameInfo> fetchObservable = Observable.empty();
            if (currentRequest.useCache()) {
                // 1. load from cache
                fetchObservable = loadFromCache(currentRequest);
            }
            long fetchStartTime = SystemClock.elapsedRealtime();

            mFetchTaskDisposable =
                    fetchObservable
                    .switchIfEmpty(fetch(currentRequest))
                    .observeOn(SchedulerHolder.MAIN)
                    .doFinally(() -> {
                        KSClipLog.i(TAG, "fetchNextRequest: finally");
                        handleFetchNextRequestDoFinally();
                    })
                    .subscribe(frameInfo -> {

                        if (frameInfo.isFrameValid()) {
                            KSClipLog.i(TAG, "fetchNextRequest: get result bmp" +
                                    " w=" + frameInfo.bitmap.getWidth() + " h=" + frameInfo.bitmap.getHeight());
                        } else {
                            KSClipLog.e(TAG, "fetchNextRequest: get result bmp is null" + frameInfo.error);
                        }
                        frameInfo.setThumbCostTime(SystemClock.elapsedRealtime() - fetchStartTime);
                        updateManagerInfoAfterFinish(currentRequest, frameInfo);
                        currentRequest.onReceiveFrame(currentRequest.mSingleKey, frameInfo);
                        handleForceUseCacheRequests(frameInfo);
                        // A force-use-cache request is finished here only once checkReuseStats
                        // says all its frames are served; every other request finishes after its
                        // one frame.
                        if (currentRequest.getRequestType() != FEXBaseRequest.RequestType.ForceUseCache
                                || (currentRequest instanceof FEXForceUseCacheRequest
                                && ((FEXForceUseCacheRequest) currentRequest).checkReuseStats())) {
                            currentRequest.onFinished(frameInfo.error);
                        }
                    }, e -> {
                        KSClipLog.e(TAG, "fetchNextRequest: ", e);
                        currentRequest.onFinished(new FEXError(ERROR_VAILD_PARAMETER, e.getMessage(), e));
                    });
        }
        return true;
    }

    /**
     * Blocking version of the cache-then-fetch chain, used by batches on the serial executor. It
     * returns null only for a force-use-cache request whose cache lookup misses. Any exception
     * becomes an error frame with ERROR_VAILD_PARAMETER.
     */
    public final FEXFrameInfo fetchSync(@NonNull FEXBaseRequest currentRequest, boolean useCache) {
        FEXFrameInfo frameInfo = new FEXFrameInfo(currentRequest.mSingleKey);
        try {
            // 1. 缓存
            if (useCache) {
                Bitmap bitmap = decodeImageWithNormalizeSize(currentRequest.getCacheFilePath(mFetchCacheDir), currentRequest.mWidth, currentRequest.mHeight);
                if (bitmap != null) {
                    KSClipLog.i(TAG, "fetchSync loadFromCache: hit cache " + currentRequest.getCacheFilePath(mFetchCacheDir) +
                            " w=" + bitmap.getWidth() + " h=" + bitmap.getHeight());
                    frameInfo.setBitmap(bitmap, true, null);
                    return frameInfo;
                } else {
                    if (currentRequest.getRequestType() == FEXBaseRequest.RequestType.ForceUseCache) {
                        KSClipLog.i(TAG, "ForceUseCache request fetchSync loadFromCache not hit cache return null frameinfo");
                        return null;
                    }
                    KSClipLog.i(TAG, "fetchSync loadFromCache: cant find cache " + currentRequest.getCacheFilePath(mFetchCacheDir));
                }
            }
            if (currentRequest.pathIsImage() && !currentRequest.isGifImage()) {
                frameInfo = getImageThumbnailSync(currentRequest);
            } else { // 视频还是走异步方法
                Observable<FEXFrameInfo> fexFrameInfoObservable = rxSdkGetVideoThumbnail(currentRequest);
                // blockingLast blocks this thread until the generator listener emits its frame.
                frameInfo = fexFrameInfoObservable.blockingLast();
            }
            // 缓存落盘
            if (frameInfo != null && frameInfo.bitmap != null) {
                String cacheFilePath = currentRequest.getCacheFilePath(mFetchCacheDir);
                KSClipLog.i(TAG, "fetchSync: save to " + cacheFilePath + " for request " + currentRequest);
                mProxyCallback.saveBitmapFile(frameInfo.bitmap, cacheFilePath, 100);
            }

        } catch (Exception e) {
            KSClipLog.e(TAG, "fetchSync " + currentRequest + " error " + e);
            frameInfo.setBitmap(null, false, new FEXError(ERROR_VAILD_PARAMETER, e.getMessage(), e));
        }
        return frameInfo;
    }

    // 和 loadFromCache 互斥
    public final Observable<FEXFrameInfo> fetch(@NonNull FEXBaseRequest currentRequest) {
        // Moves onto the serial executor so thumbnail work shares one ordered executor with batch
        // processing, and lets the host initialize the SDK before each request. Frames then move
        // to the IO scheduler. There, valid frames of non-force-use-cache requests are written to
        // the cache path with quality 100 before being emitted.
        return Observable.just(currentRequest)
                // 强制串行化
                .observeOn(ClipAsyncSerialExecutor.SERIAL_EXECUTOR)
                .doOnNext(request -> mProxyCallback.initializeSDKIfNeeded())
                .flatMap(request -> {
                    if (request.pathIsImage() && !request.isGifImage()) {
                        return rxGetImageThumbnail(request);
                    } else { // 视频还是走异步方法
                        return rxSdkGetVideoThumbnail(request);
                    }
                })
                // 在写文件的线程去落盘
                .observeOn(SchedulerHolder.IO)
                .doOnNext(frameInfo -> {
                    if (frameInfo != null && frameInfo.isFrameValid()
                            && currentRequest.getRequestType() != FEXBaseRequest.RequestType.ForceUseCache) {
                        String cacheFilePath = currentRequest.getCacheFilePath(mFetchCacheDir);
                        KSClipLog.i(TAG, "fetch: save to " + cacheFilePath);
                        Bitmap bitmap = frameInfo.bitmap;
                        mProxyCallback.saveBitmapFile(bitmap, cacheFilePath, 100);
                    }
                });
    }


    /**
     * Disposes the running task and unpauses. It aborts every queued request with
     * ERROR_REQUEST_ABORT, drops the cached project, reports the collected stats and then releases
     * the generator on a serial executor. Reporting comes before the release so the generator's
     * detailed stats can still be read.
     */
    @MainThread
    public void clear() {
        KSClipLog.i(TAG, "clear() called");
        if (mFetchTaskDisposable != null && !mFetchTaskDisposable.isDisposed()) {
            mFetchTaskDisposable.dispose();
        }
        mFetchTaskDisposable = null;
        mPaused = false;

        for (FEXBaseRequest request : mRequests) {
            if (request != null) {
                request.onFinished(new FEXError(ERROR_REQUEST_ABORT, "FEXBaseRequest is abort because FrameExtractionManager clear"));
            }
        }
        for (FEXForceUseCacheRequest request : mForceUseCacheRequests) {
            if (request != null) {
                request.onFinished(new FEXError(ERROR_REQUEST_ABORT, "FEXForceUseCacheRequest is abort because FrameExtractionManager clear"));
            }
        }
        mRequests.clear();
        mForceUseCacheRequests.clear();
        mCurrentProject = null;
        reportThumbManagerInfo();
        asyncReleaseThumbnailGenerator();
    }

    /**
     * The release runs on INNER_SERIAL_EXECUTOR, off the main thread, which matches the
     * worker-thread annotation on releaseThumbnailGenerator.
     */
    @MainThread
    public final void asyncReleaseThumbnailGenerator() {
        ClipAsyncSerialExecutor.INNER_SERIAL_EXECUTOR.execute(this::releaseThumbnailGenerator);
    }

    // 暂停正在执行的任务
    @MainThread
    public void pauseAllTasks() {
        if (mPaused) { // 避免重复逻辑
            return;
        }
        KSClipLog.i(TAG, "pauseAllTasks: ");
        mPaused = true;
    }

    // 开始执行任务
    @MainThread
    public void resumeAllTasks() {
        if (!mPaused) { // 避免重复逻辑
            return;
        }
        KSClipLog.i(TAG, "resumeAllTasks: ");
        mPaused = false;
        fetchNextRequest();
    }

    /**
     * Each subscription creates and queues a new request whose emitter receives the bitmap;
     * subscribeOn MAIN makes addRequest run on the main thread as its annotation requires.
     */
    @MainThread
    @NonNull
    public Observable<Bitmap> getFrameBitmap(@NonNull String path, int w, int h, int atTime) {
        return Observable.<Bitmap>create(
                (e) -> addRequest(new FEXBaseRequest(path, e, w, h, atTime)))
                .subscribeOn(SchedulerHolder.MAIN);
    }

    /**
     * Recycles the fetched bitmap and emits the cache path computed from the same arguments, so
     * subscribers receive only the path.
     */
    @MainThread
    @NonNull
    public Observable<String> getFrameFilePath(@NonNull String path, int w, int h, int atTime) {
        return getFrameBitmap(path, w, h, atTime).map(bitmap -> {
            bitmap.recycle();
            return getCacheFile(mFetchCacheDir, path, w, h, atTime);
        });
    }


    /**
     * Reuses the generator while requests keep the same path. A path change releases it, and a new
     * one is built with the project from getVideoEditorProject. The key is rewritten on every
     * call.
     */
    @NonNull
    public final ThumbnailGenerator getThumbnailGenerator(@NonNull FEXBaseRequest currentRequest) throws Exception {

        if (!mThumbnailGeneratorKey.equals(currentRequest.mPath)) {
            releaseThumbnailGenerator();
        }
        if (mThumbnailGenerator == null) {
            mThumbnailGenerator = new ThumbnailGenerator(mContext);
            mThumbnailGenerator.setProject(getVideoEditorProject(currentRequest));
        }
        mThumbnailGeneratorKey = currentRequest.mPath;
        return Objects.requireNonNull(mThumbnailGenerator);
    }

    /**
     * Releases the generator, drops the reference and empties the key; does nothing when no
     * generator is held.
     */
    @WorkerThread
    public final void releaseThumbnailGenerator() {
        if (mThumbnailGenerator != null) {
            KSClipLog.i(TAG, "releaseThumbnailGenerator: mThumbnailGeneratorKey=" + mThumbnailGeneratorKey);
            mThumbnailGenerator.release();
            mThumbnailGenerator = null;
            mThumbnailGeneratorKey = "";
        }
    }


    /**
     * A project supplied by the request replaces the cached one when the request asks for it. The
     * cached project is kept only while its first track asset path equals the request path.
     * Otherwise a project is created from the file, and this also replaces a supplied project
     * whose first track has another path.
     */
    @NonNull
    public final EditorSdk2V2.VideoEditorProject getVideoEditorProject(@NonNull FEXBaseRequest currentRequest) throws Exception {
        String videoPath = currentRequest.mPath;
        if (currentRequest.useRequestProject() && currentRequest.getVideoProject() != null) {
            mCurrentProject = currentRequest.getVideoProject();
        }
        if (mCurrentProject == null ||
                !mCurrentProject.trackAssets(0).assetPath().equals(videoPath)) {
            KSClipLog.i(TAG, "getVideoEditorProject: create new project " + videoPath);
            mCurrentProject = EditorSdk2UtilsV2.createProjectWithFile(videoPath);
        }
        return mCurrentProject;
    }


    /**
     * Runs after each task: drops force-use-cache requests whose reuse checks are complete, clears
     * the task handle, then starts the next request. The handle must be null first, or
     * fetchNextRequest would report a running task and return at once.
     */
    @MainThread
    public final void handleFetchNextRequestDoFinally() {
        for (FEXForceUseCacheRequest forceUseCacheRequest : mForceUseCacheRequests) { // 处理强制使用 Cache 的请求
            if (forceUseCacheRequest == null || forceUseCacheRequest.mRequestList == null) {
                continue;
            }
            if (forceUseCacheRequest.checkReuseStats()) {
                mForceUseCacheRequests.remove(forceUseCacheRequest);
            }
        }

        mFetchTaskDisposable = null;
        fetchNextRequest(); // 一个任务结束再进下一帧
    }

    /**
     * Offers a newly obtained frame to every waiting force-use-cache request. A request that can
     * reuse it gets a new FEXFrameInfo under its own key, holding the same bitmap object, cache
     * flag and error. A request whose checkReuseStats is true is finished with no error. For
     * batches this runs on the serial executor, and for single requests on the main thread.
     */
    public final void handleForceUseCacheRequests(FEXFrameInfo frameInfo) {
        for (FEXForceUseCacheRequest forceUseCacheRequest : mForceUseCacheRequests) { // 处理强制使用 Cache 的请求
            if (forceUseCacheRequest.mRequestList == null) {
                continue;
            }
            boolean had;
            // 新请求能够被当前请求覆盖的话, 覆盖
            FEXVideoQualityInspectFrameKey singleKey =
                    forceUseCacheRequest.canReuseResult(frameInfo);
            had = singleKey != null;
            if (had) {

                FEXFrameInfo forceUseCacheFrameInfo = new FEXFrameInfo(singleKey);
                forceUseCacheFrameInfo.setBitmap(frameInfo.bitmap, frameInfo.isUsedCached, frameInfo.error);
                forceUseCacheRequest.onReceiveFrame(singleKey, forceUseCacheFrameInfo);
            }
            if (forceUseCacheRequest.checkReuseStats()) {
                forceUseCacheRequest.onFinished(null);
            }
        }
    }

    // 1. 从本地缓存拿
    public final Observable<FEXFrameInfo> loadFromCache(
            @NonNull FEXBaseRequest currentRequest) {
        // Decodes the cached file on the IO scheduler at the normalized size. A miss completes
        // empty, which lets switchIfEmpty in fetchNextRequest fall back to fetch; non-positive
        // request sizes throw inside the stream and surface as an error.
        return Observable.just(currentRequest)
                .observeOn(SchedulerHolder.IO)
                .flatMap(request -> {
                    FEXFrameInfo frameInfo = new FEXFrameInfo(currentRequest.mSingleKey);
                    // cacheFilePath 对应从当前底层截取到的文件名
                    Bitmap bitmap = decodeImageWithNormalizeSize(request.getCacheFilePath(mFetchCacheDir),
                            request.mWidth, request.mHeight);
                    if (bitmap == null) {
                        KSClipLog.i(TAG, "loadFromCache: cant find cache " + request.getCacheFilePath(mFetchCacheDir));
                        return Observable.empty();
                    }
                    KSClipLog.i(TAG, "loadFromCache: hit cache " + request.getCacheFilePath(mFetchCacheDir) +
                            " w=" + bitmap.getWidth() + " h=" + bitmap.getHeight());
                    frameInfo.setBitmap(bitmap, true, null);
                    return Observable.just(frameInfo);
                });
    }
   // position should align to 1000
    @NonNull
    public static String getCacheFile(@NonNull File fetchCacheDir,
                                      @NonNull String path, int maxShortSide, long atTime) {
        // The name joins a hex digest of the path plus its modification time, the short-side
        // bucket and the time, e.g. digest_640_3000.jpg. Modifying the source file changes the
        // name, so frames cached before the change no longer match.
        String fileName = TextUtils.join("_",
                new Object[]{
                        Utils.hexdigest(path + new File(path).lastModified()),
                        maxShortSide, atTime
                }) + ".jpg";
        return FileManager.INSTANCE.resolvePath(fetchCacheDir.getAbsolutePath(), fileName, "WRITE",
                true).getAbsolutePath();
    }

    /**
     * Throws for non-positive sizes. Picks 640 when the smaller side exceeds 480 and 320
     * otherwise: 1080×720 gives 640, and 480×270 gives 320.
     */
    public static int getMaxShortSide(int w, int h) {
        if (w <= 0 || h <= 0) {
            throw new IllegalArgumentException("w=" + w + " h=" + h);
        }
        int phySide = Math.min(w, h);
        int size;
        if (phySide > SHORT_SIDE_MID * 1.5) {
            size = SHORT_SIDE_BIG;
        } else {
            size = SHORT_SIDE_MID;
        }
        return size;
    }

    /**
     * Without mSessionId it returns early and keeps the counters. Otherwise it copies the
     * generator's detailed stats if a generator is held, reports only when needReport allows it,
     * and then clears the log for the next period.
     */
    public void reportThumbManagerInfo() {
        if (mSessionId == null) {
            KSClipLog.e(TAG, "reportThumbManagerInfo: need set mSessionId");
            return;
        }
        if (mThumbnailGenerator != null) {
            mThumbManagerLog.qosStats = mThumbnailGenerator.getThumbnailDetailedStats().serializeToMap();
        }
        if (mThumbManagerLog.needReport()) {
            ClipEditLogger.reportThumbnailManagerLog(7, mSessionId,
                    mThumbManagerLog.toJson());
        }
        mThumbManagerLog.clear();
    }
    // 更新某一个 FEXBaseRequest 对于 log 收集类的更新
    @MainThread
    public final void updateManagerInfoAfterFinish(@NonNull FEXBaseRequest currentRequest, FEXFrameInfo frameInfo) {
        // Counter updates go through Utils.runOnUiThread because batch frames finish on the serial
        // executor; a null frame changes nothing.
        Utils.runOnUiThread(() -> {
            if (frameInfo != null) {
                mThumbManagerLog.usedCachedFrameCount += (frameInfo.isUsedCached ? 1 : 0);
                if (frameInfo.isFrameValid()) {
                    mThumbManagerLog.finishFrameCount += 1;
                } else {
                    mThumbManagerLog.failFrameCount += 1;
                }
                mThumbManagerLog.thumbnailCost += frameInfo.getThumbCostTime();
                mThumbManagerLog.getFrameTotalCount += 1;
                mThumbManagerLog.updateInfo(currentRequest.mRequestName,
                        new ClipThumbManagerLog.ThumbQos(frameInfo.getThumbCostTime(), frameInfo.isUsedCached,
                                currentRequest.mPendingCostTime, frameInfo.error));
            }
        });
    }

    public void setExtraInfo(String sessionId, ClipEditExtraInfo extraEditInfo) {
        try {
            // Both the log's extra info and mSessionId are set in the UI-thread post, so reporting
            // stays off until that post has run.
            Utils.runOnUiThread(() -> {
                mThumbManagerLog.setExtraInfo(sessionId, extraEditInfo);
                mSessionId = sessionId;
            });
        } catch (Exception e) {
            KSClipLog.e(TAG, "setExtraInfo: ", e);
        }
    }

    /**
     * A short side above 320 allows a 2048 long side, otherwise 1080; with getMaxShortSide's
     * buckets, this pairs 640 with 2048 and 320 with 1080.
     */
    public static int getMaxLongSide(int shortSide) {
        int maxLongSide;
        if (shortSide > SHORT_SIDE_MID) {
            maxLongSide = LONG_SIDE_BIG;
        } else {
            maxLongSide = LONG_SIDE_MID;
        }
        return maxLongSide;
    }

    /**
     * Sets the short side to maxShortSide and scales the long side by the aspect ratio with
     * integer division, capped at the long-side limit, so smaller sources are scaled up too.
     * Example: 1920×1080 with 320 gives 568×320, and 4000×500 with 640 gives 5120, capped to
     * 2048×640. Square input takes the else branch, and callers must pass non-zero sides.
     */
    public static Size getNormalizeSize(int originW, int originH, int maxShortSide) {
        Size size = new Size(originW, originH);
        int maxLongSide = getMaxLongSide(maxShortSide);
        if (originW > originH) {
            size.height = maxShortSide;
            size.width = Math.min(size.height * originW / originH, maxLongSide);
        } else {
            size.width = maxShortSide;
            size.height = Math.min(size.width * originH / originW, maxLongSide);
        }
        KSClipLog.i(TAG, "getNormalizeSize: maxLongSide: " + maxLongSide + " size: " + size);
        return size;
    }
}
