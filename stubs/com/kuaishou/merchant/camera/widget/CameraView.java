// The camera screen's preview widget: a frame that holds the camera engine's preview surface view,
// which fills it.
package com.kuaishou.merchant.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.camerasdk.render.VideoSurfaceView;

public class CameraView extends FrameLayout {
    public final VideoSurfaceView surfaceView;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new VideoSurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public VideoSurfaceView getSurfaceView() {
        return surfaceView;
    }
}
