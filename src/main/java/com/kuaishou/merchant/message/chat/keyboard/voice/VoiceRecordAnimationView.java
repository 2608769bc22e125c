/*
 * Press-and-hold voice record control with a size indicator that follows the volume.
 * dispatchTouchEvent arms a 200 ms timer on touch-down; if it fires while a listener is set,
 * onLongPress is reported and longPressed turns true. After that, moves beyond the touch slop
 * report whether the finger left the record parent view, and up or cancel reports onActionUp.
 * setVolumeLevel animates the indicator's size, and setRecordState swaps icons and backgrounds.
 * Several methods first let PatchProxy answer and return its result instead of running their own
 * body.
 */
package com.kuaishou.merchant.message.chat.keyboard.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import inflater.ViewInflater;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ViewBinder;

import common.ScreenUtils;

import res.DrawableIds;
import app.config3.LayoutIds;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

import binder.ActivityLifecycleListener;

public class VoiceRecordAnimationView extends LinearLayout implements ActivityLifecycleListener {
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PREPARE_CANCEL = 2;
    public static final int STATE_WARNING = 3;
    public static final int STATE_FINISHED = 4;

    public static final int LONG_PRESS_DELAY_MS = 200;
    public static final int MAX_SIZE_DP = 200;
    public static final int MIN_SIZE_DP = 100;
    public static final int SIZE_ANIMATION_DURATION_MS = 50;

    public ImageView stateIcon;
    public ImageView sizeView;
    public RecordMotionEventListener listener;
    /**
     * True from the long-press timeout until up or cancel. It gates size updates and the move and
     * up reports to the listener.
     */
    public boolean longPressed = false;

    /**
     * View-local coordinates of the last touch-down, used as the origin for the slop check.
     */
    public float downX;
    public float downY;
    public ValueAnimator sizeAnimator;
    public View parentView;
    /**
     * Created once in initView so removeCallbacks can cancel the exact instance that was posted.
     */
    public Runnable longPressRunnable;

    public VoiceRecordAnimationView(Context context) {
        this(context, null);
    }

    public VoiceRecordAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecordAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    @Override
    public void bindViews(View root) {
        sizeView = (ImageView) ViewBinder.findView(root, ViewIds.SIZE_VIEW);
        stateIcon = (ImageView) ViewBinder.findView(root, ViewIds.STATE_ICON);
    }

    public void setVolumeLevel(int level) {
        // When PatchProxy handles this call, the method returns early without animating.
        if (PatchProxy.isSupport(VoiceRecordAnimationView.class) && PatchProxy.applyVoidOneRefs(level, this, VoiceRecordAnimationView.class, "4")) {
            return;
        }
        // Cancelling the running animator lets only the newest volume target drive the size.
        if (sizeAnimator != null && sizeAnimator.isRunning()) {
            sizeAnimator.cancel();
        }
        // Maps level 0..100 onto 0.5..1.0. For example, level 0 gives 0.5 (100 dp of the 200 dp
        // base) and level 50 gives 0.75 (150 dp). Levels outside 0..100 go beyond that range.
        float percent = (float) (level / 100.0F * 0.5 + 0.5);
        // Starts from the current width so consecutive levels animate smoothly over 50 ms.
        ValueAnimator fadeAnim = ValueAnimator.ofInt(this.sizeView.getWidth(), (int) (percent * ScreenUtils.dip2px(getContext(), 200.0F))).setDuration(SIZE_ANIMATION_DURATION_MS);
        fadeAnim.addUpdateListener(VoiceRecordAnimationView.this::applyAnimatedSize);
        fadeAnim.start();
        sizeAnimator = fadeAnim;
    }

    private void applyAnimatedSize(ValueAnimator animation) {
        // Size changes only while long-pressed, so an animation frame after release leaves the
        // view alone. Width and height get the same value, which keeps the indicator square.
        if (longPressed) {
            sizeView.getLayoutParams().width = (int) animation.getAnimatedValue();
            sizeView.getLayoutParams().height = (int) animation.getAnimatedValue();
            sizeView.requestLayout();
        }
    }

