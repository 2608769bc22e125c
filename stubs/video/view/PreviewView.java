// Stand-in for the camera engine's preview view interface: a view that a render thread draws into
// and that maps a view point to a frame point.
package video.view;

import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.models.VideoSourceLayout;

public interface PreviewView {
    void setRenderThread(RenderThread renderThread);

    Point mapViewPoint(Point point, VideoSourceLayout layout);
}
