/*
 * Mutable holder for the statistics of one playback session: durations, stall count, frame rate,
 * highest played position, a session id and two JSON strings. Every field is public and set
 * directly by its users, and toString prints them all in one line.
 */
package app.player.session;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

public class SessionStatisticsData {
    public static final String KEY_REPORT_WITH_NO_PLAYER = "EXTRA_REPORT_WITH_NO_PLAYER";
    public static final String KEY_VSE_FIX_COUNT = "EXTRA_VSE_FIX_COUNT";
    public static final String KEY_DETACH_PLAYER_REPORT = "EXTRA_DETACH_PLAYER_REPORT";
    /**
     * May be null; toString then prints "null" for it.
     */
    @Nullable
    public Map<String, Object> extras;
    public long mediaDuration;
    public long playDuration;
    public long playPauseDuration;
    public long clickToFirstFrame;
    public long prepareDuration;
    public long bufferDuration;
    public String uuidSession;
    public boolean hasDownloaded;
    public int stalledCount;
    public float fps;
    public long maxPlayedPos;
    public long backgroundPlayDuration;
    /**
     * May be null, like extras.
     */
    @Nullable
    public Map<String, Long> customPlayDuration;
    public String videoStatJson;
    public String briefVideoStatJson;

    /**
     * Labels each field with an "m"-prefixed name, which differs from the real field name, and
     * wraps the three string fields in single quotes. For example, uuidSession "a1" prints as
     * mUuidSession='a1'.
     */
    @Override
    public String toString() {
        // A non-sentinel PatchProxy result is returned in place of the built string.
        Object result = PatchProxy.apply(null, this, SessionStatisticsData.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return "SessionStatisticsData{mExtras=" + this.extras + ", mMediaDuration=" + this.mediaDuration + ", mPlayDuration=" + this.playDuration + ", mPlayPauseDuration=" + this.playPauseDuration + ", mClickToFirstFrame=" + this.clickToFirstFrame + ", mPrepareDuration=" + this.prepareDuration + ", mBufferDuration=" + this.bufferDuration + ", mUuidSession='" + this.uuidSession + '\'' + ", mHasDownloaded=" + this.hasDownloaded + ", mStalledCount=" + this.stalledCount + ", mFps=" + this.fps + ", mMaxPlayedPos=" + this.maxPlayedPos + ", mBackgroundPlayDuration=" + this.backgroundPlayDuration + ", mCustomPlayDuration=" + this.customPlayDuration + ", mVideoStatJson='" + this.videoStatJson + '\'' + ", mBriefVideoStatJson='" + this.briefVideoStatJson + '\'' + '}';
    }

    /**
     * The two JSON strings start empty rather than null, so a fresh instance prints them as ''.
     */
    public SessionStatisticsData() {
        this.videoStatJson = "";
        this.briefVideoStatJson = "";
    }
}
