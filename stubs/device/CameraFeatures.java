// Stand-in for the WeCamera engine's list of what an opened camera supports (preview sizes, flash and focus modes).
package device;

import java.util.ArrayList;
import java.util.List;

public class CameraFeatures {
    /** Supported preview sizes as {width, height}. */
    public final List<int[]> previewSizes = new ArrayList<>();
    public final List<String> focusModes = new ArrayList<>();
    public final List<String> flashModes = new ArrayList<>();
}
