/*
 * Holds a video render view and a cover ImageView in one FrameLayout, and keeps the cover showing
 * a snapshot of the last frame whenever the live surface cannot be trusted to show one. The render
 * view is a TextureViewProxy or a SurfaceView, chosen from prioritized type requests, and it is
 * torn down and rebuilt when the resolved type changes. A bound PlayerForUiInterface gets the
 * surface, and its info and user-trigger listeners drive hiding the cover once frames render.
 * Lifecycle, visibility and surface-destroy events capture a frame into the shared coverBitmap and
 * show the cover. Whether the cover shows is decided by two BitSets of show reasons and disabled
 * reasons, and changes are applied through ThreadPoster tasks.
 */
package com.kwai.framework.player.ui.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.kwai.framework.player.ui.PlayerForUiInterface;
import com.kwai.framework.player.ui.ScreenUtils;
import com.kwai.framework.player.ui.TextureViewProxy;
import com.kwai.library.kwaiplayerkit.log.GothamExperimentUtil;
import com.kwai.video.player.IMediaPlayer;

import app.playerkit.FrameController;
import app.playersurface.PlaybackStateListener;
import app.playersurface.PlayerUiProvider;
import app.playersurface.SurfaceCallback;
import app.player.ui.SurfaceTypeAndReason;
import player.texture.TextureViewSurfaceUpdater;
import threading.ThreadPoster;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 和一个 PlayerForUiInterface 相关联的 Cover 和 Surface 视图.
 */
public class PlayerKitContentFrame extends FrameLayout implements PlaybackStateListener {

    public static final String LOG_TAG = "PlayerKitContentFrame";

    /**
     * Read only by shouldLog, which lets at most one texture-update log line through per 3000 ms
     * window.
     */
    public static final long DEBOUNCE_INTERVAL_MS = 3000L; // min interval between texture update logs
    /**
     * Last elapsedRealtime at which shouldLog returned true. Starting at 0 lets the first call
     * pass once the device has been up for more than 3 seconds.
     */
    public long lastDebounceTime = 0L;

