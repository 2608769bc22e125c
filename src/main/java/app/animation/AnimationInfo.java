package app.animation;

/**
 * An interface used to get information about an animated image.
 */
public interface AnimationInfo {

    int DEFAULT_VALUE = 0;

    /**
     * Gets the number of frames.
     *
     * @return the number of frames
     */
    int getFrameCount();

    /**
     * How long the given frame is shown, in milliseconds.
     */
    int getFrameDurationMs(int frameNumber);

    int getLoopCount();
}
