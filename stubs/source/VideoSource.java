// Stand-in for the camera engine's video source base: a source (camera) with preview sizes and
// state that feeds its frames to the sinks added to it.
package source;

import com.kwai.camerasdk.models.CropFramePosition;
import com.kwai.camerasdk.models.WorkingSourceType;

import java.util.concurrent.CopyOnWriteArrayList;

import sink.MediaDataSink;
import size.ImageSize;

public abstract class VideoSource {
    public final CopyOnWriteArrayList<MediaDataSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(MediaDataSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(MediaDataSink sink) {
        sinks.remove(sink);
    }

    public abstract void resumePreview();

    public abstract void stopPreview();

    public abstract void updateFps(int minFps, int maxFps);

    public abstract ImageSize[] getPreviewSizes();

    public abstract ImageSize[] getPictureSizes();

    public abstract ImageSize[] getRecordingSizes();

    public abstract ImageSize getPreviewSize();

    public abstract ImageSize getPictureSize();

    public abstract void setCropFramePosition(CropFramePosition cropFramePosition);

    public abstract WorkingSourceType getWorkingSourceType();
}