    /**
     * Plain int constants, not an enum. surfaceType and defaultSurfaceType hold these values, and
     * DEFAULT (0) means "defer to defaultSurfaceType".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SurfaceType {
        /**
         * 使用默认的渲染视图类型，由 {@link PlayerUiProvider} 提供。
         */
        int DEFAULT = 0;
        /**
         * 使用 TextureView 作为视频渲染目标视图。
         */
        int TEXTURE_VIEW = 1;
        /**
         * 使用 SurfaceView 作为视频渲染目标视图。
         */
        int SURFACE_VIEW = 2;
    }

    /**
     * Each value is an index into mSurfaceReasonTypes. setContentSurfaceType scans from index 0
     * upward, so a lower value wins over a higher one.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SurfaceTypeReason {
        int PLAYER_SET_SURFACE_BEFORE = 0;
        int DATA_SOURCE = 1;
        // 人为设定的类型
        int MANUAL = 2;
    }

    /**
     * Remembered so a SurfaceView created later by createContentSurface gets the same
     * media-overlay setting.
     */
    public boolean surfaceZOrderMediaOverlay = false;

    public int surfaceType; // 仅仅显式设置的类型
    public int defaultSurfaceType; //仅当 SurfaceType.DEFAULT 时启用的值

    /**
     * One slot per SurfaceTypeReason, each holding a requested SurfaceType or DEFAULT (0) for "no
     * request". The first non-zero slot wins: with slots [0, 1, 2] the resolved type is
     * TEXTURE_VIEW from DATA_SOURCE, and MANUAL is ignored.
     */
    public final int[] mSurfaceReasonTypes = new int[3];

    /**
     * A HashSet, so adding the same callback twice registers it once. Callbacks hear of surface
     * attach, size changes, detach, and onRelease on each first-frame transition.
     */
    public final Set<SurfaceCallback> listeners = new HashSet<>();

    /**
     * Kept as a field so releasePlayerListeners can remove the exact instance that setupNewPlayer
     * added.
     */
    public final IMediaPlayer.OnInfoListener infoListener = (player, what, extra) -> onInfo(player, what, extra);

    /**
     * Same instance is installed in setupNewPlayer and replaced by null in releasePlayerListeners.
     */
    public final PlayerForUiInterface.OnUserTriggerStateChangeListener userTriggerListener = this::onUserTriggerStateChange;

    /**
     * Runs when the player reports a user-triggered state change. Clearing pendingSnapshot makes
     * the next capture run even while paused, so a fresh pause gets a fresh cover image.
     */
    private void onUserTriggerStateChange() {
        PlayerForUiInterface player = this.player;
        if (player == null) {
            return;
        }
        pendingSnapshot = false;
        if (player.isPaused()) {
            showCoverOnPause();
        }
    }

    /**
     * Runs after the delay posted by onInfo. It reads the player field at run time, so it acts on
     * whatever player is bound then, and only once that player has started rendering.
     */
    private void runingOnNextFrameRenderInfoReceived(int what) {
        PlayerForUiInterface player = this.player;
        if (player != null && player.isVideoRenderingStart()) {
            onRenderInfo(what);
        }
    }

    /**
     * Posted from onInfo. It hides the cover via notifySurfaceFirstFrame only when the surface is
     * valid and a player is bound.
     */
    private void onFirstFrameForceRender() {
        if (isSurfaceValid() && player != null) {
            log("do MEDIA_INFO_FIRST_FRAME_FORCE_RENDER ");
            // A SurfaceView moved off screen by onViewDisappear keeps its cover, so a forced first
            // frame must not hide it.
            if (viewDisappeared && isSurfaceView()) {
                return;
            }
            notifySurfaceFirstFrame();
        }
    }

    /**
     * Volatile because surface callbacks and posted tasks read it. Methods copy it to a local
     * before use so a concurrent swap cannot turn a checked non-null value into null.
     */
    @Nullable
    public volatile PlayerForUiInterface player;
    /**
     * Present only while the content view is a TextureViewProxy: created in bindContentSurface,
     * nulled in unbindContentSurface. getSurface reads the texture Surface through it.
     */
    @Nullable
    public TextureViewSurfaceUpdater textureSurface;
    /**
     * Kept so unbindContentSurface can remove the same callback from the holder.
     */
    @Nullable
    public SurfaceHolder.Callback2 surfaceViewCallback;

    /**
     * Added as a child in initCover. The content view is always inserted at index 0, so the cover
     * is drawn above it.
     */
    public ImageView cover;
    /**
     * Used in begin/end pairs to time pause work, cover showing, player setup and debounced frame
     * grabs.
     */
    public FrameController perfTracer;
    /**
     * Shared snapshot target: captureFrame writes into it, the cover ImageView displays it, and
     * getFrameBitmap returns it. It is reallocated when missing, recycled, too small, or when the
     * snapshot size mode changes.
     */
    @Nullable
    public volatile Bitmap coverBitmap;
    // 暂停时已经截过当前画面，不再重复截取
    public boolean pendingSnapshot;
    /**
     * elapsedRealtime of the last capture that reported success. captureFrameDebounce skips
     * captures within 100 ms of it.
     */
    public long lastCaptureTime;
    // 用于判断 snapshot bitmap 是否需要重新分配
    public int rootViewWidth;
    /**
     * Reused by getVisibleFrameBitmap to avoid allocating a Rect per call.
     */
    public Rect localVisibleRect;
    /**
     * Applied in onMeasure when positive. setScaler resets it to 0 so the scaler governs sizing.
     */
    public float heightWidthRatio;
    /**
     * When true, updateCoverVisibility hides the cover whatever the flags say.
     */
    public boolean coverDisabled;

    // 标志位，去除或者显示Cover
    // showCoverFlags 决定是否显示；disableCoverFlags 屏蔽对应的显示原因。
    public BitSet showCoverFlags;
    /**
     * Bit 1 is set in initCover, so the pause cover starts disabled. setEnableUseCoverWhenPause
     * toggles bit 1 and setEnableReuseSurfaceBeforeRender toggles bit 2.
     */
    public BitSet disableCoverFlags;

    /**
     * setScaler replaces a null argument with ContentFrameScaler.getDefault(). Layout helpers
     * still null-check a local copy.
     */
    @Nullable
    public ContentFrameScaler scaler;

    public PlayerKitContentFrame(@NonNull Context context) {
        this(context, null);
    }

    public PlayerKitContentFrame(@NonNull Context context,
                                 @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PlayerKitContentFrame(@NonNull Context context,
                                 @Nullable AttributeSet attributeSet, int defStyleAttr) {
        // The BitSets must exist before initCover, which sets bits in them.
        super(context, attributeSet, defStyleAttr);
        // default value
        showCoverFlags = new BitSet();
        disableCoverFlags = new BitSet();
        scaler = ContentFrameScaler.getDefault();

        initCover(context);
    }

    /**
     * Registered with the nearest LifecycleOwner in bindLifecycleOwner and removed in
     * unbindLifecycleOwner.
     */
    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Detaches this frame's listeners from the player when the owner is destroyed.
            releasePlayerListeners();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Activity 正在退出时不处理
            if (lifecycleOwner != null && (lifecycleOwner instanceof Activity) && ((Activity) lifecycleOwner).isFinishing()) {
                return;
            }
            // When the player has started rendering, grabs a frame for the cover, then shows the
            // cover unless playback continues behind it.
            perfTracer.begin("frameLifeCyclePauseWork");
            PlayerForUiInterface p = player; //get local variable
            if (p != null && p.isVideoRenderingStart()) {
                // captureAndGetCoverBitmap returns coverBitmap itself, so updateCover sees the
                // same reference, skips the copy and only posts it to the cover.
                Bitmap bm = captureAndGetCoverBitmap();
                if (bm != null) {
                    updateCover(bm);
                }
            }
            tryShowCoverIfNotPlaying();
            perfTracer.end();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            log("onStop");
            // Only runs when the UI callbacks report the player UI as shown.
            if (PlayerUiProvider.getUiCallbacks().isShown()) {
                updateAndTryShowCoverWhenStop();
            }
        }

    };

    @Nullable
    public LifecycleOwner lifecycleOwner;
    @Nullable
    public View contentView;
    public boolean enableAlphaFrame;
    public volatile boolean surfaceReady;
    // 截图是否使用原始尺寸
    public boolean snapshotOrigin;
    @Nullable
    public BitSet setOriginReasons;

    /**
     * Kept as one instance so doScalerDataChanged can remove a pending post of it before applying
     * the layout directly.
     */
    public Runnable scalerRunnable = () -> updateScalerLayout();

    private void updateScalerLayout() {
        doScalerDataChanged(getWidth(), getHeight());
    }

    public final View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onContentLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    /**
     * Diagnostic only: with debug logging on, reports when the laid-out size of the content view
     * differs from its LayoutParams.
     */
    private void onContentLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PlayerUiProvider.getPlayerConfig().isDebugLogEnabled()) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp.width != right - left || lp.height != bottom - top) {
                log("surface content layout changed no match params: "
                        + left + " " + top + " " + right + " " + bottom
                        + " old: "
                        + oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom + " params: "
                        + lp.width + ": " + lp.height);
            }
        }
    }

    /**
     * Must run after the BitSets exist. pendingCoverVisibility is seeded from the ImageView's real
     * visibility so the first updateCoverVisibility compares against a true value. No visibility
     * update runs here, so the flags take effect on the first later update.
     */
    public final void initCover(@NonNull Context context) {
        this.cover = PlayerUiProvider.getUiCallbacks().createImageView(context, this);
        this.perfTracer = PlayerUiProvider.createFrameController(this);
        addView(this.cover);
        pendingCoverVisibility = this.cover.getVisibility();
        showCoverFlags.set(0);
        disableCoverFlags.set(1);
        setupDebugCoverForeground();
    }

    /**
     * 调试时给 {@link #cover} 加上标识文字
     */
    public final void setupDebugCoverForeground() {
        if (!PlayerUiProvider.getPlayerConfig().isDebugCoverEnabled()) {
            return;
        }
        // View.setForeground needs API 23 (M), so older devices get no debug label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String desc = "This is Cover view";
            if (GothamExperimentUtil.isPixelCopySnapshotEnabled()) {
                desc = "CoverView by PixelCopy";
            }
            cover.setForeground(new BitmapDrawable(getResources(),
                    ScreenUtils.drawTextOnBitmap(
                            getResources(), Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888), desc)));
        }
    }

    /**
     * Looks up a LifecycleOwner from the context each time the view is attached, so pause and stop
     * handling follow the current host.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LifecycleOwner owner = ScreenUtils.findLifecycleOwner(getContext());
        if (owner != null) {
            bindLifecycleOwner(owner);
        }
    }

    /**
     * Unbinding first removes the observer from any previous owner before it is added to the new
     * one.
     */
    public final void bindLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        unbindLifecycleOwner();
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        log("bind lifecycle owner");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindLifecycleOwner();
    }

    /**
     * Removes the observer but keeps the lifecycleOwner reference, which onPause still reads for
     * its isFinishing check.
     */
    public final void unbindLifecycleOwner() {
        LifecycleOwner owner = this.lifecycleOwner;
        if (owner != null) {
            owner.getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    /**
     * Nothing happens when the player reports isReady. Otherwise the cover image is refreshed only
     * if the pause reason (bit 1) is not disabled. Bit 1 is set either way, and
     * updateCoverVisibility filters it out when disabled.
     */
    public final void showCoverOnPause() {
        PlayerForUiInterface player = this.player;
        if (player != null && player.isReady()) {
            return;
        }
        if (!disableCoverFlags.get(1)) { // 暂停时允许使用 cover，先更新 cover 画面
            snapshotAndUpdateCover();
        }
        showCover(1);
    }

    /**
     * Debounce gate for the texture-update log. With lastDebounceTime at 10000, a call at 11000
     * returns false and a call at 13500 returns true and moves the window start to 13500.
     */
    public final boolean shouldLog() {
        long timeNow = SystemClock.elapsedRealtime();
        if (timeNow - lastDebounceTime < DEBOUNCE_INTERVAL_MS) {
            return false;
        } else {
            lastDebounceTime = timeNow;
            return true;
        }
    }

    /**
     * Unless the argument already is coverBitmap, stores a mutable copy, so the caller keeps sole
     * ownership of its bitmap. A recycled input is logged and ignored, leaving the cover
     * unchanged.
     */
    public void updateCover(@NonNull Bitmap bitmap) {
        log("updateCover " + bitmap);
        if (!bitmap.isRecycled()) {
            if (coverBitmap != bitmap) {
                coverBitmap = bitmap.copy(bitmap.getConfig(), true);
            }
            setBitmapInternal(coverBitmap);
        } else {
            log("updateCover failed " + bitmap);
        }
    }

    /**
     * Clears pendingSnapshot first so a paused player is still captured. The cover is then posted
     * whatever coverBitmap holds, even if the capture failed. A null bitmap is ignored when the
     * post runs.
     */
    public final void snapshotAndUpdateCover() {
        pendingSnapshot = false;
        captureFrame();
        setBitmapInternal(coverBitmap);
    }

    /**
     * Like snapshotAndUpdateCover, but the capture is skipped when one succeeded within the last
     * 100 ms.
     */
    public final void snapshotDebounceAndUpdateCover() {
        pendingSnapshot = false;
        captureFrameDebounce();
        setBitmapInternal(coverBitmap);
    }

    public void tryShowCover() {
        perfTracer.begin("tryShowCover");
        log("tryShowCover");
        showCover(0);
        perfTracer.end();
    }

    /**
     * A SurfaceView keeps its cover hidden while the player is playing. For a TextureView the
     * auto-hide setting alone decides, whatever the playback state.
     */
    public final void tryShowCoverIfNotPlaying() {
        if (isSurfaceView()) {
            PlayerForUiInterface player = this.player;
            if (player != null && player.isPlaying()) {
                return;
            }
        } else if (PlayerUiProvider.getUiCallbacks().isAutoHide()) {
            return;
        }
        tryShowCover();
    }

    /**
     * A visible cover already holds the right image, so it is left as is. Otherwise a debounced
     * frame grab refreshes it before the cover is shown.
     */
    public final void updateAndTryShowCoverWhenStop() {
        if (cover.getVisibility() == View.VISIBLE) {
            log("updateAndTryShowCoverWhenStop. cover already show");
            return;
        }
        Bitmap bitmap = tryGetFrameBitmapDebounce();
        if (bitmap != null) {
            updateCover(bitmap);
        }
        tryShowCoverIfNotPlaying();
    }

    public void snapshotAndShowCover() {
        Bitmap bitmap = captureAndGetCoverBitmap();
        if (bitmap != null) {
            updateCover(bitmap);
        }
        tryShowCover();
    }

    public void disableCover() {
        log("disableCover");
        coverDisabled = true;
        updateCoverVisibility();
    }

    public void enableCover() {
        log("enableCover");
        coverDisabled = false;
        updateCoverVisibility();
    }

    /**
     * 设置是否在渲染前复用 surface（开启时屏蔽对应的 cover 显示原因）。
     */
    public void setEnableReuseSurfaceBeforeRender(boolean enable) {
        log("setEnableReuseSurfaceBeforeRender " + enable);
        if (enable) {
            disableCoverFlags.set(2);
        } else {
            disableCoverFlags.clear(2);
        }
    }

    /**
     * 设置暂停时是否显示 Cover。
     */
    public void setEnableUseCoverWhenPause(boolean show) {
        // Toggles disable bit 1, the pause reason, and reapplies visibility at once.
        log("setEnableUseCoverWhenPause " + show);
        if (show) {
            disableCoverFlags.clear(1);
        } else {
            disableCoverFlags.set(1);
        }
        updateCoverVisibility();
    }

    @Deprecated
    public void setHeightWidthHint(float heightWidthHint) {
        // No relayout is requested, so the ratio is applied at the next onMeasure.
        this.heightWidthRatio = heightWidthHint;
    }

    /**
     * 人为设置 surface 的类型。
     */
    public void setSurfaceType(int surfaceType) {
        // Stored under MANUAL, the lowest-priority slot, so a player or data-source request
        // overrides it.
        setContentSurfaceType(new SurfaceTypeAndReason(surfaceType, SurfaceTypeReason.MANUAL));
    }

    /**
     * @param typeAndReason 目标渲染视图类型及其设置原因。原因序号越小优先级越高。
     */
    @MainThread
    public void setContentSurfaceType(SurfaceTypeAndReason typeAndReason) {
        // getReason() indexes the 3-slot array directly, so only 0 to 2 are accepted.
        mSurfaceReasonTypes[typeAndReason.getReason()] = typeAndReason.getType();
        log("mSurfaceReasonTypes: " + Arrays.toString(mSurfaceReasonTypes));

        // Stays DEFAULT (0) when every slot is empty. The frame then falls back to
        // defaultSurfaceType.
        int realSetType = 0;
        for (int surfToType : mSurfaceReasonTypes) {
            if (surfToType != 0) {
                realSetType = surfToType;
                break;
            }
        }
        setContentSurfaceTypeInternal(realSetType);
    }

    /**
     * @see SurfaceView#setZOrderMediaOverlay(boolean)
     */
    public void setSurfaceZOrderMediaOverlay(boolean zOrderMediaOverlay) {
        log("setSurfaceZOrderMediaOverlay " + zOrderMediaOverlay);
        surfaceZOrderMediaOverlay = zOrderMediaOverlay;
        View contentView = this.contentView;
        if (contentView instanceof SurfaceView) {
            ((SurfaceView) contentView).setZOrderMediaOverlay(zOrderMediaOverlay);
        }
    }

    /**
     * 设置是否启用 AlphaFrame 播放。
     */
    public void setEnableAlphaFrame(boolean enabled) {
        log("setEnableAlphaFrame: o " + enableAlphaFrame + ", " + enabled);
        if (enableAlphaFrame == enabled) {
            return;
        }
        enableAlphaFrame = enabled;
        updateAlphaFrame();
    }

    @MainThread
    public final void initContentSurface() {
        if (contentView != null) return;
        defaultSurfaceType = PlayerUiProvider.getUiCallbacks().getType();
        if (defaultSurfaceType == SurfaceType.DEFAULT) {
            throw new IllegalArgumentException("default surface type can not be default again");
        }
        log("surface type " + surfaceType + " " + defaultSurfaceType);
        createContentSurface();
        bindContentSurface(contentView);
        bindSurfaceToPlayer(player);
        setEnableAntiAliasing(true);
    }

    /**
     * The scaler supplies the content LayoutParams, passing whether this is a SurfaceView whose
     * player is not prepared. Centered MATCH_PARENT is the fallback when there is no scaler or it
     * returns null.
     */
    public final void createContentSurface() {
        log("createContentSurface");
        LayoutParams contentParams = null;
        ContentFrameScaler localScaler = scaler;
        boolean forceFullScreenSurface = isSurfaceView();

        if (localScaler != null) {
            contentParams = localScaler.createLayoutParamsWithFlag(getWidth(), getHeight(), isSurfaceViewAndNotPrepared());
        }
        if (contentParams == null) {
            contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }

        if (forceFullScreenSurface) {
            SurfaceView surfaceView = new SurfaceView(getContext());
            contentView = surfaceView;
            // Index 0 keeps the render view below the cover.
            addView(surfaceView, 0, contentParams);
            if (surfaceZOrderMediaOverlay) {
                surfaceView.setZOrderMediaOverlay(true);
            }
        } else {
            contentView = new TextureViewProxy(getContext());
            addView(contentView, 0, contentParams);
        }
        contentView.addOnLayoutChangeListener(layoutChangeListener);
        // Applies the current alpha-frame setting to the newly created view.
        updateAlphaFrame();
    }

    /**
     * Set the content view to translucent or not.
     *
     * @see SurfaceView#setZOrderOnTop(boolean)
     */
    public final void updateAlphaFrame() {
        if (enableAlphaFrame) {
            if (contentView instanceof TextureView) {
                ((TextureView) contentView).setOpaque(false);
            } else if (contentView instanceof SurfaceView) {
                ((SurfaceView) contentView).setZOrderOnTop(true);
                ((SurfaceView) contentView).getHolder().setFormat(PixelFormat.TRANSLUCENT);
            }
        } else {
            if (contentView instanceof TextureView) {
                ((TextureView) contentView).setOpaque(true);
            } else if (contentView instanceof SurfaceView) {
                ((SurfaceView) contentView).setZOrderOnTop(false);
                ((SurfaceView) contentView).getHolder().setFormat(PixelFormat.OPAQUE);
            }
        }
    }

    /**
     * Only checks that a Surface or SurfaceTexture object exists. Unlike isSurfaceValid, it does
     * not check validity.
     */
    public boolean hasSurface() {
        View contentView = this.contentView;
        if (contentView instanceof SurfaceView) {
            if (((SurfaceView) contentView).getHolder().getSurface() == null) return false;
            else return true;
        } else if (contentView instanceof TextureViewProxy) {
            if (((TextureViewProxy) contentView).getSurfaceTexture() == null) return false;
            else return true;
        } else {
            return false;
        }
    }

    /**
     * For the texture path the Surface comes from the TextureViewSurfaceUpdater, so it is null
     * before bindContentSurface or after unbindContentSurface.
     */
    @Nullable
    public Surface getSurface() {
        View contentView = this.contentView;
        if (contentView instanceof SurfaceView) {
            return ((SurfaceView) contentView).getHolder().getSurface();
        } else if (contentView instanceof TextureViewProxy) {
            TextureViewSurfaceUpdater textureSurface = this.textureSurface;
            if (textureSurface != null) {
                return textureSurface.getSurface();
            }
        }
        return null;
    }

    public boolean isSurfaceValid() {
        Surface surface = getSurface();
        return surface != null && surface.isValid();
    }

    public int getSurfaceType() {
        return surfaceType;
    }

    public ImageView getCover() {
        return cover;
    }

    /**
     * Resolves DEFAULT to the provider default. With surfaceType 0 and defaultSurfaceType 2 the
     * result is 2 (SURFACE_VIEW).
     */
    public int getRealSurfaceType() {
        return surfaceType != SurfaceType.DEFAULT ? surfaceType : defaultSurfaceType;
    }

    /**
     * Uses the same resolution as getRealSurfaceType, so it can answer before any view exists.
     */
    public boolean isSurfaceView() {
        return surfaceType == SurfaceType.DEFAULT ? defaultSurfaceType == SurfaceType.SURFACE_VIEW : surfaceType == SurfaceType.SURFACE_VIEW;
    }

    /**
     * With no player bound, the player counts as not prepared.
     */
    public final boolean isSurfaceViewAndNotPrepared() {
        PlayerForUiInterface player = this.player;
        boolean isPlayerPrepared = false;
        if (player != null) {
            isPlayerPrepared = player.isPrepared();
        }
        return isSurfaceView() && !isPlayerPrepared;
    }

    /**
     * For withOrigin requests, registers origin reason 1 and switches to full-size snapshots. If
     * snapshots were half-size and a bitmap existed, the old bitmap is returned and a full-size
     * coverBitmap is allocated, so a caller whose capture fails can scale the old image up into
     * it. Otherwise it returns null.
     */
    @Nullable
    public final Bitmap prepareOriginSnapshot(boolean withOrigin) {
        Bitmap touchBitmap = null;
        if (withOrigin) {
            if (PlayerUiProvider.getPlayerConfig().isDebugLogEnabled()) {
                log("changeFrameBitmapToOrigin originBitmap");
            }
            setSetOriginReason(1);
            if (!snapshotOrigin) {
                snapshotOrigin = true;
                if (coverBitmap != null) {
                    // 保留当前画面，并按原始尺寸重新分配 coverBitmap
                    touchBitmap = coverBitmap;
                    coverBitmap = createSnapshotBitmap();
                }
            }
        }
        return touchBitmap;
    }

    /**
     * When the scaler returns null params, the cover keeps its current layout.
     */
    public final void updateCoverLayout(int width, int height) {
        ContentFrameScaler localScaler = scaler;
        if (localScaler != null) {
            FrameLayout.LayoutParams params = localScaler.createLayoutParams(width, height);
            if (params != null) {
                getCover().setLayoutParams(params);
            }
        }
    }

    /**
     * Passes the same not-prepared SurfaceView flag as createContentSurface, so the content view
     * is laid out the same way it was created.
     */
    public final void updateContentLayout(int width, int height) {
        ContentFrameScaler localScaler = scaler;
        View localView = contentView;
        if (localScaler != null && localView != null) {
            FrameLayout.LayoutParams params = localScaler.createLayoutParamsWithFlag(width, height, isSurfaceViewAndNotPrepared());
            if (params != null) {
                localView.setLayoutParams(params);
            }
        }
    }

    /**
     * The player extra records that a description was already sent, and getDescription is told so.
     * A non-empty result sets the extra on first send and passes the JSON with this frame's log
     * id. An empty or null description sends nothing.
     */
    public final void updateVppExtJson(@NonNull PlayerForUiInterface player) {
        ContentFrameScaler localScaler = scaler;
        if (localScaler != null) {
            Object extra = player.getExtra("KEY_WAYNE_EXTRA_VPP_JSON_SET");
            String jSon = localScaler.getDescription(extra != null);
            if (!TextUtils.isEmpty(jSon)) {
                if (extra == null) {
                    player.putExtra("KEY_WAYNE_EXTRA_VPP_JSON_SET", Boolean.TRUE);
                }
                player.setKwaivppExtJson(getLogId(), jSon);
            }
        }
    }

    /**
     * A TextureView gets the player through its updater, a null player included. A SurfaceView is
     * handed to the player only when its surface is already valid; otherwise surfaceCreated does
     * it later. The surface type recorded in the player extra is what setupNewPlayer reads back
     * when this player is bound to a frame again.
     */
    public final void bindSurfaceToPlayer(@Nullable PlayerForUiInterface player) {
        log("bindSurfaceToPlayer");
        String traceKeyType = null;
        TextureViewSurfaceUpdater textureSurface = this.textureSurface;
        if (textureSurface != null) {
            textureSurface.setPlayer(player);
            traceKeyType = "TextureView";
        }
        View contentView = this.contentView;
        if (contentView instanceof SurfaceView && player != null) {
            Surface obtainedSurface = ((SurfaceView) contentView).getHolder().getSurface();
            if (obtainedSurface != null && obtainedSurface.isValid()) {
                player.setSurface(obtainedSurface);
            }
            traceKeyType = "SurfaceView";
        }
        if (player != null) {
            player.addTraceKV("surfaceType", traceKeyType);
            player.putExtra("KEY_WAYNE_EXTRA_SURFACE_TYPE", getRealSurfaceType());
        }
    }

    /**
     * For a TextureViewProxy, the updater and a second listener are both attached. The second
     * listener posts every callback through ThreadPoster and forwards events to the
     * SurfaceCallback set and the cover logic. For a SurfaceView, a holder callback does the same
     * work.
     */
    public final void bindContentSurface(@NonNull View contentView) {
        log("bindContentSurface " + contentView);
        if (contentView instanceof TextureViewProxy) {
            TextureViewProxy localView = (TextureViewProxy) contentView;
            textureSurface = new TextureViewSurfaceUpdater(localView);
            textureSurface.setSourceId(getLogId());
            localView.addSurfaceTextureListener(textureSurface);
            localView.addSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

                // Listeners receive the updater's Surface. The size is then forwarded by calling
                // the listener's own size callback, so onSizeChanged arrives after
                // onSurfaceAttached.
                private void handleTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    log("texture surface available " + surface + ", w:" + width + " , h:" + height);
                    // unbindContentSurface may have cleared the field before this posted task ran.
                    TextureViewSurfaceUpdater updater = textureSurface;
                    if (updater == null) {
                        return;
                    }
                    Surface texutureSurface = updater.getSurface();
                    for (SurfaceCallback callback : listeners) {
                        callback.onSurfaceAttached(texutureSurface);
                    }
                    onSurfaceTextureSizeChanged(surface, width, height);
                }

                private void handleTextureSizeChanged(int width, int height) {
                    for (SurfaceCallback callback : listeners) {
                        callback.onSizeChanged(width, height);
                    }
                }

                // Fires for each new texture frame. While playing, every frame goes to
                // notifySurfaceFirstFrame, which hides the cover, but listeners get onRelease only
                // on the first frame after surfaceReady was cleared.
                private void handleTextureUpdated() {
                    final PlayerForUiInterface player = PlayerKitContentFrame.this.player;
                    if (player == null) {
                        return;
                    }
                    boolean canUpdate = player.isVideoRenderingStart();
                    Boolean alwaysRending = null;
                    Boolean isBuffering = null;
                    Boolean isPaused = null;
                    // Example: rendering started, isReady false, not buffering, paused true, gives
                    // canUpdate false, so a paused frame does not hide the cover. isReady true
                    // skips the buffering and pause checks.
                    if (canUpdate) {
                        alwaysRending = player.isReady();
                        if (!alwaysRending) {
                            // 非 alwaysRending 时，buffering 或暂停状态下不更新
                            isBuffering = player.isBuffering();
                            if (!isBuffering) {
                                isPaused = player.isPaused();
                            }
                            canUpdate = !isBuffering && !isPaused;
                        }
                    }
                    if (shouldLog()) {
                        log("texture updated received, " + "canUpdate= " + canUpdate + ".reason: "
                                + "alwaysRending=" + alwaysRending
                                + ", isBuffering=" + isBuffering + ", isPaused=" + isPaused);
                    }
                    if (!canUpdate) {
                        return;
                    }
                    notifySurfaceFirstFrame();
                }

                // Acts only when the updater is gone or has no Surface. Then the cover is shown
                // and listeners are told of a detach with a null Surface.
                private void handleTextureDestroyed() {
                    if (textureSurface == null || textureSurface.getSurface() == null) {
                        onSurfaceInvalid();

                        for (SurfaceCallback callback : listeners) {
                            callback.onSurfaceDetached(null);
                        }
                    }
                }

                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    ThreadPoster.post(() -> handleTextureAvailable(surface, width, height));
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                    ThreadPoster.post(() -> handleTextureSizeChanged(width, height));
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    ThreadPoster.post(() -> handleTextureDestroyed());
                    // Returning false tells TextureView not to release the SurfaceTexture itself
                    // when it is destroyed.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                    ThreadPoster.post(() -> handleTextureUpdated());
                }
            });
        } else if (contentView instanceof SurfaceView) {
            surfaceViewCallback = new SurfaceHolder.Callback2() {

                private void checkSurfaceValid() {
                    checkSurfaceViewSurfaceValid();
                }

                private void restoreCoverBitmap() {
                    setBitmapInternal(coverBitmap);
                }

                private void handleSurfaceInvalid() {
                    onSurfaceInvalid();
                }

                private void notifyFirstFrame() {
                    notifySurfaceFirstFrame();
                }

                // An experiment flag decides whether surface follow-up work runs at once or on the
                // next loop. Work that is posted runs after the holder callback has returned.
                public final void runOrPostNextLoop(@NonNull Runnable runnable, String reason) {
                    if (GothamExperimentUtil.isPostSurfaceCallbackNextLoop()) {
                        log("runOrPostNextLoop : " + reason);
                        ThreadPoster.runNextLoop(runnable);
                    } else {
                        runnable.run();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    for (SurfaceCallback callback : listeners) {
                        callback.onSizeChanged(width, height);
                    }
                }

                // The Surface is given to the player inside the callback, before first-frame
                // checking. That check may be deferred to the next loop.
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    log("surfaceCreated");
                    PlayerForUiInterface p = player;
                    if (p != null) {
                        p.setSurface(holder.getSurface());
                    }
                    runOrPostNextLoop(this::checkSurfaceValid, "checkSurfaceViewSurfaceValid");
                    for (SurfaceCallback callback : listeners) {
                        callback.onSurfaceAttached(holder.getSurface());
                    }
                }

                // The frame is captured while the Surface is still usable inside this callback,
                // and the player drops the Surface before the callback returns. The cover image is
                // restored and the surface marked invalid, possibly on the next loop.
                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    log("surfaceDestroyed");
                    pendingSnapshot = false;
                    captureFrame();
                    runOrPostNextLoop(this::restoreCoverBitmap, "setBitmapInternal");

                    for (SurfaceCallback listener : listeners) {
                        listener.onSurfaceDetached(holder.getSurface());
                    }
                    PlayerForUiInterface p = player;
                    if (p != null && isSurfaceView()) {
                        enableMediacodecDummyIfNeed(p, true);
                        p.setSurface(null);
                    }
                    runOrPostNextLoop(this::handleSurfaceInvalid, "onSurfaceInvalid");
                }

                // Only matters before the first frame. If the player is playing and has rendered,
                // the cover is hidden; otherwise the render info from onInfo will do it.
                @Override
                public void surfaceRedrawNeeded(SurfaceHolder holder) {
                    log("surfaceRedrawNeeded");
                    if (!surfaceReady) {
                        PlayerForUiInterface p = player;
                        if (p != null && p.isPlaying() && p.isVideoRenderingStart()) {
                            runOrPostNextLoop(this::notifyFirstFrame, "notifySurfaceFirstFrameIfNeed");
                        } else {
                            log("wait for player render info come ");
                        }
                    }
                }
            };
            ((SurfaceView) contentView).getHolder().addCallback(surfaceViewCallback);
        }
    }

    /**
     * Hides the cover right after surface creation if the player reports isReady and has already
     * started rendering.
     */
    public final void checkSurfaceViewSurfaceValid() {
        PlayerForUiInterface player = this.player;
        if (player == null) return;

        if (player.isReady() && player.isVideoRenderingStart()) {
            notifySurfaceFirstFrame();
        }
    }

    /**
     * Codes 3 and 10109 fall through to the render-info path. 10003 clears pendingSnapshot and
     * refreshes the image of a visible cover. 10005 posts a forced first-frame check, and every
     * other code is ignored. Every path returns false.
     */
    private boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what != 3) {
            if (what == 10003) {
                pendingSnapshot = false;
                if (cover.getVisibility() == VISIBLE) {
                    snapshotAndUpdateCover();
                }
                return false;
            }
            if (what == 10005) {
                // MEDIA_INFO_FIRST_FRAME_FORCE_RENDER
                post(() -> onFirstFrameForceRender());
                return false;
            }
            if (what != 10109) {
                return false;
            }
        }
        // A value of 0 or more delays the handling by that many ms, so 0 still posts, and the
        // delayed task rechecks rendering. A negative value handles it at once.
        int timeMillis = PlayerUiProvider.getExperimentValue();
        if (timeMillis >= 0) {
            postDelayed(() -> {
                runingOnNextFrameRenderInfoReceived(what);
            }, timeMillis);
        } else {
            onRenderInfo(what);
        }
        return false;
    }

    /**
     * Hides the cover and marks the surface ready. Listeners get onRelease only on the not-ready
     * to ready transition, so repeated calls notify once per surface lifetime.
     */
    public final void notifySurfaceFirstFrame() {
        boolean prev = surfaceReady;
        onSurfaceValid();
        if (!prev) {
            for (SurfaceCallback callback : listeners) {
                callback.onRelease();
            }
        }
    }

    // 只有 SurfaceView 需要等渲染信息到来后才隐藏 Cover。
    public final void onRenderInfo(int what) {
        // A TextureView reaches notifySurfaceFirstFrame through onSurfaceTextureUpdated instead.
        if (contentView instanceof SurfaceView && isSurfaceValid()) {
            log("render info come " + what);
            notifySurfaceFirstFrame();
        }
    }

    /**
     * Removes both listeners from the current player, so it must run before the player field is
     * replaced. Origin reason 1 is dropped, and origin snapshots stay on only if reason 0 from
     * setSnapshotBitmapOrigin remains.
     */
    public final void releasePlayerListeners() {
        PlayerForUiInterface p = this.player;
        if (p != null) {
            p.setUserTriggerStateChangeListener(null);
            p.removeOnInfoListener(infoListener);
        }

        if (snapshotOrigin) {
            clearOriginReason(1);
            if (hasNoOriginReason()) {
                if (PlayerUiProvider.getPlayerConfig().isDebugLogEnabled()) {
                    log("clean mIsSnapshotBitmapOrigin");
                }
                snapshotOrigin = false;
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Only a SurfaceView is hidden this way. The cover is forced on with reason 0 first,
     * optionally refreshed by a debounced snapshot.
     */
    public final void hideSurface(@Nullable View contentView, boolean clearCover) {
        if (contentView instanceof SurfaceView) {
            if (clearCover) {
                snapshotDebounceAndUpdateCover();
            }
            showCover(0);
            // 缩小到极小值来隐藏 SurfaceView
            contentView.setScaleX(0.001f);
            contentView.setScaleY(0.001f);
        }
    }

    /**
     * Undoes the scale from hideSurface. The cover is hidden again only if the surface is ready
     * and the player is playing, so a paused or unready player keeps its cover.
     */
    public void restoreHideSurface() {
        log("restoreHideSurface");
        View contentView = this.contentView;
        if (contentView instanceof SurfaceView) {
            contentView.setScaleX(1);
            contentView.setScaleY(1);
            PlayerForUiInterface player = this.player;
            if (surfaceReady && player != null && player.isPlaying()) {
                hideCover();
            }
        }
    }

    public void preHideSurface(boolean clearCover) {
        log("preHideSurface");
        hideSurface(contentView, clearCover);
    }

    /**
     * With reservePrepared, the old player keeps its surface but its decoder dummy is switched
     * without release, and an experiment may still clear a SurfaceView surface. Without it, the
     * old player is fully detached. A null new player clears the PLAYER_SET_SURFACE_BEFORE slot,
     * queues a cover snapshot and releases the texture surface.
     */
    public void setPlayerInterface(@Nullable PlayerForUiInterface player, boolean reservePrepared) {
        PlayerForUiInterface p = this.player;
        if (p != null) {
            Surface surface = p.getSurface();
            if (surface == null && !p.isCompleted()) {
                log("not set surface until leave: " + contentView);
            }
            if (reservePrepared) {
                enableMediacodecDummyIfNeed(p, false);
                if (isSurfaceView() && GothamExperimentUtil.isClearSurfaceOnReserve()) {
                    p.setSurface(null);
                }
            }
        }
        if (p != null && !reservePrepared) {
            detachSurfaceFromPlayer(p);
        }
        if (player == null) {
            // Only the slot is cleared. The type is not re-resolved until the next
            // setContentSurfaceType call.
            clearSurfaceReasonType(0);
            ThreadPoster.post(this::snapshotDebounceAndUpdateCover);
            releaseTextureForReuse();
        }
        setPlayerWithoutCleanSurface(player);
    }

    public final void clearSurfaceReasonType(int reason) {
        mSurfaceReasonTypes[reason] = SurfaceType.DEFAULT;
    }

    /**
     * Dummy mode is switched first, then both surface forms are dropped from the player.
     */
    public final void detachSurfaceFromPlayer(@NonNull PlayerForUiInterface p) {
        enableMediacodecDummyIfNeed(p, true);
        p.setSurface(null);
        p.setSurfaceTexture(null);
    }

    public void setPlayerInterface(@Nullable final PlayerForUiInterface player) {
        setPlayerInterface(player, false);
    }

    /**
     * initContentSurface is posted, so it runs after the new player is stored below and binds that
     * player. Dropping the coverBitmap reference makes the next capture allocate a fresh bitmap;
     * the cover keeps showing the old object. Listeners come off the old player before the field
     * is swapped.
     */
    public void setPlayerWithoutCleanSurface(@Nullable PlayerForUiInterface player) {
        ThreadPoster.post(this::initContentSurface);
        coverBitmap = null;
        surfaceReady = false;
        releasePlayerListeners();
        this.player = player;
        setupNewPlayer(this.player);
    }

    /**
     * 设置前景色
     */
    public final void updateForeground() {
        int color = PlayerUiProvider.getUiCallbacks().getMaskColor();
        if (color == 0) {
            setForeground(null);
        } else {
            setForeground(new ColorDrawable(color));
        }
    }

    /**
     * A surface type stored on the player by an earlier bindSurfaceToPlayer is applied as the
     * PLAYER_SET_SURFACE_BEFORE request, which can rebuild the content view. A stopped player that
     * has not rendered yet gets cover reason 2, which the reuse-surface setting can disable; one
     * that has rendered gets reason 0. A playing player leaves the cover flags unchanged.
     */
    public final void setupNewPlayer(@Nullable PlayerForUiInterface player) {
        perfTracer.begin("setupNewPlayer");
        updateForeground();
        if (player != null) {
            // 播放器指定了 surface 类型时按其重设 SurfaceType
            Object surfaceTypeObj = player.getExtra("KEY_WAYNE_EXTRA_SURFACE_TYPE");
            int surfaceType = getSurfaceType();
            if (surfaceTypeObj != null && surfaceTypeObj instanceof Integer) {
                log("surface type not match, now: " + surfaceType + ", input: " + surfaceTypeObj);
                setContentSurfaceType(new SurfaceTypeAndReason((Integer) surfaceTypeObj, SurfaceTypeReason.PLAYER_SET_SURFACE_BEFORE));
            }
        }
        bindSurfaceToPlayer(player);

        if (player != null) {
            if (!player.isPlaying()) {
                if (!player.isVideoRenderingStart()) {
                    showCover(2);
                } else {
                    showCover(0);
                }
            }
            player.setViewSize(getWidth(), getHeight());
            player.setUserTriggerStateChangeListener(userTriggerListener);
            player.addOnInfoListener(infoListener);
            updateVppExtJson(player);
        }
        perfTracer.end();
    }

    /**
     * With no content view yet, only the type is recorded before the view is created. A repeated
     * type is ignored.
     */
    @MainThread
    public final void setContentSurfaceTypeInternal(int type) {
        log("setSurfaceType " + type);

        View oldView = contentView;
        if (oldView != null) {
            int current = surfaceType;
            if (type == current) {
                log("Abort init, has init same type: " + type);
                return;
            }
            // 新旧类型实际对应同一个渲染视图时只记录类型
            if (type == defaultSurfaceType && current == SurfaceType.DEFAULT && type != SurfaceType.DEFAULT
                    || type == SurfaceType.DEFAULT && current == defaultSurfaceType) {
                log("Abort init, default type is use this: " + type + " default " + defaultSurfaceType + " now " + surfaceType);
                surfaceType = type;
                return;
            }
        }

        surfaceType = type;

        // The old view is unbound before removal, so its last frame is captured and its callbacks
        // are detached first.
        unbindContentSurface(oldView);
        if (contentView != null) {
            ScreenUtils.removeViewSafely(contentView);
            contentView = null;
            surfaceReady = false;
        }

        initContentSurface();
    }

    /**
     * Returns the current URL of the bound player, or an empty string when none is bound.
     */
    public String getCurrentPlayerSessionUuid() {
        PlayerForUiInterface player = this.player;
        if (player != null) {
            return player.getCurrentUrl();
        }
        return "";
    }

    /**
     * 调试用
     */
    @VisibleForTesting
    public String getCoverFlags() {
        StringBuilder sb = new StringBuilder();
        sb.append("show flags: ").append(showCoverFlags.toString()).append(", ");
        sb.append("disable flags: ").append(disableCoverFlags.toString());
        return sb.toString();
    }

    /**
     * 禁用或启用渲染视图。
     */
    public void setDisableFrame(boolean disable) {
        log("setDisableFrame " + disable);
        View contentView = this.contentView;
        if (contentView != null) {
            contentView.setVisibility(disable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 控制是否对 TextureView 做抗锯齿处理。
     */
    public void setEnableAntiAliasing(boolean enable) {
        View contentView = this.contentView;
        if (contentView instanceof TextureViewProxy) {
            if (enable) {
                contentView.setScaleX(1.00001f); // 轻微缩放以触发过滤
            } else {
                contentView.setScaleX(1f);
            }
        }
    }

    public void setEnableCover(boolean enable) {
        if (enable) {
            enableCover();
        } else {
            disableCover();
        }
    }

    @MainThread
    public final void unbindContentSurface(@Nullable View view) {
        if (view == null) return;

        // The last snapshot is taken first. Invalidating then shows the cover and clears
        // surfaceReady, so nothing hides the cover while the view is torn down.
        hideSurface(view, true);
        onSurfaceInvalid();
        if (view instanceof TextureViewProxy) {
            ((TextureViewProxy) view).removeSurfaceTextureListener();
            // Listeners hear of the detach before the updater releases its player. The field is
            // nulled afterwards, which the posted texture handlers check.
            releaseTextureSurface();
            textureSurface = null;
        } else if (view instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) view;
            surfaceView.getHolder().removeCallback(surfaceViewCallback);
            PlayerForUiInterface player = this.player;
            if (player != null) {
                enableMediacodecDummyIfNeed(player, true);
                player.setSurface(null);
            }
            for (SurfaceCallback listener : listeners) {
                listener.onSurfaceDetached(surfaceView.getHolder().getSurface());
            }
        }
    }

    /**
     * Leaves the updater in place, so a later player can reuse the same texture surface.
     */
    public final void releaseTextureSurface() {
        if (textureSurface != null) {
            for (SurfaceCallback listener : listeners) {
                listener.onSurfaceDetached(textureSurface.getSurface());
            }
            textureSurface.releasePlayer();
        }
    }

    /**
     * Does nothing unless the experiment is enabled. A completed player is also left alone.
     */
    public final void enableMediacodecDummyIfNeed(@NonNull PlayerForUiInterface player, boolean needRelease) {
        if (!GothamExperimentUtil.isMediacodecDummyEnabled()) return;

        if (!player.isCompleted()) {
            player.enableMediacodecDummy(needRelease);
        }
    }

    /**
     * Example: show {0,1} with disable {1} gives {1}, which differs from show, so the cover is
     * VISIBLE. Show {1} with disable {1,2} gives {1}, equal to show, so it is GONE.
     */
    public final void updateCoverVisibility() {
        // 默认VISIBLE，逐个检测屏蔽掉的标志位
        int visibility = View.VISIBLE;
        if (coverDisabled || showCoverFlags.cardinality() == 0) {
            visibility = View.GONE;
        } else if (disableCoverFlags.cardinality() != 0) {
            BitSet finalFlags = (BitSet) showCoverFlags.clone();
            finalFlags.and(disableCoverFlags);
            // 所有显示原因都被屏蔽时隐藏
            if (finalFlags.equals(showCoverFlags)) {
                visibility = View.GONE;
            }
        }

        // Only changes are posted: visibility that differs from either the applied or the last
        // requested value.
        if (visibility != cover.getVisibility() || visibility != pendingCoverVisibility) {
            log("cover Visibility change " + visibility + " framecover: " + cover.hashCode() + " " + player + "show " + showCoverFlags + " disable " + disableCoverFlags);
            final int finalVisibility = visibility;
            // The new visibility is applied in a posted task. The comparison above also checks
            // the last requested visibility, so a change still queued is taken into account.
            pendingCoverVisibility = visibility;
            ThreadPoster.post(() -> setCoverVisibility(finalVisibility));
        }
    }

    public void releaseTextureForReuse() {
        log("releaseTextureForReuse");
        releaseTextureSurface();
    }

    /**
     * Last visibility handed to setCoverVisibility, possibly still waiting in the queue.
     */
    private int pendingCoverVisibility;

    private void setCoverVisibility(int visibility) {
        cover.setVisibility(visibility);
    }

    /**
     * snapshot bitmap 宽度小于 cover 的四分之一时需要重新分配。
     */
    public final boolean isSnapshotBitmapTooSmall(@NonNull Bitmap bitmap) {
        int maxCoverWidth = getCoverWidth();
        if (rootViewWidth <= 0) {
            View rootView = getRootView();
            if (rootView != null) {
                rootViewWidth = rootView.getWidth();
            }
        }
        return bitmap.getWidth() < maxCoverWidth >> 2 && maxCoverWidth <= rootViewWidth;
    }

    /**
     * Origin snapshots may be turned off only when no reason remains; a null set counts as none.
     */
    public final boolean hasNoOriginReason() {
        BitSet setOriginReasons = this.setOriginReasons;
        return setOriginReasons == null || setOriginReasons.cardinality() == 0;
    }

    public final void clearOriginReason(int reason) {
        BitSet setOriginReasons = this.setOriginReasons;
        if (setOriginReasons != null) {
            setOriginReasons.clear(reason);
        }
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    /**
     * Requires a player that has started rendering, a ready surface, and no earlier capture during
     * the same pause. TextureViews use PixelCopy on API 24+ when the experiment allows, otherwise
     * TextureView.getBitmap. SurfaceViews always use PixelCopy. A pixel copy runs asynchronously,
     * so success means the request was made, not that pixels arrived.
     */
    public final boolean captureFrame() {
        PlayerForUiInterface player = this.player;
        if (player == null || !player.isVideoRenderingStart()) {
            return false;
        }

        if (player.isPaused() && pendingSnapshot) {
            return false;
        }
        pendingSnapshot = false;

        if (!surfaceReady) {
            return false;
        }

        View contentView = this.contentView;
        if (contentView instanceof TextureViewProxy) {
            TextureView textureView = (TextureViewProxy) contentView;
            if (textureView.isAvailable()) {
                boolean usePixelCopy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && GothamExperimentUtil.isPixelCopySnapshotEnabled();
                if (usePixelCopy) {
                    if (!requestPixelCopy()) {
                        return false;
                    }
                } else {
                    Bitmap bm = obtainSnapshotBitmap();
                    if (bm == null) {
                        return false;
                    }
                    textureView.getBitmap(bm);
                    bm.setPixel(0, 0, bm.getPixel(0, 0));
                }
            }
        } else if (contentView instanceof SurfaceView) {
            if (!requestPixelCopy()) {
                return false;
            }
        }

        // Marks this pause as captured so later pause captures are skipped until something clears
        // the flag.
        if (player.isPaused()) {
            pendingSnapshot = true;
        }

        lastCaptureTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * PixelCopy reports 0 for success, so only other results are logged.
     */
    private void onPixelCopyFinished(int copyResult) {
        if (copyResult != 0) {
            log("copy result " + copyResult);
        }
    }

    /**
     * The result lands in coverBitmap later on this view's Handler. It fails without a bitmap,
     * without a valid Surface, below API 24, or when not attached, because getHandler is null
     * then.
     */
    public final boolean requestPixelCopy() {
        Bitmap bm = obtainSnapshotBitmap();
        if (bm == null) {
            return false;
        }
        Handler handler = getHandler();
        Surface surface = getSurface();
        if (surface != null && surface.isValid()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && handler != null) {
            PixelCopy.request(surface, bm, this::onPixelCopyFinished, handler);
        } else {
            logWarn("snap image surface is not support", null);
            return false;
        }
        return true;
    }

    /**
     * Reallocates when the current bitmap is missing, recycled or too small for the cover. Returns
     * null when the cover has no size yet.
     */
    @Nullable
    public final Bitmap obtainSnapshotBitmap() {
        Bitmap current = coverBitmap;
        if (current == null || current.isRecycled()
                || isSnapshotBitmapTooSmall(current)) {
            coverBitmap = createSnapshotBitmap();
        }
        return coverBitmap;
    }

    /**
     * Half the cover size unless origin snapshots are on. A 1080x1920 cover gives 540x960. Returns
     * null until the cover has a positive size.
     */
    public final Bitmap createSnapshotBitmap() {
        int width = snapshotOrigin ? getCoverWidth() : getCoverWidth() >> 1;
        int height = snapshotOrigin ? getCoverHeight() : getCoverHeight() >> 1;
        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return null;
    }

    /**
     * 把 bitmap 缩放绘制到 ret 上
     */
    public final void scaleBitmapInto(@NonNull Bitmap bitmap, @NonNull Bitmap ret) {
        Matrix matrix = new Matrix();
        // bitmap：原图，ret：目标bitmap
        float sx = 1.0f * ret.getWidth() / bitmap.getWidth();
        float sy = 1.0f * ret.getHeight() / bitmap.getHeight();

        matrix.postScale(sx, sy);
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Always returns an immutable copy, never the cover's own bitmap. A non-bitmap drawable is
     * rendered by drawing the whole cover view scaled to snapshot size. drawnBitmap exists only
     * when the cover has a positive size, so the scale divisions are never by zero.
     */
    @Nullable
    public final Bitmap getBitmapFromCover() {
        Bitmap bitmap = null;
        Drawable drawable = getCover().getDrawable();
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // 其他类型的 Drawable，把 cover 重绘到新的 bitmap 上
            Bitmap drawnBitmap = createSnapshotBitmap();
            if (drawnBitmap != null) {
                Canvas canvas2 = new Canvas(drawnBitmap);
                float scaleX = 1f * drawnBitmap.getWidth() / getCover().getWidth();
                float scaleY = 1f * drawnBitmap.getHeight() / getCover().getHeight();
                canvas2.scale(scaleX, scaleY);
                getCover().draw(canvas2);
                bitmap = drawnBitmap;
            }
        }
        return bitmap != null ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
    }

    /**
     * Posted so the ImageView is touched from the ThreadPoster loop.
     */
    public final void setBitmapInternal(Bitmap bitmap) {
        ThreadPoster.post(() -> applyCoverBitmap(bitmap));
    }

    /**
     * Null or recycled bitmaps are skipped, so the cover keeps its previous image.
     */
    private void applyCoverBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            cover.setImageBitmap(bitmap);
            Drawable drawable = cover.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                drawable.setFilterBitmap(true);
                ((BitmapDrawable) drawable).setAntiAlias(true);
            }
        }
    }

    /**
     * Falls back to the frame size when the cover is null.
     */
    public final int getCoverWidth() {
        View cover = this.cover;
        return cover == null ? getWidth() : cover.getWidth();
    }

    public final int getCoverHeight() {
        View cover = this.cover;
        return cover == null ? getHeight() : cover.getHeight();
    }

    /**
     * A visible cover is the source of truth, and a copy of its image is returned. Otherwise a
     * fresh capture is tried, and the shared coverBitmap itself is returned, which later captures
     * overwrite.
     */
    @Nullable
    public Bitmap getFrameBitmap(boolean withOrigin) {
        Bitmap touchBitmap = prepareOriginSnapshot(withOrigin);

        if (getCover().getVisibility() == View.VISIBLE) {
            // 获取cover的快照
            return getBitmapFromCover();
        }
        // 获取frame的快照
        if (!captureFrame()) {
            Bitmap current = coverBitmap;
            if (current != null && touchBitmap != null) {
                scaleBitmapInto(touchBitmap, current);
            }
        }
        return coverBitmap;
    }

    @Nullable
    public Bitmap tryGetFrameBitmapDebounce() {
        return tryGetFrameBitmapDebounce(false);
    }

    /**
     * Same as getFrameBitmap, but the capture is skipped when one happened within the last 100 ms.
     */
    @Nullable
    public Bitmap tryGetFrameBitmapDebounce(boolean withOrigin) {
        perfTracer.begin("tryGetFrameBitmapDebounce");
        Bitmap touchBitmap = prepareOriginSnapshot(withOrigin);
        Bitmap result;

        if (getCover().getVisibility() == View.VISIBLE) {
            // 获取cover的快照
            result = getBitmapFromCover();
        } else {
            // 获取frame的快照
            if (!captureFrameDebounce()) {
                Bitmap current = coverBitmap;
                if (current != null && touchBitmap != null) {
                    scaleBitmapInto(touchBitmap, current);
                }
            }
            result = coverBitmap;
        }
        perfTracer.end();
        return result;
    }

    /**
     * Example: last capture at 1000 ms, a call at 1080 ms returns false without capturing, while
     * one at 1150 ms captures.
     */
    public final boolean captureFrameDebounce() {
        return SystemClock.elapsedRealtime() - lastCaptureTime > 100 ? captureFrame() : false;
    }

    /**
     * 注意，防止线程问题，返回引用，外部用完即弃。
     */
    @Nullable
    public final Bitmap captureAndGetCoverBitmap() {
        captureFrame();
        return coverBitmap;
    }

    /**
     * One scale factor, bitmap width over view width, is used on both axes, with 0.5 when the view
     * has no width. A 540-wide bitmap in a 1080-wide view and rect (100,200,500,600) gives x 50, y
     * 100, 200x200, clipped to the bitmap edge. A crop that createBitmap rejects is logged and
     * yields null.
     */
    public @Nullable Bitmap getFrameBitmap(Rect rect, boolean withOrigin) {
        @Nullable
        Bitmap bm = getFrameBitmap(withOrigin);
        Bitmap bitmap = null;
        if (bm != null) {
            float scaleX = 0.5f;
            if (getWidth() > 0) {
                scaleX = (float) bm.getWidth() / getWidth();
            }
            int new_left = (int) (rect.left * scaleX);
            int new_top = (int) (rect.top * scaleX);
            int new_width = (int) (Math.abs(rect.right - rect.left) * scaleX);
            int new_height = (int) (Math.abs(rect.bottom - rect.top) * scaleX);
            new_width = Math.min(new_width, bm.getWidth() - new_left);
            new_height = Math.min(new_height, bm.getHeight() - new_top);

            try {
                bitmap = Bitmap.createBitmap(bm.copy(bm.getConfig(), false), new_left, new_top, new_width, new_height);
            } catch (Exception e) {
                logWarn("bitmap: w " + bm.getWidth() + " " + "h " + bm.getHeight() + ", x=" + new_left + ",y=" + new_top
                        + "new width=" + new_width + "new height=" + new_height, e);
            }
        }
        return bitmap;
    }

    /**
     * Crops to the part of this frame currently visible on screen.
     */
    @Nullable
    public Bitmap getVisibleFrameBitmap(boolean withOrigin) { //是否进行原始Bitmap抓取
        if (localVisibleRect == null) {
            localVisibleRect = new Rect();
        }
        getLocalVisibleRect(localVisibleRect);
        return getFrameBitmap(localVisibleRect, withOrigin);
    }

    /**
     * 根据 {@link #scaler} 更新 cover 和 contentView 的 LayoutParams
     */
    public final void doScalerDataChanged(int width, int height) {
        if (PlayerUiProvider.getPlayerConfig().isDebugLogEnabled()) {
            log("doScalerDataChanged " + width + " " + height);
        }
        ThreadPoster.removeCallbacks(scalerRunnable);

        updateCoverLayout(width, height);
        updateContentLayout(width, height);

        PlayerForUiInterface player = this.player;
        if (player != null) {
            updateVppExtJson(player);
        }
    }

    /**
     * width and height are read before measuring, so they hold the previous size. Example: ratio
     * 1.5 with 1000x2000 available gives expectHeight 666 and caps the height; with 1000x500 it
     * sets the width to 750. Either way the child layouts update after measuring.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getWidth();
        int height = getHeight();
        if (this.heightWidthRatio > 0.0F) {
            int sizeW = MeasureSpec.getSize(widthMeasureSpec);
            int sizeH = MeasureSpec.getSize(heightMeasureSpec);
            float ratio = this.heightWidthRatio;
            int expectHeight = (int) (sizeW / ratio);
            if (sizeH > expectHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.getMode(heightMeasureSpec));
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (sizeH * ratio), MeasureSpec.getMode(widthMeasureSpec));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        onSizeChangedFromMeasure(getMeasuredWidth(), getMeasuredHeight(), width, height);
    }

    /**
     * Forwards real size changes to the bound player.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == oldw && h == oldh) {
            return;
        }
        PlayerForUiInterface player = this.player;
        if (player != null) {
            player.setViewSize(w, h);
        }
    }

    /**
     * 测量后尺寸变化时，按最新尺寸更新 scaler 布局并重新测量子 view。
     */
    public final void onSizeChangedFromMeasure(int w, int h, int oldw, int oldh) {
        // Compares the measured size with the size before measurement. Only a scaling scaler
        // reacts, by re-applying child LayoutParams and measuring both children exactly at the new
        // frame size.
        if (w == oldw && h == oldh) {
            return;
        }
        ContentFrameScaler scaler = this.scaler;
        if (scaler != null && scaler.isScaling()) {
            if (PlayerUiProvider.getPlayerConfig().isDebugLogEnabled()) {
                log("onSizeChangedFromMeasure: " + w + " " + h + " " + "oldw " + oldw + " oldh " + oldh);
            }
            doScalerDataChanged(w, h);
            int localMeasureSpecW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            int localMeasureSpecH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            ImageView cover = this.cover;
            if (cover != null) {
                measureChild(cover, localMeasureSpecW, localMeasureSpecH);
            }
            View contentView = this.contentView;
            if (contentView != null) {
                measureChild(contentView, localMeasureSpecW, localMeasureSpecH);
            }
        }
    }

    @Nullable
    public ContentFrameScaler getScaler() {
        return scaler;
    }

    /**
     * An equal scaler changes nothing. The layout is applied at once unless this view or an
     * ancestor is mid-layout, in which case it is posted at the front of the queue.
     */
    public void setScaler(@Nullable ContentFrameScaler newScaler) {
        log("setScaler " + newScaler);
        if (Objects.equals(this.scaler, newScaler)) {
            return;
        }
        heightWidthRatio = 0f;
        this.scaler = newScaler == null ? ContentFrameScaler.getDefault() : newScaler;
        if (!isInLayout() && !isParentLayoutRequested()) {
            scalerRunnable.run();
        } else {
            ThreadPoster.postAtFront(scalerRunnable);
        }
    }

    /**
     * Walks every ancestor and reports whether any has a pending layout request.
     */
    public final boolean isParentLayoutRequested() {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p.isLayoutRequested()) {
                return true;
            }
        }
        return false;
    }

    public void addSurfaceCallback(SurfaceCallback listener) {
        listeners.add(listener);
    }

    public void removeSurfaceCallback(SurfaceCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Reason 0 comes from setSnapshotBitmapOrigin and reason 1 from withOrigin frame grabs. The
     * set is created on first use.
     */
    public final void setSetOriginReason(int reason) {
        if (setOriginReasons == null) {
            setOriginReasons = new BitSet();
        }
        setOriginReasons.set(reason);
    }

    /**
     * Reason 0 tracks this setter. An existing bitmap is reallocated at the new size, which drops
     * its current image.
     */
    public void setSnapshotBitmapOrigin(boolean isOrigin) {
        log("setSnapshotBitmapOrigin: o " + snapshotOrigin + ", " + isOrigin);
        if (snapshotOrigin == isOrigin) {
            return;
        }

        snapshotOrigin = isOrigin;
        if (isOrigin) {
            setSetOriginReason(0);
        } else {
            clearOriginReason(0);
        }

        // 按新尺寸重新分配
        if (coverBitmap != null) {
            coverBitmap = createSnapshotBitmap();
        }
    }

    /**
     * Shows the cover with reason 0 before marking the surface not ready.
     */
    public final void onSurfaceInvalid() {
        log("onSurfaceInvalid");
        showCover(0);
        surfaceReady = false;
    }

    /**
     * Clears every show reason at once, then marks the surface ready.
     */
    public final void onSurfaceValid() {
        hideCover();
        surfaceReady = true;
    }

    public final void showCover(int flag) {
        showCoverFlags.set(flag);
        updateCoverVisibility();
    }

    public final void hideCover() {
        showCoverFlags.clear();
        updateCoverVisibility();
    }

    /**
     * Undoes the off-screen translation. The cover is hidden only when the surface is ready and
     * the player is playing. A TextureView frame only clears the flag.
     */
    public void onViewAppear() {
        log("onViewAppear ");
        viewDisappeared = false;
        if (isSurfaceView()) {
            View contentView = this.contentView;
            if (contentView != null) {
                contentView.setTranslationX(0);
            }
            PlayerForUiInterface player = this.player;
            if (surfaceReady && player != null && player.isPlaying()) {
                hideCover();
            }
        }
    }

    /**
     * Read by onFirstFrameForceRender to keep an off-screen SurfaceView covered.
     */
    public boolean viewDisappeared = false;

    /**
     * 不可见时把 SurfaceView 移出屏幕，并显示 cover。
     */
    public void onViewDisappear(boolean needSnaphot) {
        log("onViewDisappear, update: " + needSnaphot);
        viewDisappeared = true;
        if (isSurfaceView()) {
            if (needSnaphot) {
                snapshotDebounceAndUpdateCover();
            }
            View view = this.contentView;
            showCover(0);
            if (view != null) {
                int widh = ScreenUtils.getScreenWidth(this.getContext());
                // Moves the view ten screen widths away, 10800 px on a 1080-wide screen, so it
                // keeps its Surface while off screen.
                view.setTranslationX(widh * 10);
            }
        }
    }

    /**
     * Prefixes each line with the log id and the bound player, so lines from several frames can be
     * told apart.
     */
    public final void log(String s) {
        PlayerUiProvider.getPlayerConfig().i(LOG_TAG, "" + getLogId() + " " + player + " " + s);
    }

    public final void logWarn(String s, @Nullable Throwable e) {
        // hashCode() is the same value getLogId returns, so warnings carry the same prefix as info
        // lines.
        s = hashCode() + " " + player + " " + s;
        if (e == null) {
            PlayerUiProvider.getPlayerConfig().w(LOG_TAG, s);
        } else {
            PlayerUiProvider.getPlayerConfig().w(LOG_TAG, s, e);
        }
    }

    public final int getLogId() {
        return hashCode();
    }
}
