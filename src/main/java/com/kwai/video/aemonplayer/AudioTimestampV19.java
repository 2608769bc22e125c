package com.kwai.video.aemonplayer;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.RequiresApi;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * An audio timestamp poller implementation using {@link AudioTrack#getTimestamp}.
 */
@RequiresApi(19)
public class AudioTimestampV19 {
  public String mTag = "AudioTimestampV19";
  public final String GetTag() {
    return mTag;
  }
  /**
   * All intervals are in microseconds: 10 ms for fast polling, 0.5 s after an error, and 10 s once
   * advancing or after giving up. A first timestamp is awaited for up to 0.5 s.
   */
  public static final int ERROR_POLL_INTERVAL_US = 500000;
  public static final int FAST_POLL_INTERVAL_US = 10000;
  public static final int INITIALIZING_DURATION_US = 500000;
  public static final int SLOW_POLL_INTERVAL_US = 10000000;

  public static final int STATE_ERROR = 4;
  public static final int STATE_INITIALIZING = 0;
  public static final int STATE_NO_TIMESTAMP = 3;
  public static final int STATE_TIMESTAMP = 1;
  public static final int STATE_TIMESTAMP_ADVANCING = 2;

  public final AudioTrack audioTrack;
  public final AudioTimestamp audioTimestamp;

  public long initialTimestampPositionFrames;

  public long initializeSystemTimeUs;
  public long lastTimestampPositionFrames;
  public long lastTimestampRawPositionFrames;
  public long lastTimestampSampleTimeUs;

  public long rawTimestampFramePositionWrapCount;
  public long sampleIntervalUs;
  /**
   * Fields start at zero, which is STATE_INITIALIZING, but the per-state setup in updateState has
   * not run until reset(). Until then sampleIntervalUs is 0, so every call samples.
   * initializeSystemTimeUs is also 0, so no early timestamp is discarded.
   */
  public int state;

  /**
   * Creates a new audio timestamp poller.
   *
   * @param audioTrack The underlying audio track.
   */
  public AudioTimestampV19(AudioTrack audioTrack) {
    this.audioTrack = audioTrack;
    this.audioTimestamp = new AudioTimestamp();
  }

  /**
   * Attempts to update the current audio track timestamp. Returns true if the timestamp was
   * updated, in which case the updated timestamp system time and position can be queried by calling
   * {@link #getTimestampSystemTimeUs()} and {@link #getTimestampPositionFrames()} respectively.
   *
   * @return True if the timestamp was updated. False otherwise.
   */
  public boolean getTimestamp() {
    // When PatchProxy returns anything other than PatchProxyResult.class, that result replaces the
    // method body; the same check opens every method here.
    Object proxyResult = PatchProxy.apply(null, this, AudioTimestampV19.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    boolean updated = audioTrack.getTimestamp(audioTimestamp);
    if (updated) {
      long rawPositionFrames = audioTimestamp.framePosition;
      // Example of a 32-bit wrap: last raw 4294967000, new raw 100 gives wrap count 1 and position
      // 100 + 4294967296 = 4294967396. reset() clears neither counter, so the extended position
      // keeps growing across resets.
      if (lastTimestampRawPositionFrames > rawPositionFrames) {
        // The value must have wrapped around.
        rawTimestampFramePositionWrapCount++;
      }
      lastTimestampRawPositionFrames = rawPositionFrames;
      lastTimestampPositionFrames =
              rawPositionFrames + (rawTimestampFramePositionWrapCount << 32);
    }
    return updated;
  }

  /**
   * Returns the timestamp position in frames.
   */
  public long getTimestampPositionFrames() {
    return lastTimestampPositionFrames;
  }

  /**
   * Returns the timestamp system time in microseconds.
   */
  public long getTimestampSystemTimeUs() {
    // Reflects the last successful getTimestamp call. AudioTimestamp.nanoTime is on the same clock
    // as System.nanoTime.
    return audioTimestamp.nanoTime / 1000;
  }

  /**
   * Returns whether the timestamp appears to have advanced since the last call to {@link
   * #maybeUpdateTimestamp}.
   */
  public boolean hasAdvancingTimestamp() {
    return state == STATE_TIMESTAMP_ADVANCING;
  }

  /**
   * Attempts to update the current timestamp. The timestamp will be sampled only if enough time has
   * passed since it was last sampled.
   *
   * @param systemClockUs The current system time in microseconds.
   *
   * @return Whether the timestamp can be used.
   */
  public boolean maybeUpdateTimestamp(long systemClockUs) {
    if (PatchProxy.isSupport(AudioTimestampV19.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(systemClockUs, this, AudioTimestampV19.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
    }
    // systemClockUs must be on the System.nanoTime()/1000 timebase, because it is compared with
    // initializeSystemTimeUs.
    if (systemClockUs - lastTimestampSampleTimeUs < sampleIntervalUs) {
      return false;
    }
    lastTimestampSampleTimeUs = systemClockUs;
    boolean updatedTimestamp = getTimestamp();
    AemonNativeLogger.d(GetTag(), "GetTimestamp(" + updatedTimestamp + ")" );
    switch (state) {
      case STATE_INITIALIZING:
        if (updatedTimestamp) {
          // Discard any timestamp system times that appear to be from before the audio track was
          // initialized. These are likely invalid.
          if (getTimestampSystemTimeUs() < initializeSystemTimeUs) {
            // Returning false keeps the caller from using this timestamp; the state stays
            // initializing.
            updatedTimestamp = false;
          } else {
            // Remember the initial timestamp position; the timestamp counts as advancing only
            // once a later position is greater than it.
            initialTimestampPositionFrames = getTimestampPositionFrames();
            updateState(STATE_TIMESTAMP);
          }
        } else if (systemClockUs - initializeSystemTimeUs > INITIALIZING_DURATION_US) {
          // We haven't had a timestamp updated for an implausibly long time. Something is wrong.
          updateState(STATE_NO_TIMESTAMP);
        }
        break;
      case STATE_TIMESTAMP:
        if (updatedTimestamp) {
          long timestampPositionFrames = getTimestampPositionFrames();
          if (timestampPositionFrames > initialTimestampPositionFrames) {
            // The timestamp position is now advancing.
            updateState(STATE_TIMESTAMP_ADVANCING);
          }
        } else {
          // Losing the timestamp sends the poller back to initializing, which then waits for a
          // fresh valid timestamp.
          reset();
        }
        break;
      case STATE_TIMESTAMP_ADVANCING:
        if (!updatedTimestamp) {
          reset();
        }
        break;
      case STATE_NO_TIMESTAMP:
        if (updatedTimestamp) {
          // A timestamp appearing after giving up restarts initialization. This call still returns
          // true even though the state is now initializing.
          reset();
        }
        break;
      case STATE_ERROR:
        break;
      default:
        break;
    }
    return updatedTimestamp;
  }

  /**
   * Resets polling.
   */
  public void reset() {
    if (PatchProxy.applyVoid(null, this, AudioTimestampV19.class, "3")) {
      return;
    }
    updateState(STATE_INITIALIZING);
  }

  public final void updateState(int state) {
    if (PatchProxy.isSupport(AudioTimestampV19.class)
        && PatchProxy.applyVoidOneRefs(state, this, AudioTimestampV19.class, "2")) {
      return;
    }
    AemonNativeLogger.d(GetTag(), "updateState: " + this.state + " to " + state);
    this.state = state;
    switch (state) {
      case STATE_INITIALIZING:
        lastTimestampSampleTimeUs = 0;
        // -1 is overwritten by the first accepted position before any comparison uses it.
        initialTimestampPositionFrames = -1;
        initializeSystemTimeUs = System.nanoTime() / 1000;
        // Force polling a timestamp immediately, and poll quickly.
        sampleIntervalUs = FAST_POLL_INTERVAL_US;
        break;
      case STATE_TIMESTAMP:
        // Poll quickly to detect the timestamp start position.
        sampleIntervalUs = FAST_POLL_INTERVAL_US;
        break;
      case STATE_TIMESTAMP_ADVANCING:
      case STATE_NO_TIMESTAMP:
        sampleIntervalUs = SLOW_POLL_INTERVAL_US;
        break;
      case STATE_ERROR:
      default:
        // Poll intermittently to recover from the error.
        sampleIntervalUs = ERROR_POLL_INTERVAL_US;
        break;
    }
  }
}
