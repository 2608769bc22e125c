package app.animation;

/**
 * The backend that draws the frames of an animated image, as the animation library defines it,
 * and which can also tell whether a frame is already held in its frame cache.
 */
public interface AnimationBackend extends com.facebook.fresco.animation.backend.AnimationBackend {

  /** True when the frame of this number is cached and can be drawn without decoding it again. */
  boolean isFrameCached(int frameNumber);
}
