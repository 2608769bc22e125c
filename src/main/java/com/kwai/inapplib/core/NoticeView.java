/*
 * Shows a notice banner at the top of an Activity window by adding the view to the decor view. It
 * slides the container down, then starts a timer that hides it after a given delay. Touches go
 * through a GestureDetector: tapping inside the unshifted container hides the banner and reports
 * onClick, and an upward swipe hides it and reports onScrollToExit. Hiding slides the container
 * up, then removes the view and notifies the listeners. The shared location array and the
 * isExiting flag let the show, hide and gesture paths check where the container is and whether an
 * exit is already running.
 */
package com.kwai.inapplib.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.inapplib.core.view.InAppImageView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.AnimationUtils;

import res.StyleableRes;
import res.ViewIdRes;

public class NoticeView extends FrameLayout {
    /**
     * animateIn uses this constant; hideAnimated scales its own literal 300 instead.
     */
    public static final int ANIMATION_DURATION_MS = 300;
    /**
     * These child views are set only in onFinishInflate, so the view must be inflated from a
     * layout before show, hide or bindContent, which use them without a null check.
     */
    @Nullable
    public InAppImageView imageView;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView contentView;
    @Nullable
    public RelativeLayout container;
    @Nullable
    public ScrollViewEx scrollView;
    public GestureDetector gestureDetector;
    public int touchSlop;
    /**
     * Written by isShifted via getLocationOnScreen; hideAnimated reads the last value stored,
     * which stays 0 until isShifted first runs.
     */
    public int[] location = new int[2];
    public EventListener eventListener;
    /**
     * Set true when the exit animation starts and false in animateIn; it stops upward swipes and
     * cancelHide from starting a second exit.
     */
    public boolean isExiting = false;

    /**
     * Posted by show for durationMs; it hides with checkShifted true, so the auto-hide does
     * nothing while the container sits off y 0.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            hide(true);
        }
    };

    public NoticeView(@NonNull Context context) {
        this(context, null);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);

        // The platform's scaled slop in pixels, used as the minimum upward scroll step that counts
        // as a swipe out.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Object result = PatchProxy.applyOneRefs(e, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                // A tap counts only when the container is at y 0 and the down event lies inside
                // it; the pending auto-hide is cancelled so it cannot fire during the exit.
                if (!checkShifted(NoticeView.this) && checkTouchInside(NoticeView.this, e)) {
                    removeCallbacks(hideRunnable);
                    hideFrom(NoticeView.this, false);
                    if (getListener(NoticeView.this) != null) {
                        // onClick is declared to throw, so any exception from the listener is
                        // printed and swallowed after the hide has already started.
                        try {
                            getListener(NoticeView.this).onClick();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // The tap is always reported as consumed, even when it falls outside the
                // container.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyFourRefs(e1, e2, distanceX, distanceY, this, getClass(), "2");
                    if (result != PatchProxyResult.class) {
                        return (Boolean) result;
                    }
                }
                // to avoid move toast when exit with animation
                if (!checkExiting(NoticeView.this) && checkTouchInside(NoticeView.this, e1) && distanceY >= getTouchSlop(NoticeView.this)) {
                    removeCallbacks(hideRunnable);
                    hideFrom(NoticeView.this, false);
                    if (getListener(NoticeView.this) != null) {
                        getListener(NoticeView.this).onScrollToExit();
                    }
                }
                // Returning false leaves the scroll unconsumed, so the base dispatch still runs
                // and children still receive the events.
                return false;
            }
        });
    }

    /**
     * The proxy branch can return any object, which is cast unchecked to the caller's view type.
     */
    public static <T extends View> T findView(View view, int id) {
        if (PatchProxy.isSupport(NoticeView.class)) {
            Object result = PatchProxy.applyTwoRefs(view, id, null, NoticeView.class, "1");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
        }
        return view.findViewById(id);
    }

    /**
     * These static helpers forward to instance members so that the anonymous listener classes can
     * reach them through NoticeView.this.
     */
    public static void showFrom(NoticeView thiz, Activity activity, int durationMs) {
        thiz.show(activity, durationMs);
    }

