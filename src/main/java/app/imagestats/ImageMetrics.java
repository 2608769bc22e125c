/*
 * Records the measurements of one image load in a mutable object. Callers fill the public fields
 * through setters as the load goes through queueing, network, decode, draw and display, and
 * toSnapshot copies the current values into an ImageLoadInfo. Timings, sizes and counters use -1
 * for "not recorded", and each duration getter subtracts a start from an end only when both are
 * set. reset prepares the object for a new load. resetForRetry clears results and timings but
 * keeps the cache key, caller context, source URL, rounding params, ready flag and the main,
 * low-res, extra and thumbnail requests.
 */
package app.imagestats;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;
import com.velbeno.image.ImageManager;
import com.velbeno.image.metrics.ErrorCodeEnum;
import com.velbeno.image.network.ImageHttpStatistics;

import app.metrics.FrameStats;

import app.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import app.imageorigin.ImageOriginListener;

@Nullsafe(Nullsafe.Mode.STRICT)
public class ImageMetrics {
    @Nullable
    public String mCacheKey;
    @Nullable
    public ImageRequest mThumbnailRequest;
    @Nullable
    public Object mCallerContext;
    @Nullable
    public ImageInfo mImageInfo;
    @Nullable
    public ImageRequest mMainRequest;
    @Nullable
    public ImageRequest mLowResRequest;
    @Nullable
    public ImageRequest[] mExtraRequests;
    @Nullable
    public String mCallerId;
    /**
     * This is Java's default 0 until reset, resetForRetry or setErrorCode runs; both resets store
     * the code of ErrorCodeEnum.SUCCESS.
     */
    @Nonnull
    public int mErrorCode;
    @Nullable
    public Throwable mError;
    /**
     * Set through setImageReady; reset clears it, but resetForRetry keeps it.
     */
    public boolean mImageReady;
    /**
     * Starts at 1, and both resets put it back to 1 rather than -1 like the other numbers.
     */
    public int mPriority = 1;
    @Nullable
    public String mSourceUrl;
    @Nullable
    public com.facebook.fresco.ui.common.b_2.a_2 mControllerListener;
    @Nullable
    public FrameStats mProgressListener;
    public RoundingParams mRoundingParams = null;
    /**
     * Width and height stay -1 until setImageWidth and setImageHeight are called, and both resets
     * restore -1.
     */
    public int mImageWidth = -1;
    public int mImageHeight = -1;
    public long mStartTime = -1;
    public long mFinishTime = -1;
    public int mStatusCode = -1;
    public int mRetryCount = -1;
    public int mSampleCount = -1;
    // 是否命中缓存
    public int mCacheState = -1;
    @Nullable
    public String mImageSource = null;
    public int mCropRotation = -1;

    /**
     * Clears every request reference, listener and result so the object can describe another load,
     * and drops mHttpStats instead of emptying it. Timings go through resetTimings, so connect and
     * encode timestamps survive when its switch is off.
     */
    public void reset() {
        mCacheKey = null;
        mThumbnailRequest = null;
        mCallerContext = null;
        mImageInfo = null;
        mMainRequest = null;
        mLowResRequest = null;
        mExtraRequests = null;
        mPriority = 1;
        mCallerId = null;
        mImageReady = false;
        mCropRotation = -1;
        mSampleSize = -1;
        mError = null;
        mErrorCode = ErrorCodeEnum.SUCCESS.getErrorCode();
        mStatusCode = -1;
        mRetryCount = -1;
        mSampleCount = -1;
        mImageWidth = -1;
        mImageHeight = -1;
        mFrameIndex = -1;
        mHttpStats = null;
        mProgressListener = null;
        mRoundingParams = null;
        mAttempt = -1;
        mCacheState = -1;
        mImageSource = null;
        mSourceListener = null;
        mControllerListener = null;
        resetTimings();
    }

