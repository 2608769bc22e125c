package com.kuaishou.merchant.core.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.video.wayne.player.main.IWaynePlayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A SurfaceView render view. It measures itself to fit the video inside the space it is given,
 * keeping the video's aspect ratio, and passes its surface's life to the render callbacks; a
 * callback added while the surface exists hears onSurfaceCreated at once.
 */
public class SurfaceRenderView extends SurfaceView implements RenderView {

    private final SurfaceCallback surfaceCallback = new SurfaceCallback(this);
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(surfaceCallback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            this.videoSarNum = videoSarNum;
            this.videoSarDen = videoSarDen;
            requestLayout();
        }
    }

    @Override
    public void addRenderCallback(@NonNull RenderCallback callback) {
        surfaceCallback.addRenderCallback(callback);
    }

    @Override
    public void removeRenderCallback(@NonNull RenderCallback callback) {
        surfaceCallback.removeRenderCallback(callback);
    }

    /**
     * Without a known video size the view takes the usual default size. Otherwise the largest
     * size of the video's display aspect ratio that fits the given bounds (for example a 16:9
     * video in 1080x1080 becomes 1080x607).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float displayWidth = videoWidth;
        if (videoSarNum > 0 && videoSarDen > 0) {
            displayWidth = displayWidth * videoSarNum / videoSarDen;
        }
        float aspect = displayWidth / videoHeight;
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        boolean widthFree = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED;
        boolean heightFree = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED;
        if (widthFree && heightFree) {
            setMeasuredDimension(Math.round(displayWidth), videoHeight);
            return;
        }
        int width;
        int height;
        if (heightFree || (!widthFree && maxWidth / aspect <= maxHeight)) {
            width = maxWidth;
            height = Math.round(maxWidth / aspect);
        } else {
            height = maxHeight;
            width = Math.round(maxHeight * aspect);
        }
        setMeasuredDimension(width, height);
    }

    private static final class InternalRenderHolder implements RenderHolder {
        private final SurfaceRenderView owner;
        @Nullable
        private final SurfaceHolder surfaceHolder;

        InternalRenderHolder(SurfaceRenderView owner, @Nullable SurfaceHolder surfaceHolder) {
            this.owner = owner;
            this.surfaceHolder = surfaceHolder;
        }

        @NonNull
        @Override
        public RenderView getOwner() {
            return owner;
        }

        @Override
        public void bindPlayer(@Nullable IWaynePlayer player) {
            if (player != null) {
                player.setDisplay(surfaceHolder);
            }
        }
    }

    private static final class SurfaceCallback implements SurfaceHolder.Callback {
        private final SurfaceRenderView owner;
        private final Map<RenderCallback, Object> renderCallbacks = new ConcurrentHashMap<>();
        @Nullable
        private SurfaceHolder surfaceHolder;
        private boolean sizeChanged;
        private int format;
        private int width;
        private int height;

        SurfaceCallback(SurfaceRenderView owner) {
            this.owner = owner;
        }

        void addRenderCallback(RenderCallback callback) {
            renderCallbacks.put(callback, callback);
            if (surfaceHolder != null) {
                RenderHolder holder = new InternalRenderHolder(owner, surfaceHolder);
                callback.onSurfaceCreated(holder, width, height);
                if (sizeChanged) {
                    callback.onSurfaceChanged(holder, format, width, height);
                }
            }
        }

        void removeRenderCallback(RenderCallback callback) {
            renderCallbacks.remove(callback);
        }

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            surfaceHolder = holder;
            sizeChanged = false;
            format = 0;
            width = 0;
            height = 0;
            RenderHolder renderHolder = new InternalRenderHolder(owner, holder);
            for (RenderCallback callback : renderCallbacks.keySet()) {
                callback.onSurfaceCreated(renderHolder, 0, 0);
            }
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
            sizeChanged = true;
            this.format = format;
            this.width = width;
            this.height = height;
            RenderHolder renderHolder = new InternalRenderHolder(owner, holder);
            for (RenderCallback callback : renderCallbacks.keySet()) {
                callback.onSurfaceChanged(renderHolder, format, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            surfaceHolder = null;
            sizeChanged = false;
            format = 0;
            width = 0;
            height = 0;
            RenderHolder renderHolder = new InternalRenderHolder(owner, holder);
            for (RenderCallback callback : renderCallbacks.keySet()) {
                callback.onSurfaceDestroyed(renderHolder);
            }
        }
    }
}
