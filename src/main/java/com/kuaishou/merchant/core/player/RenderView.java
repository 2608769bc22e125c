package com.kuaishou.merchant.core.player;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.video.wayne.player.main.IWaynePlayer;

/**
 * A view that a video player draws into. It sizes itself to the video, and tells its callbacks
 * when its drawing surface is created, changed or destroyed.
 */
public interface RenderView {

    /** The view to add to the layout. */
    View getView();

    /** Video size in pixels, used to keep the video's aspect ratio. */
    void setVideoSize(int videoWidth, int videoHeight);

    /** Sample (pixel) aspect ratio num/den of the video; 0 in either means square pixels. */
    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void addRenderCallback(@NonNull RenderCallback callback);

    void removeRenderCallback(@NonNull RenderCallback callback);

    /** One drawing surface of a render view. */
    interface RenderHolder {

        /** The render view the surface belongs to. */
        @NonNull
        RenderView getOwner();

        /** Makes the player draw into this surface. */
        void bindPlayer(@Nullable IWaynePlayer player);
    }

    interface RenderCallback {

        void onSurfaceCreated(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderHolder holder);
    }
}
