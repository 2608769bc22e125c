// Stand-in for the camera engine's debug info snapshot: the configs the pipeline runs with and the
// last custom event message.
package debuginfo;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;

public class DebugInfo {
    public DaenerysConfig daenerysConfig;
    public DaenerysCaptureConfig captureConfig;
    public String customEventMessage;
}
