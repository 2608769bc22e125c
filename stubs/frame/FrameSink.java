// Stands in for the video stream engine's frame output (outside code): a consumer of rendered frames.
package frame;

/** Receives the video frames a stream engine puts out. */
public interface FrameSink {
}
