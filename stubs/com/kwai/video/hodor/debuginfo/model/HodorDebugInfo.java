// Stand-in for the media download-cache engine's debug-info record: status texts for the debug overlay, filled by the engine (none here, so they stay empty).
package com.kwai.video.hodor.debuginfo.model;

public class HodorDebugInfo {
    public String httpTaskStatus = "";
    public String requestScheduler = "";
    public String imageNewArchThreadInfo = "";
    public String imageNewArchRequestInfo = "";
    public String imageNewArchQueueInfo = "";
    public String imageNewArchScheduleConfig = "";
}
