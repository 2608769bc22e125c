package com.kwai.video.clipkit.frameextraction.videoquality;

import androidx.annotation.NonNull;

import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framesource.FEXBaseRequest;
import com.kwai.video.clipkit.frameextraction.framesource.FrameExtractionManager;
import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXError;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfo;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameInfoReuseStrategy;
import com.kwai.video.clipkit.frameextraction.framework.FEXFrameReceiverInterface;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A request that never decodes: its frames come from the disk cache (looked up once) or from
 * frames other requests fetched, when they show the same frame and the reuse strategy accepts
 * them. It is complete once every key got a frame, and finishes only once.
 */
public class FEXForceUseCacheRequest extends FEXBaseRequest {
    public static final String TAG = "FEXLog-FEXForceUseCacheRequest";

    public FEXFrameInfoReuseStrategy mReuseStrategy;
    /**
     * Cache keys of the frames already handed to the receiver.
     */
    public final Set<String> mReceivedKeys = new HashSet<>();
    public int mFindDiskCacheTimes = 0;
    public boolean mFinished = false;

    public FEXForceUseCacheRequest(@NonNull List<FEXBaseFrameKey> keyList,
                                   @NonNull FEXFrameReceiverInterface receiverListener,
                                   int width,
                                   int height) {
        super(keyList, receiverListener, width, height);
    }

    public FEXForceUseCacheRequest(@NonNull FEXBaseFrameKey key, int width, int height) {
        super(key, width, height);
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.ForceUseCache;
    }

    /**
     * The split requests stay force-use-cache, so a cache miss gives no frame instead of a decode.
     */
    @Override
    public FEXBaseRequest getSingleRequestFromKey(FEXBaseFrameKey key) {
        return new FEXForceUseCacheRequest(key, mWidth, mHeight);
    }

    public void setFrameInfoReuseStrategy(FEXFrameInfoReuseStrategy strategy) {
        mReuseStrategy = strategy;
    }

    public int getFindDiskCacheTimes() {
        return mFindDiskCacheTimes;
    }

    public void startFindingDiskCache() {
        mFindDiskCacheTimes++;
    }

    /**
     * The key of this request that the fetched frame can stand for: same path and same normalized
     * time (the disk cache's granularity), not yet received, and accepted by the reuse strategy.
     * Null when there is none.
     */
    public synchronized FEXVideoQualityInspectFrameKey canReuseResult(FEXFrameInfo frameInfo) {
        if (mRequestList == null || frameInfo == null || frameInfo.key == null || !frameInfo.isFrameValid()) {
            return null;
        }
        if (mReuseStrategy != null && !mReuseStrategy.shouldReuse(frameInfo)) {
            return null;
        }
        for (FEXBaseFrameKey key : mRequestList) {
            if (!(key instanceof FEXVideoQualityInspectFrameKey) || mReceivedKeys.contains(key.getCacheKey())) {
                continue;
            }
            if (key.path.equals(frameInfo.key.path)
                    && FrameExtractionManager.getNormalizeTime((int) key.pos)
                    == FrameExtractionManager.getNormalizeTime((int) frameInfo.key.pos)) {
                KSClipLog.i(TAG, "canReuseResult reuse " + frameInfo.key.getCacheKey() + " for " + key.getCacheKey());
                return (FEXVideoQualityInspectFrameKey) key;
            }
        }
        return null;
    }

    /**
     * True once every key of the request has received a frame.
     */
    public synchronized boolean checkReuseStats() {
        if (mRequestList == null) {
            return false;
        }
        for (FEXBaseFrameKey key : mRequestList) {
            if (!mReceivedKeys.contains(key.getCacheKey())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onReceiveFrame(Object frame, FEXFrameInfo frameInfo) {
        if (frameInfo != null && frameInfo.key != null) {
            synchronized (this) {
                mReceivedKeys.add(frameInfo.key.getCacheKey());
            }
        }
        super.onReceiveFrame(frame, frameInfo);
    }

    @Override
    public void onFinished(FEXError error) {
        synchronized (this) {
            if (mFinished) {
                return;
            }
            mFinished = true;
        }
        super.onFinished(error);
    }
}
