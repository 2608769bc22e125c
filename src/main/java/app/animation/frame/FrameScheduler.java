/*
 * Declares the contract for preparing upcoming frames around the last drawn frame, in forward or
 * reverse order, through a FramePreparer.
 */
package app.animation.frame;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.bitmap.BitmapFrameCache;

public interface FrameScheduler {

  void prepareFrames(FramePreparer framePreparer, BitmapFrameCache bitmapFrameCache,
                     AnimationBackend animationBackend, int lastDrawnFrameNumber, boolean isReverse);
}
