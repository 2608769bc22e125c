// Stand-in for the camera engine's size helpers: applies a centred preview crop and scale to a
// frame as its transform.
package resolution;

import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.video.VideoFrame;

import common.ImageSize;

public final class CameraSizeUtils {
    private CameraSizeUtils() {
    }

    public static void applyPreviewCrop(VideoFrame frame, float scaleRatio, ImageSize cropSize, int rotation) {
        if (frame == null || cropSize == null || frame.width <= 0 || frame.height <= 0) {
            return;
        }
        float widthFrac = Math.min(1f, (float) cropSize.getWidth() / frame.width);
        float heightFrac = Math.min(1f, (float) cropSize.getHeight() / frame.height);
        Transform transform = Transform.newBuilder(frame.attributes.getTransform())
                .setCropXFrac((1f - widthFrac) / 2f)
                .setCropYFrac((1f - heightFrac) / 2f)
                .setCropWidthFrac(widthFrac)
                .setCropHeightFrac(heightFrac)
                .setScaledWidth(Math.round(cropSize.getWidth() * scaleRatio))
                .setScaledHeight(Math.round(cropSize.getHeight() * scaleRatio))
                .setRotation(rotation)
                .build();
        frame.attributes.setTransform(transform);
    }
}