    /**
     * Puts measured results, listeners, decoded info and counters back to their defaults. The
     * fields that identify the request are left as they are, so the next attempt reports against
     * them.
     */
    public void resetForRetry() {
        mPriority = 1;
        mCallerId = null;
        mCropRotation = -1;
        mSampleSize = -1;
        mStatusCode = -1;
        mImageWidth = -1;
        mImageHeight = -1;
        mRetryCount = -1;
        mSampleCount = -1;
        mAttempt = -1;
        mFrameIndex = -1;
        mHttpStats = null;
        mProgressListener = null;
        mImageInfo = null;
        mError = null;
        mErrorCode = ErrorCodeEnum.SUCCESS.getErrorCode();
        mCacheState = -1;
        mImageSource = null;
        mSourceListener = null;
        mControllerListener = null;
        resetTimings();
    }

    /**
     * Both resets end here. Every stage start and end touched here goes to -1, along with the
     * start, prepare, main-thread, disk cache and memory cache times and the frame count, so the
     * duration getters return -1 until a stage is timed again.
     */
    public void resetTimings() {
        // 连接和编码耗时只在开关打开时重置
        if (ImageManager.isResetConnectTimingEnabled()) {
            mConnectStart = -1;
            mEncodeStart = -1;
            mEncodeEnd = -1;
        }
        mCallStart = -1;
        mQueueStart = -1;
        mQueueEnd = -1;
        mTaskStart = -1;
        mDecodeStart = -1;
        mDecodeEnd = -1;
        mDrawStart = -1;
        mDrawEnd = -1;
        mDisplayStart = -1;
        mDisplayEnd = -1;
        mNetworkStart = -1;
        mNetworkEnd = -1;
        mResponseStart = -1;
        mResponseEnd = -1;
        mTransformStart = -1;
        mTransformEnd = -1;
        mLoadStart = -1;
        mLoadEnd = -1;
        mFetchStart = -1;
        mFetchEnd = -1;
        mRequestEnd = -1;
        mRequestStart = -1;
        mLayoutStart = -1;
        mLayoutEnd = -1;

        mStartTime = -1;
        mPrepareTime = -1;
        mMainThreadStart = -1;
        mMainThreadEnd = -1;
        mDiskCacheTime = -1;
        mMemoryCacheTime = -1;
        mFrameCount = -1;
    }

    public void setAttempt(int attempt) {
        mAttempt = attempt;
    }

    public void setProgressListener(FrameStats frameStats) {
        mProgressListener = frameStats;
    }

    public void setImageReady(boolean ready) {
        mImageReady = ready;
    }

    public void setCacheKey(@Nullable String cacheKey) {
        mCacheKey = cacheKey;
    }

    public void setImageInfo(@Nullable ImageInfo imageInfo) {
        mImageInfo = imageInfo;
    }

    public void setCallerContext(@Nullable Object callerContext) {
        mCallerContext = callerContext;
    }

