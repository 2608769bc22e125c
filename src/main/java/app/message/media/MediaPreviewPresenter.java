/*
 * Drives the zoom transitions of a media preview page hosted in a ViewPager. onBind injects the
 * message, the sequence of the initially opened message, the origin rectangle, a shared stream of
 * animation events, the page-selected flag and the pager. onCreateView subscribes to that stream.
 * onAnimEvent cancels any running animation, then plays the enter zoom on the initial page only.
 * On the selected page it plays the exit zoom, a drag offset or a restore. The target rectangle is
 * centred on screen, computed once and cached. Finishing the exit animation, or cancelling it,
 * closes the activity.
 */
package app.message.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import res.DimenRes2;
import app.config3.ViewIds;
import app.util.ViewBinder;
import com.kuaishou.merchant.message.chat.mediadetail.AnimEvent;
import com.kuaishou.merchant.message.chat.mediadetail.ViewTransitionHelper;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.widget.selector.view.RoundedRelativeLayout;

import observable.ValueObservable;

import app.resource2.ResourceUtils;

import screen.ScreenUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

public class MediaPreviewPresenter extends PresenterV2 {
    public KVideoMsg message;

    /**
     * Screen rectangle the preview zooms in from and back out to; it is injected and never changed
     * here.
     */
    public Rect originRect;
    /**
     * Cache for getTargetRect; null until its first call.
     */
    public Rect targetRect;
    public PublishSubject<AnimEvent> animEvents;
    /**
     * Sequence of the message the preview was opened on; pages whose message has a different seq
     * skip the enter zoom.
     */
    public long messageSeq;
    public RoundedRelativeLayout previewLayout;
    /**
     * Holds the most recently started animation, so a new event or onDestroy can cancel it first.
     */
    public Animator animator;
    public ValueObservable<Boolean> pageSelected;
    public ViewPager viewPager;

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewPresenter.class, "2")) {
            return;
        }

        message = (KVideoMsg) inject("PAGE_MODEL");
        messageSeq = (long) inject("MESSAGE_MEDIA_PREVIEW_INITMSG");

        originRect = (Rect) inject("MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT");
        animEvents = (PublishSubject<AnimEvent>) inject("MESSAGE_MEDIA_ANIM");
        pageSelected = (ValueObservable<Boolean>) inject("PAGE_SELECTED_OBSERVABLE");
        viewPager = (ViewPager) inject("MESSAGE_MEDIA_VIEW_PAGER");
    }

    @Override
    public void onCreate(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, MediaPreviewPresenter.class, "1")) {
            return;
        }

        super.onCreate(view);

        previewLayout = (RoundedRelativeLayout) ViewBinder.findView(view, ViewIds.iv_container);

        ViewBinder.bindClickListener(view, this::onCloseClick, ViewIds.iv_close);
    }

    private void onCloseClick(View view) {
        // Event 1 goes through the shared stream, so every subscribed page receives it, but only
        // the selected page acts on it.
        animEvents.onNext(new AnimEvent(1));
    }

    @Override
    public void onCreateView() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewPresenter.class, "3")) {
            return;
        }

        // Subscribed on each bind and added to the auto-disposes, so it is disposed when this
        // presenter unbinds.
        Disposable disposable = animEvents.subscribe(this::onAnimEvent, Functions.emptyConsumer());
        addToAutoDisposes(disposable);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewPresenter.class, "4")) {
            return;
        }

        super.onDestroy();

        // If the running animator is the exit animator, cancelling it fires its cancel listener,
        // which finishes the activity.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public final void onAnimEvent(AnimEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, MediaPreviewPresenter.class, "5")) {
            return;
        }

        // Every event cancels the current animation first, even one this page then ignores, so two
        // transitions never drive previewLayout at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        
        // The enter zoom runs only on the page showing the initially opened message, and it does
        // not depend on the page-selected flag.
        if (event.mEvent == 0
                && messageSeq == message.getSeq()) {
            playEnterAnimation();
            return;
        }

        // Every other event is ignored by pages that are not selected, so only the visible page
        // reacts to close, drag and restore.
        if (!pageSelected.getValue()) {
            return;
        }

        // Event 1 and event 5 both play the exit zoom; other values, including 0 on a non-initial
        // page, do nothing.
        switch (event.mEvent) {
            case 1:
                playExitAnimation();
                break;
            case 3:
                applyDragOffset(event.mOffSets);
                break;
            case 4:
                playFadeAnimation();
                break;
            case 5:
                exitPreview();
                break;
        }
    }

    public final void playEnterAnimation() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewPresenter.class, "6")) {
            return;
        }

        animator = ViewTransitionHelper.createZoomInAnimator(previewLayout, getTargetRect(),
                originRect, viewPager);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }

                // Visibility is posted rather than set inline, so the pager becomes visible on a
                // later pass of its message queue after the animation starts.
                viewPager.post(this::showViewPager);
            }

            private void showViewPager() {
                viewPager.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    public final void playExitAnimation() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewPresenter.class, "7")) {
            return;
        }

        // Scale the corner radius by the factor the zoom-out applies
        Rect origin = originRect;
        Rect target = getTargetRect();
        // Example: a 300x300 origin against a 1080x1920 target gives aspects 1.0 and 0.5625, so
        // the width branch runs, and a radius of 10 pixels becomes 10*1080/300 = 36.
        int originW = origin.right - origin.left;
        int originH = origin.bottom - origin.top;
        int targetW = target.right - target.left;
        int targetH = target.bottom - target.top;

        float originAspect = originW * 1f / originH;
        float targetAspect = targetW * 1f / targetH;

        int corner;
        if (originAspect > targetAspect) {
            corner = ResourceUtils.getDimensionPixelSize(DimenRes2.preview_corner_radius) * targetW / originW;
        } else {

            corner = ResourceUtils.getDimensionPixelSize(DimenRes2.preview_corner_radius) * targetH / originH;
        }
        previewLayout.setCornerRadius(corner);

        Animator exitAnimator = ViewTransitionHelper.createZoomOutAnimator(previewLayout,
                getTargetRect(), originRect, viewPager);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }

                // Either outcome finishes the activity; the listener removes itself before that
                // call.
                exitAnimator.removeListener(this);
                getActivity().finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }

                exitAnimator.removeListener(this);
                getActivity().finish();
            }
        });
        // Stored so that a later event or onDestroy can cancel the exit animation, and cancelling
        // it still finishes the activity.
        animator = exitAnimator;
        exitAnimator.start();
    }

    public final void exitPreview() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewPresenter.class, "10")) {
            return;
        }

        playExitAnimation();
    }

    public final void playFadeAnimation() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewPresenter.class, "9")) {
            return;
        }

        // Restores previewLayout after a drag; the result is stored so the next event can cancel
        // it.
        animator = ViewTransitionHelper.createRestoreAnimator(previewLayout, viewPager);
        animator.start();
    }

    public final void applyDragOffset(Point point) {
        if (PatchProxy.applyVoidOneRefs(point, this, MediaPreviewPresenter.class, "8")) {
            return;
        }


        // A null offset is ignored, leaving scale and translation as they were.
        if (point == null) {
            return;
        }

        // Only a downward drag (positive y) shrinks the preview and fades the black background; an
        // upward drag only moves it.
        if (point.y > 0) {
            // Scale falls linearly with drag distance, and the min caps the fraction at 1 so scale
            // never goes below 0. Example: with a SCREEN_HEIGHT of 2000, y=500 gives scale 0.75
            // and alpha (int)(255*0.75) = 191.
            float scale = 1f - Math.min(1f, (Math.abs(point.y) * 1f / ViewTransitionHelper.SCREEN_HEIGHT));

            previewLayout.setScaleX(scale);
            previewLayout.setScaleY(scale);

            int alpha = (int) (255 * scale);
            viewPager.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }

        // Translation follows the drag on both axes, including upward drags that skip the scaling
        // above.
        previewLayout.setTranslationX(point.x);
        previewLayout.setTranslationY(point.y);
    }

    public final Rect getTargetRect() {
        Object apply = PatchProxy.apply(null, this, MediaPreviewPresenter.class, "11");
        if (apply != PatchProxyResult.class) {
            return (Rect) apply;
        }

        // Computed once per presenter instance; later calls return the cached rectangle even if
        // the activity or screen size changes.
        if (targetRect != null) {
            return targetRect;
        }

        Point targetSize = getTargetSize();

        targetRect = new Rect();
        // The target size is centred on screen. Example: 1080x1920 on a 1080x2340 screen gives
        // left 0, top 210, right 1080 and bottom 2130. Without an activity, the offsets fall back
        // to 0.
        targetRect.left = getActivity() == null
                ? 0 : (ScreenUtils.getScreenWidth(getActivity()) - targetSize.x) / 2;
        targetRect.right = targetRect.left + targetSize.x;
        targetRect.top = getActivity() == null
                ? 0 : (ScreenUtils.getScreenHeight(getActivity()) - targetSize.y) / 2;
        targetRect.bottom = targetRect.top + targetSize.y;
        return targetRect;
    }

    public final Point getTargetSize() {
        Object apply = PatchProxy.apply(null, this, MediaPreviewPresenter.class, "12");
        if (apply != PatchProxyResult.class) {
            return (Point) apply;
        }

        int screenWidth = getActivity() == null
                ? 0 : ScreenUtils.getScreenWidth(getActivity());
        int screenHeight = getActivity() == null
                ? 0 : ScreenUtils.getScreenHeight(getActivity());

        // A zero message dimension uses the full screen size, which also avoids dividing by zero
        // below.
        if (message.getWidth() == 0 || message.getHeight() == 0) {
            return new Point(screenWidth, screenHeight);
        }

        // Width is always the full screen width, and the height keeps the message's ratio.
        // Example: a 1280x720 message on a 1080-pixel-wide screen gives height 720*1080/1280 = 607
        // after integer division.
        int height = message.getHeight() * screenWidth / message.getWidth();
        return new Point(screenWidth, height);
    }
}
