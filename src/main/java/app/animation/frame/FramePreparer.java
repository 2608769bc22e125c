/*
 * Declares the callback that prepares one frame; returning false makes DefaultFrameScheduler stop
 * preparing further frames.
 */
package app.animation.frame;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.bitmap.BitmapFrameCache;

/**
 * A frame preparer.
 */
public interface FramePreparer {

  boolean prepareFrame(BitmapFrameCache bitmapFrameCache, AnimationBackend animationBackend, int index);
}
