// Stand-in for the video editor engine's remux input: one source file and the part of it to take
// (a negative start or duration takes the whole file).
package com.kwai.video.editorsdk2;

public class RemuxTaskInputParams {
    private final String path;
    private final double startTime;
    private final double duration;

    public RemuxTaskInputParams(String path, double startTime, double duration) {
        this.path = path;
        this.startTime = startTime;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getDuration() {
        return duration;
    }
}
