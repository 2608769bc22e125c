/*
 * Animates the preview card and image in response to AnimEvent codes published on the shared anim
 * subject. Code 0 runs the enter transition; while animEnabled is true, 3 moves the card with a
 * drag, 4 restores it, and 1 or 5 run the exit. Each new event cancels the animation held in
 * runningAnimator before starting another. Enter and exit pair a card transition from
 * ViewTransition with a zoom of the image itself, both pivoting on the image's horizontal centre
 * and top edge. The exit finishes the activity, either immediately for an empty origin rect or
 * when its transition ends or is cancelled, and a tap on the image also starts it.
 */
package image.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.kuaishou.merchant.core.previewImage.AnimEvent;
import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.widget.selector.view.RoundedRelativeLayout;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.annotation.Nullable;

import observable.ValueObservable;

import res.Dimens;
import res.Ids;

import app.resource2.ResourceUtils;

import screen.ScreenUtils;

import util.ViewFinder;

/**
 * Handles enter / exit animation, root view translation update, and background alpha animations
 * for the image preview screen.
 *
 * <p>Key responsibilities:
 * <ul>
 *   <li>Play the enter animation from the origin rect to full screen.</li>
 *   <li>Apply the exit animation (scale down and move back to the origin rect) and finish the activity.</li>
 *   <li>Handle drag interactions from {@link PreviewDragPresenter} by adjusting translation, scale and background alpha.</li>
 *   <li>Restore root position / alpha on drag release.</li>
 * </ul>
 */
public class PreviewAnimPresenter extends PresenterV2 {

    /**
     * These names are used only as keys: the zoom-out ValueAnimator has no target object, so
     * applyScaleFocusUpdate reads each value back by name.
     */
    public static final String SCALE_PROPERTY = "scale";
    public static final String FOCUS_X_PROPERTY = "focusX";
    public static final String FOCUS_Y_PROPERTY = "focusY";

    public KwaiZoomImageView imageView;
    public JsPreviewImageParams params;
    public RoundedRelativeLayout cardLayout;
    public ViewPager viewPager;
    /**
     * Screen rect the card animates from on enter and back to on exit; a zero width or height
     * makes the exit skip its animation.
     */
    public Rect originRect;
    /**
     * The single set currently playing, so that any new event, tap or unbind can cancel it first.
     */
    public Animator runningAnimator;
    public PublishSubject<AnimEvent> animSubject;
    /**
     * Gates every event except 0; when false, drag, restore and exit events are dropped after the
     * current animation has been cancelled.
     */
    public ValueObservable<Boolean> animEnabled;

    @Override
    public void D() {
        params = (JsPreviewImageParams) K("MEDIA_PREVIEW_IMAGE_INFO");
        originRect = (Rect) K("MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT");
        animSubject = (PublishSubject) K("MESSAGE_MEDIA_ANIM");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        cardLayout = (RoundedRelativeLayout) ViewFinder.findView(rootView, Ids.roundedLayout);
        imageView = (KwaiZoomImageView) ViewFinder.findView(rootView, Ids.zoomImage);
    }

    @Override
    public void Y() {
        if (imageView.getAttacher() != null) {
            imageView.getAttacher().setOnViewTapListener((view, x, y) -> onTap(view, x, y));
        }
        // Errors from the subject go to an empty consumer and are ignored.
        s(animSubject.subscribe(this::onAnimEvent, Functions.emptyConsumer()));
    }



    @Override
    public void c0() {
        super.c0();
        if (runningAnimator != null && runningAnimator.isRunning()) {
            runningAnimator.cancel();
        }
    }

    private void onTap(View view, float x, float y) {
        // Cancelling first keeps two sets from driving the card and the image scale at the same
        // time.
        if (runningAnimator != null && runningAnimator.isRunning()) {
            runningAnimator.cancel();
        }
        playExitAnimation();
    }