    public void setSourceUrl(@Nullable String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    /**
     * Timing fields are declared next to their setters. Each starts at -1, and the setter stores
     * the value as given, without checking it against the matching start or end.
     */
    public long mPrepareTime = -1;

    public void setPrepareTime(long prepareTime) {
        mPrepareTime = prepareTime;
    }

    public long mMainThreadStart = -1;

    public void setMainThreadStart(long mainThreadStart) {
        mMainThreadStart = mainThreadStart;
    }

    public long mMainThreadEnd = -1;

    public void setMainThreadEnd(long mainThreadEnd) {
        mMainThreadEnd = mainThreadEnd;
    }

    public long mConnectStart = -1;

    public void setConnectStart(long connectStart) {
        mConnectStart = connectStart;
    }

    public long mConnectEnd = -1;

    public void setConnectEnd(long connectEnd) {
        mConnectEnd = connectEnd;
    }

    public long mCallStart = -1;

    public void setCallStart(long callStart) {
        mCallStart = callStart;
    }

    public long mQueueStart = -1;

    public void setQueueStart(long queueStart) {
        mQueueStart = queueStart;
    }

    public long mQueueEnd = -1;

    public void setQueueEnd(long queueEnd) {
        mQueueEnd = queueEnd;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public long mTaskStart = -1;

    public void setTaskStart(long taskStart) {
        this.mTaskStart = taskStart;
    }

    public long mFetchStart = -1;

    public void setFetchStart(long fetchStart) {
        this.mFetchStart = fetchStart;
    }

    public long mFetchEnd = -1;

    public void setFetchEnd(long fetchEnd) {
        this.mFetchEnd = fetchEnd;
    }

    public long mLoadStart = -1;

    public void setLoadStart(long loadStart) {
        this.mLoadStart = loadStart;
    }

    public long mLoadEnd = -1;

    public void setSampleCount(int sampleCount) {
        this.mSampleCount = sampleCount;
    }

    public long mDecodeStart = -1;

    public void setDecodeStart(long decodeStart) {
        this.mDecodeStart = decodeStart;
    }

    public long mDecodeEnd = -1;

    public void setDecodeEnd(long decodeEnd) {
        this.mDecodeEnd = decodeEnd;
    }

    public long mDrawStart = -1;

    public void setDrawStart(long drawStart) {
        this.mDrawStart = drawStart;
    }

    public long mDrawEnd = -1;

    public void setDrawEnd(long drawEnd) {
        this.mDrawEnd = drawEnd;
    }

    public long mDisplayStart = -1;

    public void setDisplayStart(long displayStart) {
        this.mDisplayStart = displayStart;
    }

    public long mDisplayEnd = -1;

    public void setDisplayEnd(long displayEnd) {
        this.mDisplayEnd = displayEnd;
    }

    public long mNetworkStart = -1;

    public void setNetworkStart(long networkStart) {
        this.mNetworkStart = networkStart;
    }

    public long mNetworkEnd = -1;

    public void setNetworkEnd(long networkEnd) {
        this.mNetworkEnd = networkEnd;
    }

    public long mResponseStart = -1;

    public void setResponseStart(long mResponseStart) {
        this.mResponseStart = mResponseStart;
    }

    public long mResponseEnd = -1;

    public void setResponseEnd(long mResponseEnd) {
        this.mResponseEnd = mResponseEnd;
    }

    public long mEncodeStart = -1;

    public void setEncodeStart(long encodeStart) {
        this.mEncodeStart = encodeStart;
    }

    public long mEncodeEnd = -1;
    /**
     * Starts as the empty string and neither reset touches it, so a tag stays until setTraceTag is
     * called again.
     */
    public String mTraceTag = "";
    /**
     * Stays -1 until setAttempt is called; both resets restore -1.
     */
    public int mAttempt = -1;


    public void setEncodeEnd(long encodeEnd) {
        this.mEncodeEnd = encodeEnd;
    }

    public long mRequestStart = -1;

    public void setRequestStart(long mRequestStart) {
        this.mRequestStart = mRequestStart;
    }

    public long mRequestEnd = -1;

    public void setRequestEnd(long mRequestEnd) {
        this.mRequestEnd = mRequestEnd;
    }

    public void setTraceTag(String traceTag) {
        this.mTraceTag = traceTag;
    }

    public long mTransformStart = -1;

    public void setTransformStart(long transformStart) {
        this.mTransformStart = transformStart;
    }

    public long mTransformEnd = -1;
    public int mFrameIndex = -1;
    public long mLayoutStart = -1;
    public long mLayoutEnd = -1;
    /**
     * Created on the first addStatistics call; null means no HTTP statistics were added since the
     * last reset.
     */
    @Nullable
    public List<ImageHttpStatistics> mHttpStats = null;

    public void setTransformEnd(long transformEnd) {
        this.mTransformEnd = transformEnd;
    }

    public void setFrameIndex(int i) {
        mFrameIndex = i;
    }

    public void setLayoutStart(long langoutStart) {
        mLayoutStart = langoutStart;
    }

    public void setLayoutEnd(long langoutEnd) {
        mLayoutEnd = langoutEnd;
    }

    /**
     * Adds entries in call order and creates the list only when needed, so a load with no
     * statistics keeps null. Passing the same object twice adds it twice.
     */
    public void addStatistics(@Nonnull ImageHttpStatistics httpStats) {
        if (mHttpStats == null) {
            mHttpStats = new ArrayList<>();
        }
        mHttpStats.add(httpStats);
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    /**
     * Defaults to the lower-cased text of CacheChoice.DEFAULT, and neither reset touches it.
     */
    public String mCacheChoice = ImageRequest.CacheChoice.DEFAULT.toString().toLowerCase();

    /**
     * A null argument is ignored, which keeps the previous choice instead of clearing it.
     */
    public void setCacheChoice(@Nullable String cacheChoice) {
        if (cacheChoice == null) {
            return;
        }
        this.mCacheChoice = cacheChoice;
    }

    public void setRoundingParams(@Nullable RoundingParams roundingParams) {
        this.mRoundingParams = roundingParams;
    }

    public void setFinishTime(long finishTime) {
        mFinishTime = finishTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long mDiskCacheTime = -1;

    public void setDiskCacheTime(long diskCacheTime) {
        mDiskCacheTime = diskCacheTime;
    }

    public long mMemoryCacheTime = -1;

    public void setMemoryCacheTime(long memoryCacheTime) {
        mMemoryCacheTime = memoryCacheTime;
    }

    public long mFrameCount = -1;

    public void setFrameCount(long frameCount) {
        mFrameCount = frameCount;
    }

    public void setThumbnailRequest(@Nullable ImageRequest thumbnailRequest) {
        this.mThumbnailRequest = thumbnailRequest;
    }


    /**
     * Stores the three references as passed, and any of them may be null. Neither reset clears
     * them except reset itself.
     */
    public void setRequests(@Nullable ImageRequest mainRequest, @Nullable ImageRequest lowResRequest,
            @Nullable ImageRequest[] requestArray) {
        this.mMainRequest = mainRequest;
        this.mLowResRequest = lowResRequest;
        this.mExtraRequests = requestArray;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public void setCallerId(@Nullable String callerId) {
        this.mCallerId = callerId;
    }

    /**
     * The rotation is stored in mCropRotation, which both resets set back to -1.
     */
    public void setRotation(int rotation) {
        this.mCropRotation = rotation;
    }

    public int mSampleSize = -1;

    public void setSampleSize(int sampleSize) {
        this.mSampleSize = sampleSize;
    }

    public void setError(@Nullable Throwable error) {
        mError = error;
    }

    public void setErrorCode(@NonNull int errorCode) {
        mErrorCode = errorCode;
    }

    // 1 表示命中缓存，2 表示未命中
    public void setCacheHit(boolean isCacheHit) {
        mCacheState = isCacheHit ? 1 : 2;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    @Nullable
    public ImageOriginListener mSourceListener;

    /**
     * Stored in mSourceListener, which both resets set to null.
     */
    public void setImageOriginListener(ImageOriginListener lis) {
        mSourceListener = lis;
    }

    /**
     * Returns end minus start in whatever unit the setters were given, or -1 when either end is
     * still -1; for example, start 1000 and end 1250 give 250. The other duration getters follow
     * the same rule with their own pair.
     */
    public long getRequestDuration() {
        long startTime = getRequestStart();
        long endTime = getRequestEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    /**
     * When the connect-timing switch is off, resetTimings leaves the encode timestamps as they
     * were, so on a reused object this can return a value from an earlier load.
     */
    public long getEncodeDuration() {
        long startTime = getEncodeStart();
        long endTime = getEncodeEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    public long getResponseDuration() {
        long startTime = getResponseStart();
        long endTime = getResponseEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    public long getNetworkDuration() {
        long startTime = getNetworkStart();
        long endTime = getNetworkEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    public long getDecodeDuration() {
        long startTime = getDecodeStart();
        long endTime = getDecodeEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    public long getDrawDuration() {
        long startTime = getDrawStart();
        long endTime = getDrawEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    public long getDisplayDuration() {
        long startTime = getDisplayStart();
        long endTime = getDisplayEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    public long getFetchDuration() {
        long startTime = getFetchStart();
        long endTime = getFetchEnd();
        return startTime != -1 && endTime != -1 ? endTime - startTime : -1;
    }

    public long getFetchStart() {
        return mFetchStart;
    }

    public long getFetchEnd() {
        return mFetchEnd;
    }

    public long getRequestStart() {
        return mRequestStart;
    }

    public long getRequestEnd() {
        return mRequestEnd;
    }

    public long getTransformStart() {
        return mTransformStart;
    }

    public int getFrameIndex() {
        return mFrameIndex;
    }

    public long getLayoutStart() {
        return mLayoutStart;
    }

    public long getDecodeStart() {
        return mDecodeStart;
    }

    public long getDecodeEnd() {
        return mDecodeEnd;
    }

    public long getDrawStart() {
        return mDrawStart;
    }

    public long getDrawEnd() {
        return mDrawEnd;
    }

    public long getDisplayStart() {
        return mDisplayStart;
    }

    public long getDisplayEnd() {
        return mDisplayEnd;
    }

    public long getNetworkStart() {
        return mNetworkStart;
    }

    public long getNetworkEnd() {
        return mNetworkEnd;
    }

    public long getResponseStart() {
        return mResponseStart;
    }

    public long getResponseEnd() {
        return mResponseEnd;
    }

    public long getEncodeStart() {
        return mEncodeStart;
    }

    public long getEncodeEnd() {
        return mEncodeEnd;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    /**
     * Returns the FrameStats stored by setProgressListener, or null after either reset.
     */
    @Nullable
    public FrameStats getProgressListener() {
        return mProgressListener;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Nonnull
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * The listener is returned typed as Object, so callers must cast it.
     */
    @Nullable
    public Object getControllerListener() {
        return mControllerListener;
    }

    /**
     * Passes every field by position to the ImageLoadInfo constructor, so a new field needs its
     * argument added in the matching position there. The snapshot holds the values at the moment
     * of the call.
     */
    public ImageLoadInfo toSnapshot() {
        return new ImageLoadInfo(mSourceUrl, mCacheKey, mThumbnailRequest, mCallerContext, mImageInfo, mMainRequest,
                mLowResRequest, mExtraRequests, mStartTime, mFinishTime, mPrepareTime, mMainThreadStart, mMainThreadEnd,
                mConnectStart, mConnectEnd, mCallStart, mPriority, mCallerId, mImageReady, mCropRotation, mSampleSize,
                mError, mErrorCode, mCacheState, mDiskCacheTime, mMemoryCacheTime, mImageSource, mFrameCount,
                mSourceListener, mQueueStart, mQueueEnd, mTaskStart, mRetryCount, mDecodeStart, mDecodeEnd, mDrawStart,
                mDrawEnd, mDisplayStart, mDisplayEnd, mNetworkStart, mNetworkEnd, mResponseStart, mResponseEnd,
                mEncodeStart, mEncodeEnd, mRequestStart, mRequestEnd, mTransformStart, mTransformEnd, mTraceTag,
                mFrameIndex, mLayoutStart, mLayoutEnd, mProgressListener, mHttpStats, mImageWidth, mImageHeight,
                mCacheChoice, mRoundingParams, mAttempt, mSampleCount, mFetchStart, mFetchEnd, mLoadStart, mLoadEnd,
                mControllerListener);
    }
}
