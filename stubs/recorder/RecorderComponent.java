// Stand-in for the camera engine's recorder component (a native part of the pipeline).
package recorder;

public class RecorderComponent {
    public final long nativeHandle;

    public RecorderComponent(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