    public final void initView(final Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, VoiceRecordAnimationView.class, "2")) {
            return;
        }
        ViewInflater.inflate(context, LayoutIds.VOICE_RECORD_ANIMATION_VIEW, this);
        bindViews(this);
        // Binds views before anything else, since later methods dereference sizeView and stateIcon
        // without null checks.
        longPressRunnable = VoiceRecordAnimationView.this::onLongPressTimeout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // These locals shadow the fields; the fields are only updated on touch-down.
        float downX = event.getX();
        float downY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = downX;
                this.downY = downY;
                postDelayed(longPressRunnable, LONG_PRESS_DELAY_MS);
                break;

            case MotionEvent.ACTION_MOVE:
                // Within the slop the move is ignored and the timer keeps running. Beyond it the
                // timer is cancelled, so a drag before 200 ms never becomes a long press. Because
                // slop is measured from the down point, every later move past it is reported while
                // long-pressed.
                if (isMoveOutOfSlop(event)) {
                    removeCallbacks(longPressRunnable);
                } else {
                    break;
                }

                if (longPressed) {
                    if (listener != null) {
                        listener.onActionMove(isOutsideParent(event));
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancels a pending timer and reports release only if the long press actually
                // fired. The flag is reset for the next gesture.
                removeCallbacks(longPressRunnable);
                if (longPressed) {
                    if (listener != null) {
                        listener.onActionUp();
                    }
                }
                longPressed = false;

                break;

            default:
                break;
        }

        // Always consume the event so that the following move/up events keep arriving.
        return true;
    }

    private void onLongPressTimeout() {
        if (listener != null) {
            listener.onLongPress();
            // Set only when a listener exists, so without one the view never enters long-press
            // mode.
            longPressed = true;
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds. For a null view it returns
     * false, which makes isOutsideParent report true.
     */
    public final boolean isTouchInView(View view, float touchRawX, float touchRawY) {
        if (PatchProxy.isSupport(VoiceRecordAnimationView.class)) {
            Object applyResult = PatchProxy.applyThreeRefs(view, touchRawX, touchRawY, this, VoiceRecordAnimationView.class, "8");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        boolean isTouchInView = false;

        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            RectF rect = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            isTouchInView = rect.contains(touchRawX, touchRawY);
        }

        return isTouchInView;
    }

    public final View getParentView() {
        if (PatchProxy.isSupport(VoiceRecordAnimationView.class)) {
            Object applyResult = PatchProxy.apply(null, this, VoiceRecordAnimationView.class, "9");
            if (applyResult != PatchProxyResult.class) {
                return (View) applyResult;
            }
        }
        // Looked up from the root view and cached. If the view is not found, the field stays null
        // and the lookup repeats on the next call.
        if (parentView == null) {
            parentView = getRootView().findViewById(ViewIds.RECORD_PARENT_VIEW);
        }
        return parentView;
    }

    public final boolean isMoveOutOfSlop(MotionEvent event) {
        if (PatchProxy.isSupport(VoiceRecordAnimationView.class)) {
            Object applyResult = PatchProxy.applyOneRefs(event, this, VoiceRecordAnimationView.class, "6");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        // Scaled slop depends on screen density, so the threshold in pixels differs between
        // devices.
        int threshold = conf.getScaledTouchSlop();
        if (Math.abs(event.getX() - downX) > threshold || Math.abs(event.getY() - downY) > threshold) {
            return true;
        }
        return false;
    }

    public final boolean isOutsideParent(MotionEvent event) {
        if (PatchProxy.isSupport(VoiceRecordAnimationView.class)) {
            Object applyResult = PatchProxy.applyOneRefs(event, this, VoiceRecordAnimationView.class, "7");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        // Raw coordinates are screen-based, matching the getLocationOnScreen bounds used in
        // isTouchInView.
        return !isTouchInView(getParentView(), event.getRawX(), event.getRawY());
    }

    /**
     * Lets callers change long-press mode from outside, which affects whether sizes are applied
     * and moves and releases are reported.
     */
    public void setLongPressed(boolean longPressed) {
        this.longPressed = longPressed;
    }

    /**
     * Unknown states do nothing. Only STATE_RECORDING resets the size; the other states only swap
     * the icon and background.
     */
    public void setRecordState(int state) {
        if (PatchProxy.isSupport(VoiceRecordAnimationView.class) && PatchProxy.applyVoidOneRefs(state, this, VoiceRecordAnimationView.class, "5")) {
            return;
        }
        switch (state) {
            case STATE_RECORDING:
                // Cancelled first so a running volume animation cannot overwrite the 100 dp reset
                // size.
                if (sizeAnimator != null && sizeAnimator.isRunning()) {
                    sizeAnimator.cancel();
                }
                stateIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableIds.RECORDING_ICON));
                sizeView.setImageResource(DrawableIds.RECORD_BACKGROUND);
                sizeView.getLayoutParams().width = ScreenUtils.dip2px(getContext(), 100.0F);
                sizeView.getLayoutParams().height = ScreenUtils.dip2px(getContext(), 100.0F);
                sizeView.requestLayout();
                break;

            case STATE_PREPARE_CANCEL:
                stateIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableIds.PREPARE_CANCEL_ICON));
                sizeView.setImageResource(DrawableIds.RECORD_BACKGROUND);
                break;

            case STATE_WARNING:
                stateIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableIds.WARNING_ICON));
                sizeView.setImageResource(DrawableIds.WARNING_BACKGROUND);
                break;

            case STATE_FINISHED:
                stateIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableIds.FINISHED_ICON));
                sizeView.setImageResource(DrawableIds.WARNING_BACKGROUND);
                break;

            default:
                break;

        }
    }

    public void setListener(RecordMotionEventListener listener) {
        this.listener = listener;
    }

    /**
     * All three callbacks come from touch dispatch or a posted runnable on this view, so they
     * arrive on the UI thread.
     */
    public interface RecordMotionEventListener {
        void onLongPress();

        void onActionUp();

        void onActionMove(boolean isOutsideParent);
    }
}
