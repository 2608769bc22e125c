// Stand-in for the camera engine's preview surface view: a SurfaceView that a render thread draws
// the pipeline's frames into. Here it keeps the render thread, the display layout and the paused
// state; view points map to frame points by the view size.
package com.kwai.camerasdk.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.models.VideoSourceLayout;

import video.view.PreviewView;
import video.view.RenderThread;

public class VideoSurfaceView extends SurfaceView implements PreviewView {
    public RenderThread renderThread;
    public DisplayLayout displayLayout = DisplayLayout.forNumber(0);
    public boolean disableSaveVideoFrame = false;
    public boolean paused = false;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderThread(RenderThread renderThread) {
        this.renderThread = renderThread;
    }

    /** View pixels to normalised frame coordinates (0..1). */
    @Override
    public Point mapViewPoint(Point point, VideoSourceLayout layout) {
        if (point == null || getWidth() == 0 || getHeight() == 0) {
            return point;
        }
        return Point.newBuilder()
                .setX(point.getX() / getWidth())
                .setY(point.getY() / getHeight())
                .build();
    }

    public void setDisableSaveVideoFrame(boolean disable) {
        this.disableSaveVideoFrame = disable;
    }

    public DisplayLayout getDisplayLayout() {
        return displayLayout;
    }

    public void setDisplayLayout(DisplayLayout displayLayout) {
        this.displayLayout = displayLayout;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
