// Stand-in for the camera engine's processor interface: a frame processor known to the pipeline by
// its native handle.
package processor;

public interface ProcessorInterface {
    long getNativeProcessor();
}
