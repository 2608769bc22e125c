package app.animation.frame;

import com.facebook.fresco.animation.bitmap.BitmapFrameCache;

/**
 * A frame preparer.
 */
public interface FramePreparer {

  /**
   * Returning false stops the scheduler from preparing further frames in this pass.
   */
  boolean prepareFrame(BitmapFrameCache bitmapFrameCache, e6.a_2 animationBackend, int index);
}