    public static void hideFrom(NoticeView thiz, boolean checkShifted) {
        thiz.hide(checkShifted);
    }

    public static void removeFrom(NoticeView thiz, Activity activity) {
        thiz.removeFromWindow(activity);
    }

    public static boolean checkShifted(NoticeView thiz) {
        return thiz.isShifted();
    }

    public static boolean checkTouchInside(NoticeView thiz, MotionEvent event) {
        return thiz.isTouchInsideContainer(event);
    }

    public static int getTouchSlop(NoticeView thiz) {
        return thiz.touchSlop;
    }

    public static boolean checkExiting(NoticeView thiz) {
        return thiz.isExiting;
    }

    public static EventListener getListener(NoticeView thiz) {
        return thiz.eventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, NoticeView.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Every event goes to the detector first, whatever the children do with it later, so taps
        // and swipes are seen even over clickable children.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public final void removeFromWindow(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, NoticeView.class, "10")) {
            return;
        }
        // The banner is attached straight to the decor view, so it is removed from there too and
        // not from the content frame.
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        content.removeView(this);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public final void animateIn() {
        if (PatchProxy.applyVoid(null, this, NoticeView.class, "11")) {
            return;
        }
        // Clearing isExiting lets swipes and cancelHide act again once a new show begins.
        isExiting = false;
        container.clearAnimation();
        // Starts one full container height above its final place (y fraction -1) and ends at 0, a
        // slide down.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(ANIMATION_DURATION_MS);
        translateAnimation.setInterpolator(new OvershootInterpolator(1.f));
        // The slide waits 500 ms after being started, and then runs for 300 ms with an overshoot
        // tension of 1.
        translateAnimation.setStartOffset(500);
        container.startAnimation(translateAnimation);
    }

    public final void hide(boolean checkShifted) {
        if (PatchProxy.isSupport(NoticeView.class)) {
            if (PatchProxy.applyVoidOneRefs(checkShifted, this, NoticeView.class, "13")) return;
        }
        // Passing a null exit listener means only the registered eventListener hears onExit.
        hideAnimated(checkShifted, (EventListener) null);
    }

