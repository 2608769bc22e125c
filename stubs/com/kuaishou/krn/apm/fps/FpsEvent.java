// Frame-rate sample of the script-page performance monitor (outside code): frames and drops over one sampling window.
package com.kuaishou.krn.apm.fps;

/** Frame statistics of one sampling window. */
public class FpsEvent {
    public String pageName;
    public long durationMs;
    public int frameCount;
    public int droppedFrames;
    public float fps;

    @Override
    public String toString() {
        return "FpsEvent{page=" + pageName + ", fps=" + fps + ", dropped=" + droppedFrames + "}";
    }
}