    public final void onAnimEvent(AnimEvent animEvent) {
        // If the running set is an exit, cancelling it fires the exit listener's cancel callback,
        // which finishes the activity.
        if (runningAnimator != null && runningAnimator.isRunning()) {
            runningAnimator.cancel();
        }

        // The enter animation is not gated by animEnabled.
        if (animEvent.mEvent == 0) {
            playEnterAnimation();
            return;
        }

        if (!animEnabled.get()) {
            return;
        }

        // Other codes, such as 2, which the drag presenter sends just before a drag, only cancel
        // the current animation, for example a restore still in progress.
        switch (animEvent.mEvent) {
            case 3:
                applyDragOffset(animEvent.mOffSets);
                break;
            case 4:
                playRestoreAnimation();
                break;
            case 5:
                playExitAnimationFallback();
                break;
            case 1:
                playExitAnimation();
                break;
        }
    }

    public final void playEnterAnimation() {
        // The card grows from the origin rect to the full-screen rect while the image zooms from
        // the scale that fills the origin rect to the one that fills the screen.
        final Rect startRect = originRect;
        final Rect endRect = getScreenRect();
        final Animator enterAnimator =
                ViewTransition.createEnterAnimator(cardLayout, endRect, startRect, viewPager);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The pager becomes visible only once the transition has started, on a runnable
                // posted from the start callback.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        showViewPager();
                    }
                });
            }

            private void showViewPager() {
                viewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the transition the card's layout params switch to MATCH_PARENT so it keeps
                // filling its parent once the animation stops driving it.
                ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                cardLayout.setLayoutParams(params);

                // Each listener removes itself on end or cancel so it does not fire again if the
                // same animator is started later.
                enterAnimator.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                enterAnimator.removeListener(this);
            }
        });

        // For a 500x2000 image, a 300x300 origin and a 1080x1920 screen, this runs from 300 / (300
        // * 500 / 2000) = 4.0 to 2.25 over 300 ms.
        float startScale = computeContainScale(params, startRect);
        float endScale = computeCoverScale(params, endRect);
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(startScale, endScale)
                .setDuration(300L);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyScaleUpdate(animation);
            }
        });

        AnimatorSet set = new AnimatorSet();
        // Both animators start together, so the image zoom and the card transition are driven in
        // parallel.
        set.play(scaleAnimator).with(enterAnimator);
        runningAnimator = set;
        runningAnimator.start();
    }

    public final void playExitAnimation() {
        Rect startRect = originRect;
        final Rect endRect = getScreenRect();
        int originWidth = startRect.right - startRect.left;
        int originHeight = startRect.bottom - startRect.top;
        int endSizeWidth = endRect.right - endRect.left;
        int endSizeHeight = endRect.bottom - endRect.top;
        // A zero-size origin leaves nothing to shrink back to and would divide by zero in the
        // radius ratio below, so the activity closes without animating.
        boolean localVerMode = originWidth == 0
                || originHeight == 0;
        if (localVerMode) {
            getActivity().finish();
            return;
        }

        // Scale the corner radius so it matches the origin rect once the card has shrunk back.
        int originRadius = ResourceUtils.getDimensionPixelSize(Dimens.cornerRadius);
        int radius;
        // The side that limits the fit picks the scale. For a 200x400 origin on 1080x1920 with a
        // 16 px radius, 0.5 is not above 0.5625, so radius = 16 * 1920 / 400 = 76 after integer
        // division; a 400x200 origin uses the width instead, giving 16 * 1080 / 400 = 43.
        if (originWidth * 1.0f / originHeight > endSizeWidth * 1.0f / endSizeHeight) {
            radius = originRadius * endSizeWidth / originWidth;
        } else {
            radius = originRadius * endSizeHeight / originHeight;
        }
        cardLayout.setCornerRadius(radius);
        final Animator exitAnimator =
                ViewTransition.createExitAnimator(cardLayout, getScreenRect(), originRect, viewPager);
        // The activity is finished on both end and cancel, so an interrupted exit still closes the
        // screen.
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                exitAnimator.removeListener(this);
                getActivity().finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                exitAnimator.removeListener(this);
                getActivity().finish();
            }
        });

        AnimatorSet set = new AnimatorSet();
        // The 200 ms image zoom-out plays alongside the card transition.
        set.play(createZoomOutAnimator()).with(exitAnimator);
        runningAnimator = set;
        runningAnimator.start();
    }

    public final void playExitAnimationFallback() {
        // Event 5 plays the same exit as event 1.
        playExitAnimation();
    }

    public final void playRestoreAnimation() {
        // Only the card and pager are animated here; the image scale is left as the drag found it.
        runningAnimator = ViewTransition.createRestoreAnimator(cardLayout, viewPager);
        runningAnimator.start();
    }

    /**
     * Applies drag offsets to the container; a downward drag also shrinks it and fades the background.
     *
     * @param offsets The drag offset with x and y displacements.
     */
    public final void applyDragOffset(Point offsets) {
        if (offsets == null) {
            return;
        }

        // Only a downward drag shrinks and fades. With a drag of a quarter of
        // ViewTransition.SCREEN_HEIGHT, colorFraction is 0.75, so the card is scaled to 0.75 and
        // the background alpha is 191; a drag of SCREEN_HEIGHT or more drives both to 0.
        int dragOffset = offsets.y;
        if (dragOffset > 0) {
            float absDragOffset = Math.abs(dragOffset);
            float colorFraction = 1.0f - Math.min(1.0f, absDragOffset / ViewTransition.SCREEN_HEIGHT);
            int targetColor = (int) (255 * colorFraction);
            cardLayout.setScaleX(colorFraction);
            cardLayout.setScaleY(colorFraction);
            viewPager.setBackgroundColor(android.graphics.Color.argb(targetColor, 0, 0, 0));
        }
        // Translation follows every drag, including upward ones, which keep the scale and alpha
        // left by the last downward update.
        cardLayout.setTranslationX((float) offsets.x);
        cardLayout.setTranslationY((float) offsets.y);
    }

    public final Rect getScreenRect() {
        // Without an activity the rect is 0x0, which the scale helpers below treat as a reason to
        // return 1.
        int width = getActivity() == null ? 0 : ScreenUtils.getScreenWidth(getActivity());
        int height = getActivity() == null ? 0 : ScreenUtils.getScreenHeight(getActivity());
        return new Rect(0, 0, width, height);
    }

    /**
     * Uses the same math as ImagePreviewPresenter.computeFitScale, rounded to two decimals: 1 when
     * the image is relatively wider than the rect, otherwise the rect width over the image width
     * when the image is sized to the rect height, and never below 1.
     */
    public final float computeCoverScale(JsPreviewImageParams params, Rect screenRect) {
        if (getActivity() == null) {
            return 1.0f;
        }

        int width = screenRect.right - screenRect.left;
        int height = screenRect.bottom - screenRect.top;
        if (width == 0
                || height == 0
                || params == null
                || params.getImageStyle().getWidth() == 0
                || params.getImageStyle().getHeight() == 0) {
            return 1.0f;
        }
        float imageRatio = params.getImageStyle().getWidth() * 1.0f / params.getImageStyle().getHeight();
        float screenRatio = width * 1.0f / height;
        if (imageRatio > screenRatio) {
            return 1.0f;
        } else {
            return roundToTwoDecimals(Math
                    .max((width * 1.0f) / (height * 1.0f * params.getImageStyle().getWidth()
                            / params.getImageStyle().getHeight()), 1.0f));
        }
    }

    public final float roundToTwoDecimals(float value) {
        // US symbols force a '.' decimal separator; a device locale using ',' would produce text
        // that Float.parseFloat rejects. For example, 2.256 formats as "2.26" and parses back as
        // 2.26.
        DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        String formattedValue = df.format(value);
        return Float.parseFloat(formattedValue);
    }

    /**
     * Returns the factor that makes the image fill the rect in both directions. A relatively wider
     * image scales by the rect height over its fitted height, a taller one by the rect width over
     * its fitted width, and both are floored at 1. A 2000x500 image in a 300x300 rect gives 300 /
     * (300 * 500 / 2000) = 4.0.
     */
    public final float computeContainScale(JsPreviewImageParams params, Rect screenRect) {
        if (getActivity() == null) {
            return 1.0f;
        }

        int width = screenRect.right - screenRect.left;
        int height = screenRect.bottom - screenRect.top;
        if (width == 0
                || height == 0
                || params == null
                || params.getImageStyle().getWidth() == 0
                || params.getImageStyle().getHeight() == 0) {
            return 1.0f;
        }
        float imageRatio = params.getImageStyle().getWidth() * 1.0f / params.getImageStyle().getHeight();
        float screenRatio = width * 1.0f / height;
        if (imageRatio > screenRatio) {
            return roundToTwoDecimals(Math
                    .max((height * 1.0f) / (width * 1.0f * params.getImageStyle().getHeight()
                            / params.getImageStyle().getWidth()), 1.0f));
        } else {
            return roundToTwoDecimals(Math
                    .max((width * 1.0f) / (height * 1.0f * params.getImageStyle().getWidth()
                            / params.getImageStyle().getHeight()), 1.0f));
        }
    }

    @Nullable
    public final Animator createZoomOutAnimator() {
        // The zoom-out starts from the current scale, which may include the user's own zoom.
        float startScale = imageView.getScale();
        // Ending at the contain scale for the origin rect returns the image to the scale that the
        // enter animation started from.
        float containScale = computeContainScale(params, originRect);
        RectF startDisplayRect = imageView.getDisplayRect();
        float startFocusX;
        float startFocusY;
        if (startDisplayRect != null) {
            float displayWidth = startDisplayRect.right - startDisplayRect.left;
            float displayHeight = startDisplayRect.bottom - startDisplayRect.top;
            // The focus is how far the zoomed image is scrolled within its overflow: a 2000 px
            // wide display rect in a 1000 px view with left at -250 gives 250 / 1000 = 0.25. With
            // no overflow, the focus falls back to the centre horizontally and the top edge
            // vertically.
            startFocusX = (displayWidth > imageView.getWidth()) ? Math.abs(startDisplayRect.left) / (displayWidth - imageView.getWidth()) : 0.5f;
            startFocusY = (displayHeight > imageView.getHeight()) ? Math.abs(startDisplayRect.top) / (displayHeight - imageView.getHeight()) : 0;
        } else {
            startFocusX = 0.5f;
            startFocusY = 0;
        }

        final PropertyValuesHolder scaleHolder =
                PropertyValuesHolder.ofFloat(SCALE_PROPERTY, startScale, containScale);
        final PropertyValuesHolder focusXHolder =
                PropertyValuesHolder.ofFloat(FOCUS_X_PROPERTY, startFocusX, 0.5f);
        final PropertyValuesHolder focusYHolder =
                PropertyValuesHolder.ofFloat(FOCUS_Y_PROPERTY, startFocusY, 0);
        ValueAnimator zoomOutAnimator = ValueAnimator
                .ofPropertyValuesHolder(scaleHolder, focusXHolder, focusYHolder)
                .setDuration(200L);
        zoomOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyScaleFocusUpdate(animation);
            }
        });
        return zoomOutAnimator;
    }

    private void applyScaleUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        // getWidth() / 2 is integer division, so a 1081 px view pivots at 540.
        float focusX = imageView.getWidth() / 2;
        float focusY = 0;
        imageView.setScale(scale, focusX, focusY, false);
    }

    private void applyScaleFocusUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue(SCALE_PROPERTY);
        float focusX = (float) animation.getAnimatedValue(FOCUS_X_PROPERTY);
        float focusY = (float) animation.getAnimatedValue(FOCUS_Y_PROPERTY);
        // The focus fractions are turned back into pixels on every frame, so the pivot moves
        // smoothly from the scrolled position to centre-top.
        imageView.setScale(scale, imageView.getWidth() * focusX, imageView.getHeight() * focusY, false);
    }
}
