// Stand-in for the VOD player engine: here only its per-play context record (what the app tells the
// engine about a play, and the times the engine stamps on it), which the app converts to JSON.
package com.kwai.video.ksvodplayercore;

import java.util.ArrayList;

public class KSVodPlayer {

    /** What one play is about and when its steps happened (ms timestamps, 0: not yet). */
    public static class VideoContext {
        public String mVideoProfile = "";
        public String mEnterAction = "";
        public String mVideoId = "";
        public String mPageName = "";
        public long mStartTimestamp;
        public long mClickTimeStamp;
        public long mPrepareTimestamp;
        public long mClickToFirstFrame;
        public long mCallFirstFrameTimestamp;
        public ArrayList<Long> mCallUpdateVideoContextTimestamp = new ArrayList<>();
        public long mCallOnPreparedTimestamp;
        public long mEnterTime;
        public long mLeaveTime;
        public ArrayList<RetryPlayerStat.RetryPlayerStatItem> mRetryPlayer = new ArrayList<>();
        public String mRetryCnt = "";
        public String mBlockExit = "";
        public String mVodError = "";
        public String volume = "";
        public String mSeekExit = "";
        public String mParseErrorConfig = "";
        public KSVodAdaptiveContext mAdaptive;
        public String mCacheKeyConfusion = "";
        public String mQualityType = "";
        public int mSupportHDR;
        public String mExtra = "";
    }
}
