/*
 * Animates a single previewed image between a source rectangle and its full-size position, and
 * lets the user drag it away. Binding hooks a pre-draw listener that runs the enter animation,
 * subscribes to the shared exit subject, registers a back-press interceptor and installs drag
 * callbacks. During a drag the image follows the finger and shrinks while the backdrop fades. On
 * release it plays either the exit animation, which ends by finishing the activity, or the restore
 * animation. The three animations share one animator field, and none starts while another is
 * running or until prepareBounds has cached the image's drawn bounds and view size.
 */
package preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.IntRange;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.widget.DraggedFrameLayout;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.utility.AnimationUtils;

import app.util.ViewBinder;

import app.display.StatusBarUtils;

import app.config3.ViewIds;

import io.reactivex.subjects.PublishSubject;

import app.page5.BackPressHandler;

public class ImagePreviewDragPresenter extends PresenterV2 {

    /**
     * Alpha range for the black backdrop: 0 is fully transparent and 255 fully opaque.
     */
    public static final int MIN_ALPHA = 0;
    public static final int MAX_ALPHA = 255;
    /**
     * Thresholds read by onRelease: a downward offset of at least DISMISS_DISTANCE pixels, or a
     * median value of at least FLING_VELOCITY, dismisses the image, and anything smaller restores
     * it.
     */
    public static final int DISMISS_DISTANCE = 300;
    public static final int FLING_VELOCITY = 500;
    public static final long ANIMATION_DURATION = 300;

    /**
     * SingleImagePresenter pushes onto the subject injected under the same key, and each emission
     * starts the exit animation here.
     */
    public PublishSubject<Integer> exitSubject;
    public DraggedFrameLayout dragLayout;
    public KwaiZoomImageView zoomImageView;
    /**
     * One animator is reused by enter, exit and restore; isAnimating reads it to block overlapping
     * animations and drag updates.
     */
    public ValueAnimator animator;
    /**
     * 动画起始位置区域
     */
    public Rect originRect;

    /**
     * Both are cached by prepareBounds: the zoom view's width and height, and the rectangle the
     * image actually occupies inside it, rounded to whole pixels.
     */
    public Pair<Integer, Integer> imageSize = new Pair<>(0, 0);
    public Rect imageRect = new Rect();

    public BackPressHandler backPressInterceptor;

    @Override
    public void doInject() {
        exitSubject = (PublishSubject<Integer>) inject("PREVIEW_SINGLE_IMAGE_EXIT");
        originRect = (Rect) inject("PREVIEW_SINGLE_IMAGE_ORIGIN_RECT");

    }

    @Override
    public void doBindView(View rootView) {
        super.doBindView(rootView);
        dragLayout = ViewBinder.findView(rootView, ViewIds.drag_layout);
        zoomImageView = ViewBinder.findView(rootView, ViewIds.zoom_image_view);
    }

