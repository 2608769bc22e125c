/*
 * Builds property animations that move an image view between two on-screen rectangles and fade a
 * backdrop view along with it. The zoom-in, zoom-out and restore builders compute start and end
 * values and pack them into PropertyValuesHolders under the string keys below. They hand these to
 * createUpdateAnimator, whose single update listener turns each frame into layout-size, scale,
 * translation and backdrop-colour changes on the views. getViewAlpha reads the backdrop's current
 * alpha so a later animation can continue from where an earlier one stopped. Every public method
 * first asks PatchProxy for a replacement result and returns it when it differs from the
 * PatchProxyResult.class sentinel.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.ScreenUtils;

public class ViewTransitionHelper {
    public static final int MIN_ALPHA = 0;
    public static final int MAX_ALPHA = 255;

    public static final int DURATION_LONG = 300;
    public static final int DURATION_MEDIUM = 200;
    public static final int DURATION_SHORT = 30;

    /**
     * Names of the animated values. The update listener looks each one up by name, so the keys
     * must stay distinct and keep their value types: width, height and backdrop alpha are ints,
     * while scale and the translations are floats.
     */
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_SCALE = "scale";
    public static final String KEY_TRANSITION_X = "trainsitionX";
    public static final String KEY_TRANSITION_Y = "trainsitionY";
    public static final String KEY_BG_ALPHA = "bgAlpha";

    /**
     * These are read once when the class loads, so the App instance and its application must
     * already exist before this class is first used.
     */
    public static final int SCREEN_WIDTH;
    public static final int SCREEN_HEIGHT;
    static {
        Point screenSize = ScreenUtils.getScreenSize(App.Companion.getInstance().getApplication().getApplicationContext());
        SCREEN_WIDTH = screenSize.x;
        SCREEN_HEIGHT = screenSize.y;
    }

    /**
     * The view is laid out at fromBound but starts drawn over toBound, then grows back to
     * fromBound while the backdrop fades from clear to opaque black. Both rectangles need a
     * nonzero height, because the aspect ratios divide by it.
     */
    public static ValueAnimator createZoomInAnimator(@NonNull final View mImageView, @NonNull Rect fromBound,
                                     @NonNull Rect toBound, @Nullable final View bg) {
        Object res = PatchProxy.applyFourRefs(mImageView, fromBound, toBound, bg, null, ViewTransitionHelper.class, "1");
        if (res != PatchProxyResult.class) {
            return (ValueAnimator) res;
        }

        int endWidth = toBound.right - toBound.left;
        int endHeight = toBound.bottom - toBound.top;
        int startWidth = fromBound.right - fromBound.left;
        int startHeight = fromBound.bottom - fromBound.top;

        float endRatio = endWidth * 1.0f / endHeight;
        float startRatio = startWidth * 1.0f / startHeight;

        PropertyValuesHolder pvhX;
        PropertyValuesHolder pvhY;
        final ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // When the target is proportionally wider than the source, width is pinned and height
        // animates, so the scaled view matches the target's shape on the first frame. Example:
        // fromBound 1080x1920 and toBound 200x100 give ratios 0.5625 and 2. Height then runs from
        // 540 to 1920 and scale from about 0.185 to 1, so the first frame is drawn at 200x100.
        if (endRatio > startRatio) {
            // Only the params object changes here; the new width reaches the view when the first
            // update frame calls setLayoutParams.
            layoutParams.width = startWidth;
            pvhX = PropertyValuesHolder.ofInt(KEY_HEIGHT, (int)(startWidth / endRatio), startHeight);
            pvhY = PropertyValuesHolder.ofFloat(KEY_SCALE, endWidth * 1.0f / startWidth, 1f);
        } else {
            // When the target is narrower or equally shaped, height is pinned and width animates
            // from startHeight times the target ratio, with the scale taken from the height ratio
            // instead.
            layoutParams.height = startHeight;
            pvhX = PropertyValuesHolder.ofInt(KEY_WIDTH, (int)(startHeight * endRatio), startWidth);
            pvhY = PropertyValuesHolder.ofFloat(KEY_SCALE, endHeight * 1.0f / startHeight, 1f);
        }
        // These are the offsets between the two rectangle centres, computed with integer halves,
        // so the view's centre starts over the target's centre. This relies on scaling around the
        // view centre, which is the default pivot.
        PropertyValuesHolder  pvhZ = PropertyValuesHolder.ofFloat(KEY_TRANSITION_X, (toBound.left + endWidth / 2 - (fromBound.left + startWidth / 2)), 0f);
        PropertyValuesHolder pvhW = PropertyValuesHolder.ofFloat(KEY_TRANSITION_Y, (toBound.top + endHeight / 2 - (fromBound.top + startHeight / 2)), 0f);
        PropertyValuesHolder pvhBg = PropertyValuesHolder.ofInt(KEY_BG_ALPHA, MIN_ALPHA, MAX_ALPHA);

        ValueAnimator valueAnimator = createUpdateAnimator(mImageView, bg, pvhX, pvhY, pvhZ, pvhW, pvhBg)
                .setDuration(DURATION_LONG);
        return valueAnimator;
    }

    /**
     * This reverses the zoom-in: toBound is the rectangle the view shrinks into, and fromBound is
     * its laid-out size. Scale, translation and backdrop alpha start from the view's current
     * values, so any offset or scale already applied carries over without a jump. The animated
     * height or width still restarts from the full fromBound size.
     */
    public static Animator createZoomOutAnimator(@NonNull final View mImageView, @NonNull Rect fromBound,
                                      @NonNull Rect toBound, @Nullable final View bg) {
        Object res = PatchProxy.applyFourRefs(mImageView, fromBound, toBound, bg, null, ViewTransitionHelper.class, "2");
        if (res != PatchProxyResult.class) {
            return (Animator) res;
        }

        int startWidth = toBound.right - toBound.left;
        int startHeight = toBound.bottom - toBound.top;
        int endWidth = fromBound.right - fromBound.left;
        int endHeight = fromBound.bottom - fromBound.top;
        float endRatio = endWidth * 1.0f / endHeight;
        float startRatio = startWidth * 1.0f / startHeight;

        PropertyValuesHolder pvhX;
        PropertyValuesHolder pvhY;
        final ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // The same ratio test as zoom-in with the roles swapped. With fromBound 1080x1920 and
        // toBound 200x100, width stays 1080, height goes from 1920 to 540, and scale goes from its
        // current value to about 0.185.
        if (startRatio > endRatio) {
            layoutParams.width = endWidth;
            pvhX = PropertyValuesHolder.ofInt(KEY_HEIGHT, endHeight, (int)(endWidth / startRatio));
            // Scale X is read here and scale Y in the other branch; both are valid starts because
            // the listener always sets the two axes to the same value.
            pvhY = PropertyValuesHolder.ofFloat(KEY_SCALE, mImageView.getScaleX(), startWidth * 1.0f / endWidth);
        } else {
            layoutParams.height = endHeight;
            pvhX = PropertyValuesHolder.ofInt(KEY_WIDTH, endWidth, (int)(endHeight * startRatio));
            pvhY = PropertyValuesHolder.ofFloat(KEY_SCALE, mImageView.getScaleY(), startHeight * 1.0f / endHeight);
        }
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat(KEY_TRANSITION_X, mImageView.getTranslationX(), (toBound.left + startWidth / 2 - (fromBound.left + endWidth / 2)));
        PropertyValuesHolder pvhW = PropertyValuesHolder.ofFloat(KEY_TRANSITION_Y, mImageView.getTranslationY(), (toBound.top + startHeight / 2 - (fromBound.top + endHeight / 2)));
        // With no backdrop the start value is MAX_ALPHA, but the listener never applies it because
        // bg is null.
        PropertyValuesHolder pvhBg = PropertyValuesHolder.ofInt(KEY_BG_ALPHA, bg == null ? MAX_ALPHA : getViewAlpha(bg), 0);

        ValueAnimator sizeAnimation =  createUpdateAnimator(mImageView, bg, pvhX, pvhY, pvhZ, pvhW, pvhBg)
                                    .setDuration(DURATION_MEDIUM);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofPropertyValuesHolder(mImageView, PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        alphaAnimation.setDuration(DURATION_SHORT);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(sizeAnimation);
        // The 30 ms fade is scheduled 170 ms in, so it ends together with the 200 ms size
        // animation and the view disappears just as it lands on toBound.
        animatorSet.play(alphaAnimation).after(DURATION_MEDIUM - DURATION_SHORT);
        return animatorSet;
    }

    /**
     * Returns the view to its laid-out state, with scale 1, no translation and an opaque backdrop,
     * starting from whatever values it has now. No size holder is included, so the layout params
     * stay as they are.
     */
    public static ValueAnimator createRestoreAnimator(@NonNull final View mImageView, @Nullable final View bg) {
        Object res = PatchProxy.applyTwoRefs(mImageView, bg, null, ViewTransitionHelper.class, "3");
        if (res != PatchProxyResult.class) {
            return (ValueAnimator) res;
        }

        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(KEY_SCALE, mImageView.getScaleX(), 1.0f);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(KEY_TRANSITION_X, mImageView.getTranslationX(), 0.0f);
        PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat(KEY_TRANSITION_Y, mImageView.getTranslationY(), 0.0f);
        // Without a backdrop the start is MIN_ALPHA, which the listener ignores anyway.
        PropertyValuesHolder pvhbg = PropertyValuesHolder.ofInt(KEY_BG_ALPHA, bg == null ? MIN_ALPHA : getViewAlpha(bg), MAX_ALPHA);

        return createUpdateAnimator(mImageView, bg, pvh1, pvh2, pvh3, pvhbg).setDuration(DURATION_LONG);
    }

    /**
     * The listener applies only the keys present, because getAnimatedValue returns null for a name
     * with no holder. Width takes precedence over height, so passing both would never animate
     * height. A holder under one of these keys with the wrong value type fails with a
     * ClassCastException on the first frame.
     */
    public static ValueAnimator createUpdateAnimator(@NonNull final View imageView, @Nullable final View bg, PropertyValuesHolder... propertyValuesHolders) {
        Object res = PatchProxy.applyThreeRefs(imageView, bg, propertyValuesHolders, null, ViewTransitionHelper.class, "4");
        if (res != PatchProxyResult.class) {
            return (ValueAnimator) res;
        }

        // Fetched once and mutated on every frame; handing it back through setLayoutParams is what
        // requests a new layout.
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolders);
        valueAnimator.addUpdateListener(animation -> {
            if (animation.getAnimatedValue(KEY_WIDTH) != null) {
                layoutParams.width = (int) animation.getAnimatedValue(KEY_WIDTH);
                imageView.setLayoutParams(layoutParams);
            } else if (animation.getAnimatedValue(KEY_HEIGHT) != null) {
                layoutParams.height = (int) animation.getAnimatedValue(KEY_HEIGHT);
                imageView.setLayoutParams(layoutParams);
            }
            if (animation.getAnimatedValue(KEY_SCALE) != null) {
                float scale = (float) animation.getAnimatedValue(KEY_SCALE);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
            if (animation.getAnimatedValue(KEY_TRANSITION_X) != null) {
                imageView.setTranslationX((float) animation.getAnimatedValue(KEY_TRANSITION_X));
            }
            if (animation.getAnimatedValue(KEY_TRANSITION_Y) != null) {
                imageView.setTranslationY((float) animation.getAnimatedValue(KEY_TRANSITION_Y));
            }
            if (bg != null && animation.getAnimatedValue(KEY_BG_ALPHA) != null) {
                int alpha = (int) animation.getAnimatedValue(KEY_BG_ALPHA);
                // Replaces the backdrop's background with black at the animated alpha.
                // setBackgroundColor leaves a ColorDrawable in place, which is what getViewAlpha
                // later reads back.
                bg.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            }
        });
        return valueAnimator;
    }

    /**
     * Returns MAX_ALPHA unless the background is a ColorDrawable on KitKat or later, in which case
     * its own alpha is read. A null background, any other drawable, or an older platform all count
     * as fully opaque.
     */
    @IntRange(from = MIN_ALPHA, to = MAX_ALPHA)
    public static int getViewAlpha(View view) {
        Object res = PatchProxy.applyOneRefs(view, null, ViewTransitionHelper.class, "5");
        if (res != PatchProxyResult.class) {
            return ((Number) res).intValue();
        }

        int alpha = MAX_ALPHA;
        Drawable background = view.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && background instanceof ColorDrawable) {
            alpha = background.getAlpha();
        }
        return alpha;
    }
}
