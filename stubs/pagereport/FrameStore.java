// Page-load monitor (outside code): the frame timings of a page's root view, read as launch times (first frame as the start, last frame as the first screen).
package pagereport;

import com.facebook.react.ReactRootView;

import app.startup2.LaunchTimeSource;

public final class FrameStore implements LaunchTimeSource {

    private final ReactRootView.FrameData frameData;

    public FrameStore(ReactRootView.FrameData frameData) {
        this.frameData = frameData;
    }

    @Override
    public long getColdStartTime() {
        return frameData.firstFrameTime;
    }

    @Override
    public long getWarmStartTime() {
        return frameData.firstFrameTime;
    }

    @Override
    public long getFirstScreenTime() {
        return frameData.lastFrameTime;
    }

    @Override
    public long getProcessStartTime() {
        return frameData.firstFrameTime;
    }
}
