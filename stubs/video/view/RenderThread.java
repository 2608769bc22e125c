// Stand-in for the camera engine's render thread interface: the thread that draws pipeline frames
// into a preview view.
package video.view;

public interface RenderThread {
    void release();
}