    public final void hideAnimated(boolean checkShifted, final EventListener exitListener) {
        if (PatchProxy.isSupport(NoticeView.class)) {
            if (PatchProxy.applyVoidTwoRefs(checkShifted, exitListener, this, NoticeView.class, "14")) return;
        }
        // isShifted runs only when checkShifted is true, and that call also refreshes location.
        if (checkShifted && isShifted()) {
            return;
        }
        int height = container.getMeasuredHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, location[1], TranslateAnimation.ABSOLUTE, -height);
        // Duration grows with the distance to travel: if location[1] is 0 and height is 200, it is
        // 300 ms; if location[1] is 100, 300 over 200 times 300 gives 450 ms. Math.max clamps a
        // negative result to 0.
        translateAnimation.setDuration(Math.max((int)((location[1] + height) * 1.0 / height * 300), 0));
        translateAnimation.setAnimationListener(new AnimationUtils.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // getContext() is cast to Activity, so the view must have been created with an
                // Activity context.
                NoticeView.removeFrom(NoticeView.this, (Activity) getContext());
                if (exitListener != null) {
                    exitListener.onExit();
                }
                if (getListener(NoticeView.this) != null) {
                    getListener(NoticeView.this).onExit();
                }
            }
        });
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        container.clearAnimation();
        container.startAnimation(translateAnimation);
        // Set only after the animation has started, so a gesture in the same pass still sees the
        // old value.
        isExiting = true;
    }

    public final boolean isShifted() {
        Object result = PatchProxy.apply(null, this, NoticeView.class, "12");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Overwrites the shared location array; any non-zero screen y, above or below 0, counts as
        // shifted.
        container.getLocationOnScreen(location);
        return location[1] != 0;
    }


    public void cancelHide() {
        if (PatchProxy.applyVoid(null, this, NoticeView.class, "2")) return;
        // While an exit is already running nothing is done, which prevents a second animation from
        // restarting the one in progress.
        if (!isExiting) {
            removeCallbacks(hideRunnable);
            hide(false);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.applyVoid(null, this, NoticeView.class, "6")) {
            return;
        }
        super.onFinishInflate();
        imageView = findView(this, ViewIdRes.image);
        scrollView = findView(this, ViewIdRes.scrollView);
        container = findView(this, ViewIdRes.container);
        titleView = findView(this, ViewIdRes.title);
        contentView = findView(this, ViewIdRes.content);

        // Container padding is cleared in code, overriding whatever padding the layout gave it.
        container.setPadding(0, 0, 0, 0);
    }

    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, NoticeView.class, "3")) return;

        context.obtainStyledAttributes(attrs, StyleableRes.noticeView).recycle();
    }

    public final boolean isTouchInsideContainer(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, NoticeView.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Before inflation container is null, so no touch counts as inside.
        final View view = container;
        if (view == null) {
            return false;
        }
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Screen-space bounds are compared with raw event coordinates, so scrolling or offsets of
        // parent views do not affect the check.
        RectF rect = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(event.getRawX(), event.getRawY());
    }

    public void showNotice(final Activity activity, final int durationMs, boolean replace, final CharSequence title, final CharSequence content,
            final String url) {
        if (PatchProxy.isSupport(NoticeView.class)) {
            if (PatchProxy.applyVoid(new Object[]{activity, durationMs, replace, title, content, url}, this, NoticeView.class, "9")) return;
        }

        // getParent() equal to the decor view is how this method and show decide whether the
        // banner is currently attached.
        final ViewGroup content2 = (ViewGroup) activity.getWindow().getDecorView();

        // Replacing while attached animates the old notice out first. On exit, the view is
        // removed, then onExit here rebinds and shows it again (which fires the registered
        // onEnter), and only after that the registered onExit runs. The exit runs even when the
        // container is shifted, so the new content is always shown.
        if (replace && getParent() == content2) {
            // The pending auto-hide is cancelled so it cannot remove the view while the
            // replacement exit is running.
            removeCallbacks(hideRunnable);
            hideAnimated(false, new EventListener() {
                @Override
                public void onEnter() {

                }

                @Override
                public void onExit() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    bindContent(title, content, url);
                    showFrom(NoticeView.this, activity, durationMs);
                }

                @Override
                public void onScrollToExit() {

                }

                @Override
                public void onClick() throws Exception {

                }
            });
        } else {
            // Content is bound before show, so an already attached banner just changes its text
            // and image, and its timer restarts.
            bindContent(title, content, url);
            show(activity, durationMs);
        }

    }

    public final void show(Activity activity, int durationMs) {
        if (PatchProxy.isSupport(NoticeView.class)) {
            if (PatchProxy.applyVoidTwoRefs(activity, durationMs, this, NoticeView.class, "8")) return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Already attached: only the hide timer restarts, with no onEnter and no new enter
        // animation.
        if (getParent() == decorView) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, durationMs);
        } else {
            // onEnter fires before the view is added and before the slide-in starts.
            if (eventListener != null) {
                eventListener.onEnter();
            }
            decorView.addView(this);
            animateIn();
            postDelayed(hideRunnable, durationMs);
        }
    }

    public NoticeView bindContent(CharSequence title, CharSequence content, String url) {
        Object result = PatchProxy.applyThreeRefs(title, content, url, this, NoticeView.class, "7");
        if (result != PatchProxyResult.class) {
            return (NoticeView) result;
        }
        // Binds with no null checks on the fields, so inflation must happen before this call;
        // returning this allows chaining into show.
        titleView.setText(title);
        contentView.setText(content);
        imageView.bindUrl(url);
        return this;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Listener methods are called on the thread that delivers touches and animation callbacks;
     * onClick is the only method allowed to throw, and its exceptions are caught.
     */
    public interface EventListener {
        void onEnter();
        void onExit();
        void onScrollToExit();
        void onClick() throws Exception;
    }
}
