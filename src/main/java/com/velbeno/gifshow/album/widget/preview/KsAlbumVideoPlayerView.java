package com.velbeno.gifshow.album.widget.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * The album's video cell: a player surface, a cover image on top of it and a play-status icon.
 * Playback goes through the controller set with {@link #setPlayerController}; without one the
 * cell only shows its cover.
 */
public class KsAlbumVideoPlayerView extends FrameLayout {
    private final View mPlayerView;
    private final ImageView mCoverView;
    private final ImageView mStatusIcon;
    @Nullable
    private AbsKsAlbumVideoPlayerController mPlayerController;

    /** Whether play/pause changes update the status icon. */
    public boolean enablePlayerStatusChanged = true;
    /** Whether the status icon may be shown at all. */
    public boolean enablePlayerStatusShow = true;

    public KsAlbumVideoPlayerView(Context context) {
        this(context, null);
    }

    public KsAlbumVideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsAlbumVideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerView = new FrameLayout(context);
        addView(mPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStatusIcon = new ImageView(context);
        mStatusIcon.setImageResource(android.R.drawable.ic_media_play);
        mStatusIcon.setVisibility(GONE);
        addView(mStatusIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getPlayerView() {
        return mPlayerView;
    }

    public ImageView getCoverView() {
        return mCoverView;
    }

    @Nullable
    public AbsKsAlbumVideoPlayerController getPlayerController() {
        return mPlayerController;
    }

    public void setPlayerController(@Nullable AbsKsAlbumVideoPlayerController controller) {
        if (mPlayerController != null && mPlayerController != controller) {
            mPlayerController.release();
        }
        mPlayerController = controller;
    }

    public boolean isPlaying() {
        return mPlayerController != null && mPlayerController.isPlaying();
    }

    public void play() {
        if (mPlayerController != null) {
            mPlayerController.play();
            onStatusChanged();
        }
    }

    public void pause() {
        if (mPlayerController != null) {
            mPlayerController.pause();
            onStatusChanged();
        }
    }

    public void seekTo(double seconds) {
        if (mPlayerController != null) {
            mPlayerController.seekTo(seconds);
        }
    }

    public void release() {
        if (mPlayerController != null) {
            mPlayerController.release();
            mPlayerController = null;
        }
    }

    public void showPlayerStatusIcon() {
        if (enablePlayerStatusShow) {
            mStatusIcon.setVisibility(VISIBLE);
        }
    }

    public void hidePlayerStatusIcon() {
        mStatusIcon.setVisibility(GONE);
    }

    /** Fades the status icon in ({@code show}) or out. */
    public void statusIconAnimShow(boolean show) {
        if (show && !enablePlayerStatusShow) {
            return;
        }
        mStatusIcon.animate().cancel();
        if (show) {
            mStatusIcon.setAlpha(0f);
            mStatusIcon.setVisibility(VISIBLE);
            mStatusIcon.animate().alpha(1f).setDuration(200).start();
        } else {
            mStatusIcon.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mStatusIcon.setVisibility(GONE);
                }
            }).start();
        }
    }

    private void onStatusChanged() {
        if (!enablePlayerStatusChanged) {
            return;
        }
        if (isPlaying()) {
            hidePlayerStatusIcon();
        } else {
            showPlayerStatusIcon();
        }
    }
}
