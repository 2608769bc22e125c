// Vision pipeline settings (outside code): options a text-recognition pipeline is built with.
package visionconfig;

/** Settings of a vision pipeline. */
public class PipelineConfig {
    public String name;
    public int maxImageSize;
}
