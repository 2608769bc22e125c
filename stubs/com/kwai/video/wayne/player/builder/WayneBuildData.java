// Stand-in for the video player engine's build data: what to play and how, collected before the player is made.
package com.kwai.video.wayne.player.builder;

import androidx.annotation.Nullable;

import com.kwai.video.player.misc.IMediaDataSource;

import java.util.HashMap;
import java.util.Map;

/** Source, headers and play settings of one player, gathered by its builder. */
public class WayneBuildData {
    public final String mBizTag;
    @Nullable
    public String mUrl;
    public int mUrlType;
    @Nullable
    public String mManifest;
    /** The engine's data-source module (a URL list or a single URL), kept as given. */
    @Nullable
    public Object mDatasourceModule;
    public int mMediaCodecPolicy;
    @Nullable
    public String mCacheKey;
    public final Map<String, String> mHttpHeaders = new HashMap<>();
    public int mAbLoopStartMs;
    public int mAbLoopEndMs;
    public int mAbLoopCount;
    public int mStartPositionMs;
    public int mVideoAlphaType;
    @Nullable
    public String mBizFt;
    @Nullable
    public String mBizType;
    @Nullable
    public String mBizExtra;
    @Nullable
    public String mMutePriorityKey;
    public int mStartPlayType;
    public float mLeftVolume = 1f;
    public float mRightVolume = 1f;
    public float mSpeed = 1f;
    public int mAudioFadeInMs;
    public boolean mMuteOnBackground;
    public int mProgressIntervalMs;
    public boolean mIsKAudioWaynePlayer;
    /** A source the player reads the media's bytes from, instead of a URL. */
    @Nullable
    public IMediaDataSource mMediaDataSource;

    public WayneBuildData(String bizTag) {
        mBizTag = bizTag;
    }

    public WayneBuildData setNormalUrl(String url, int type) {
        mUrl = url;
        mUrlType = type;
        return this;
    }

    public WayneBuildData setManifest(String manifest) {
        mManifest = manifest;
        return this;
    }

    /** Decoder choice: 1 prefers hardware decoding, 2 software. */
    public WayneBuildData setMediaCodecPolicy(int policy) {
        mMediaCodecPolicy = policy;
        return this;
    }

    public WayneBuildData setDatasourceModule(Object datasource) {
        mDatasourceModule = datasource;
        return this;
    }

    public WayneBuildData setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return this;
    }

    public WayneBuildData setHttpHeaders(@Nullable Map<String, String> headers) {
        mHttpHeaders.clear();
        if (headers != null) {
            mHttpHeaders.putAll(headers);
        }
        return this;
    }

    public WayneBuildData setAbLoopCount(int startMs, int endMs, int count) {
        mAbLoopStartMs = startMs;
        mAbLoopEndMs = endMs;
        mAbLoopCount = count;
        return this;
    }

    public WayneBuildData setStartPosition(int positionMs) {
        mStartPositionMs = positionMs;
        return this;
    }

    public WayneBuildData setVideoAlphaType(int type) {
        mVideoAlphaType = type;
        return this;
    }

    public WayneBuildData setBizFt(String bizFt) {
        mBizFt = bizFt;
        return this;
    }

    public WayneBuildData setBizType(String bizType) {
        mBizType = bizType;
        return this;
    }

    public WayneBuildData setBizExtra(String bizExtra) {
        mBizExtra = bizExtra;
        return this;
    }

    public WayneBuildData setMutePriorityKey(String key) {
        mMutePriorityKey = key;
        return this;
    }

    public WayneBuildData setStartPlayType(int type) {
        mStartPlayType = type;
        return this;
    }

    public WayneBuildData setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        return this;
    }

    public WayneBuildData setPlaySpeed(float speed) {
        mSpeed = speed;
        return this;
    }

    public WayneBuildData setPlayerAudioFadeInMs(int ms) {
        mAudioFadeInMs = ms;
        return this;
    }

    public WayneBuildData setMuteOnBackground(boolean mute) {
        mMuteOnBackground = mute;
        return this;
    }

    public WayneBuildData setProgressInterval(int intervalMs) {
        mProgressIntervalMs = intervalMs;
        return this;
    }

    public WayneBuildData setIsKAudioWaynePlayer(boolean isKAudio) {
        mIsKAudioWaynePlayer = isKAudio;
        return this;
    }

    public WayneBuildData setMediaDataSource(IMediaDataSource dataSource) {
        mMediaDataSource = dataSource;
        return this;
    }
}
