/*
 * Prepares the frames that will be drawn next, stepping lookAheadCount frames forward or backward
 * from the last drawn frame and wrapping around the frame count. Each frame goes to the supplied
 * FramePreparer, and the walk stops at the first frame it fails to prepare.
 */
package app.animation.frame;

import com.facebook.common.logging.FLog;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.bitmap.BitmapFrameCache;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class DefaultFrameScheduler implements FrameScheduler {

  public static final Class<?> TAG = DefaultFrameScheduler.class;

  public static final int DEFAULT_LOOKAHEAD = 3;

  /**
   * Number of frames to preload ahead
   */
  public final int lookAheadCount;

  public DefaultFrameScheduler() {
    this(DEFAULT_LOOKAHEAD);
  }

  public DefaultFrameScheduler(int lookAheadCount) {
    this.lookAheadCount = lookAheadCount;
  }

  @Override
  public void prepareFrames(
          FramePreparer framePreparer,
          BitmapFrameCache bitmapFrameCache,
          AnimationBackend animationBackend,
          int lastDrawnFrameNumber,
          boolean isReverse) {
    int count = animationBackend.getFrameCount();
    for (int i = 1; i <= lookAheadCount; i++) {
      // Adding count before the modulo keeps reverse indices non-negative: with 10 frames, last
      // drawn 1 and look-ahead 3, reverse gives 0, 9, 8 and forward gives 2, 3, 4.
      int frameNumberToPrepare = isReverse ? (lastDrawnFrameNumber - i + count) % count : (lastDrawnFrameNumber + i) % count;
      if (FLog.isLoggable(2)) {
        FLog.v(TAG, "Preparing frame %d, last drawn: %d", frameNumberToPrepare, lastDrawnFrameNumber);
      }
      if (!framePreparer.prepareFrame(bitmapFrameCache, animationBackend, frameNumberToPrepare)) {
        return;
      }
    }
  }
}
