package com.velbeno.gifshow.album.widget.preview;

import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo;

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
        mReleased = true;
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

    private boolean mReleased;
    private boolean mLoop;
    @Nullable
    private ISelectableVideo mLoadedMedia;

    /** True after {@link #release()} until the view is set up again with {@link #initialize()}. */
    public boolean isReleased() {
        return mReleased || mPlayerController == null;
    }

    /** Sets the view up again after a release: a new controller for the last loaded media. */
    public void initialize() {
        if (mLoadedMedia != null && mPlayerController == null) {
            setPlayerController(AbsKsAlbumVideoPlayerController.newInstance(this, mLoadedMedia));
        }
        mReleased = false;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public boolean isLoop() {
        return mLoop;
    }

    /** Pauses; with {@code showStatusIcon} false the play icon stays as it is. */
    public void pause(boolean showStatusIcon) {
        if (mPlayerController == null) {
            return;
        }
        mPlayerController.pause();
        if (showStatusIcon) {
            onStatusChanged();
        }
    }

    /** The host page went to the background. */
    public void onPause() {
        hidePlayerStatusIcon();
    }

    /** The host page came back. */
    public void onResume() {
        mReleased = false;
    }

    /**
     * Loads a live photo's motion part: once the file is found off the main thread, {@code onPrepare}
     * runs on the main thread, then the host's player controller is made for it and
     * {@code onSuccess} runs. A missing file or a host without a player reports {@code onError}.
     */
    public io.reactivex.disposables.Disposable loadLivePhoto(@androidx.annotation.NonNull final ISelectableVideo media,
            @Nullable final Runnable onPrepare, @Nullable final Runnable onSuccess,
            @Nullable final io.reactivex.functions.Consumer<Throwable> onError) {
        mLoadedMedia = media;
        return io.reactivex.Observable.fromCallable(() -> {
                    String path = media.getPath();
                    if (path == null || !new java.io.File(path).exists()) {
                        throw new java.io.FileNotFoundException("live photo file not found: " + path);
                    }
                    return path;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (mPlayerController == null) {
                        setPlayerController(AbsKsAlbumVideoPlayerController.newInstance(this, media));
                    }
                    mReleased = false;
                    if (mPlayerController == null) {
                        if (onError != null) {
                            onError.accept(new IllegalStateException("no video player available"));
                        }
                        return;
                    }
                    if (onPrepare != null) {
                        onPrepare.run();
                    }
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }, t -> {
                    if (onError != null) {
                        onError.accept(t);
                    }
                });
    }
}
