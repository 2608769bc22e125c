/*
 * Mutable holder for animation metrics, where -1 marks a number not yet recorded and started false
 * marks an animation not yet begun; reset restores exactly that state. Fields are public and
 * unsynchronized, so callers on different threads must coordinate their own access.
 */
package app.metrics;

public class FrameStats {
    public int droppedFrames = -1;
    public int repeatCount = -1;
    public float scale = -1;
    public int width = -1;
    public int frameCount = -1;
    public boolean started = false;

    public void addDroppedFrames(int i) {
        droppedFrames += i;

    }

    public void addRepeatCount(int i) {
        repeatCount += i;
    }

    public void incrementFrameCount() {
        // Clamps the -1 sentinel first: on a fresh or reset object the first call gives max(-1, 0)
        // + 1 = 1, not 0.
        frameCount = Math.max(frameCount, 0) + 1;
    }

    public int getDroppedFrames() {
        return droppedFrames;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public float getScale() {
        return scale;
    }

    public int getWidth() {
        return width;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public boolean isStarted() {
        return started;
    }

    public void reset(){
        droppedFrames = -1;
        repeatCount = -1;
        scale = -1;
        width = -1;
        frameCount = -1;
        started = false;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setDroppedFrames(int droppedFrames) {
        this.droppedFrames = droppedFrames;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }
}