    @Override
    public void onBind() {
        super.onBind();
        // The listener stays registered until the enter animation ends, so it fires on each draw
        // pass until then; isAnimating stops repeated calls from restarting the animation, and by
        // the time it fires, layout has given the views real sizes.
        dragLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                startEnterAnimation(this);
                return true;
            }
        });

        // Disposed together with the presenter; every emission starts the exit animation, whatever
        // its value.
        addToAutoDisposes(exitSubject.subscribe(this::onExitRequested));
        backPressInterceptor = this::onBackPressed;
        if(getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).addBackPressInterceptor(backPressInterceptor);
        }
        setupDragListener();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        AnimationUtils.cancelAnimator(animator);
        if(getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).removeBackPressInterceptor(backPressInterceptor);
        }
    }

    /**
     * 开始执行入场动画
     */
    public final void startEnterAnimation(final ViewTreeObserver.OnPreDrawListener listener) {
        if (isAnimating())
            return;

        if (!prepareBounds())
            return;
        // The start offset moves the image's drawn center onto originRect's center: origin center
        // minus image center, less half the gap between layout and view. With origin
        // (100,200)-(300,400), image bounds (0,0)-(1080,1080) and a 1080-wide layout matching the
        // view, the result is 200/2 - 540 + 100 - 0 - 0 = -340. The vertical form also subtracts
        // the status bar height.
        final float startTranslationX = (originRect.right - originRect.left) / 2
                - (imageRect.right - imageRect.left) / 2.0f + originRect.left - imageRect.left - (dragLayout.getWidth() - imageSize.first) / 2;
        final float startTranslationY = (originRect.bottom - originRect.top) / 2
                - (imageRect.bottom - imageRect.top) / 2.0f + originRect.top - imageRect.top - (dragLayout.getHeight() - imageSize.second) / 2 - StatusBarUtils.getHeight(getContext());
        // The start scale shrinks the drawn image to the origin's size; a 200-wide origin over a
        // 1080-wide image gives about 0.185.
        final float startScaleX = (originRect.right - originRect.left) * 1.0f / (imageRect.right - imageRect.left);
        final float startScaleY = (originRect.bottom - originRect.top) * 1.0f / (imageRect.bottom - imageRect.top);

        animator = ValueAnimator.ofFloat(0.f, 1.f);
        animator.addUpdateListener(animation -> applyEnterAnimation(
                startScaleX, startScaleY, startTranslationX, startTranslationY,
                animation
                ));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the listener here rather than at start ends the per-draw calls once the
                // image has settled.
                dragLayout.getViewTreeObserver().removeOnPreDrawListener(listener);
            }
        });
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    /**
     * Interpolates linearly from the start values to the resting state (scale 1, translation 0)
     * while the backdrop fades in from alpha 0 to 255; at value 0.5 a start scale of 0.2 gives
     * 0.6.
     */
    private void applyEnterAnimation(float startScaleX, float startScaleY, float startTranslationX, float startTranslationY, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        dragLayout.setBackgroundColor(Color.argb((int) (MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * value), 0, 0, 0));

        zoomImageView.setScaleX(startScaleX + (1.0f - startScaleX) * value);
        zoomImageView.setScaleY(startScaleY + (1.0f - startScaleY) * value);
        zoomImageView.setTranslationX(startTranslationX + (0 - startTranslationX) * value);
        zoomImageView.setTranslationY(startTranslationY + (0 - startTranslationY) * value);
    }

    /**
     * 开始执行退场动画
     */
    public final void startExitAnimation() {
        if (isAnimating())
            return;

        if (!prepareBounds())
            return;

        // Exit starts from wherever a drag or earlier animation left the view, and ends at the
        // same origin-centered offset and scale that the enter animation starts from.
        final float startTranslationX = zoomImageView.getTranslationX();
        final float startTranslationY = zoomImageView.getTranslationY();

        final float endTranslationX = ((originRect.right - originRect.left) / 2
                - (imageRect.right - imageRect.left) / 2.0f + originRect.left - imageRect.left
                - (dragLayout.getWidth() - imageSize.first) / 2);
        final float endTranslationY = ((originRect.bottom - originRect.top) / 2
                - (imageRect.bottom - imageRect.top) / 2.0f + originRect.top - imageRect.top
                - (dragLayout.getHeight() - imageSize.second) / 2 - StatusBarUtils.getHeight(getContext()));

        // The backdrop fades from its current alpha, which a drag may have lowered, down to zero.
        final int startAlpha = getBackgroundAlpha(dragLayout);

        final float startScaleX = zoomImageView.getScaleX();
        final float startScaleY = zoomImageView.getScaleY();
        final float endScaleX = (originRect.right - originRect.left) * 1.0f / (imageRect.right - imageRect.left);
        final float endScaleY = (originRect.bottom - originRect.top) * 1.0f / (imageRect.bottom - imageRect.top);

        animator = ValueAnimator.ofFloat(0.f, 1.f);
        animator.addUpdateListener(animation -> applyDismissAnimation(
                startAlpha, startScaleX, endScaleX, startScaleY, endScaleY, startTranslationX, endTranslationX, startTranslationY, endTranslationY,
                animation));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Closes the page once the image has shrunk back onto the origin.
                getActivity().finish();
            }
        });
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    private void applyDismissAnimation(int startAlpha, float startScaleX, float endScaleX, float startScaleY, float endScaleY, float startTranslationX, float endTranslationX, float startTranslationY, float endTranslationY, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        int alpha = (int) (startAlpha + (MIN_ALPHA - startAlpha) * value);
        dragLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));

        float scaleX = startScaleX + (endScaleX - startScaleX) * value;
        float scaleY = startScaleY + (endScaleY - startScaleY) * value;
        // The interpolated scale is capped at 1, so a start or end value above 1 is drawn as 1.
        zoomImageView.setScaleX(scaleX > 1 ? 1 : scaleX);
        zoomImageView.setScaleY(scaleY > 1 ? 1 : scaleY);
        float translationX = startTranslationX + (endTranslationX - startTranslationX) * value;
        float translationY = startTranslationY + (endTranslationY - startTranslationY) * value;
        zoomImageView.setTranslationX(translationX);
        zoomImageView.setTranslationY(translationY);
        // Image opacity stays at 1 until value reaches 0.25, then falls linearly to 0.25 at the
        // end; value 0.75 gives 0.5.
        float viewAlpha = 1 - value + 0.25f;
        viewAlpha = viewAlpha > 1 ? 1 : viewAlpha;
        zoomImageView.setAlpha(viewAlpha);
    }

    /**
     * Returns the image and backdrop to the resting state from wherever a released drag left them,
     * without finishing anything.
     */
    public final void startRestoreAnimation() {
        if (isAnimating())
            return;

        if (!prepareBounds())
            return;

        final int startAlpha = getBackgroundAlpha(dragLayout);
        final float startTranslationX = zoomImageView.getTranslationX();
        final float startTranslationY = zoomImageView.getTranslationY();
        final float startScaleX = zoomImageView.getScaleX();
        final float startScaleY = zoomImageView.getScaleY();

        animator = ValueAnimator.ofFloat(0.f, 1.f);
        animator.addUpdateListener(animation -> applyRestoreAnimation(
                startAlpha, startScaleX, startScaleY, startTranslationX, startTranslationY,
                animation
        ));
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    private void applyRestoreAnimation(int startAlpha, float startScaleX, float startScaleY, float startTranslationX, float startTranslationY, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Backdrop alpha climbs from its current value to 255; a start of 128 gives 191 at value
        // 0.5.
        dragLayout.setBackgroundColor(Color.argb((int) (startAlpha + (MAX_ALPHA - startAlpha) * value), 0, 0, 0));

        zoomImageView.setScaleX(startScaleX + (1f - startScaleX) * value);
        zoomImageView.setScaleY(startScaleY + (1f - startScaleY) * value);
        zoomImageView.setTranslationX(startTranslationX + (0f - startTranslationX) * value);
        zoomImageView.setTranslationY(startTranslationY + value * (0f - startTranslationY));
    }

    /**
     * Translation follows the drag offset directly, while scale and backdrop alpha shrink with
     * vertical distance only; the call is ignored while an animation runs.
     */
    public final void applyDragProgress(int x, int y) {
        if (isAnimating())
            return;

        // The scale floor is the origin's height relative to the view, capped at 1. With a view
        // height of 2000 and an origin height of 200 the floor is 0.1; y = 500 gives scale 0.75
        // and backdrop alpha 191, and y of 2000 or more would give 0, so the 0.1 floor applies.
        float minScale = (originRect.bottom - originRect.top) * 1.0f / zoomImageView.getHeight();
        minScale = minScale > 1 ? 1 : minScale;
        float scale = 1 - Math.min(1, Math.abs(y) * 1.0f / zoomImageView.getHeight());
        scale = scale < minScale ? minScale : scale;
        dragLayout.setBackgroundColor(Color.argb((int) (MAX_ALPHA * scale), 0, 0, 0));
        zoomImageView.setScaleX(scale);
        zoomImageView.setScaleY(scale);
        zoomImageView.setTranslationX(x);
        zoomImageView.setTranslationY(y);
    }

    public final void setupDragListener() {
        // The vertical callback returns the direction flag it receives, and the horizontal one
        // always returns false.
        dragLayout.setInterceptor(new DraggedFrameLayout.DragInterceptor() {

            @Override
            public boolean onVerticalDrag(boolean dir) {
                return dir;
            }

            @Override
            public boolean onHorizontalDrag(boolean dir) {
                return false;
            }
        });

        dragLayout.setDragListener(new DraggedFrameLayout.OnDragListener() {
            @Override
            public void onPreDrag() {
            }

            @Override
            public void onDrag(int x, int y) {
                applyDragProgress(x, y);
            }

            @Override
            public void onRelease(int x, int y, float median) {
                // Only a positive y counts toward the distance threshold, so an upward drag of any
                // length restores unless median reaches FLING_VELOCITY.
                if (y >= DISMISS_DISTANCE || median >= FLING_VELOCITY) {
                    startExitAnimation();
                } else {
                    startRestoreAnimation();
                }
            }

            @Override
            public long dragInterval() {
                return 10;
            }
        });
    }

    /**
     * 将视图尺寸等数据进行缓存
     */
    public final boolean prepareBounds() {
        // Returns false only when the zoom view is unbound; otherwise it refreshes imageRect from
        // the drawee hierarchy's actual image bounds and imageSize from the view's current size.
        if (zoomImageView != null) {
            // 图片所占区域
            RectF rect = new RectF();
            zoomImageView.getHierarchy().getActualImageBounds(rect);
            rect.round(imageRect);
            imageSize = new Pair<>(zoomImageView.getWidth(), zoomImageView.getHeight());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 当前是否处于执行动画中
     */
    public final boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * 获取背景透明度
     */
    @IntRange(from = MIN_ALPHA, to = MAX_ALPHA)
    public final int getBackgroundAlpha(View view) {
        // Defaults to fully opaque unless the background is a ColorDrawable on KitKat or later, in
        // which case that drawable's own alpha is read.
        Drawable bg = view.getBackground();
        int alpha = MAX_ALPHA;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && bg instanceof ColorDrawable) {
            alpha = bg.getAlpha();
        }
        return alpha;
    }

    private void onExitRequested(Integer integer) {
        startExitAnimation();
    }

    /**
     * Returns true for every back press and starts the exit animation instead; the activity
     * finishes when that animation ends.
     */
    private boolean onBackPressed() {
        startExitAnimation();
        return true;
    }
}
