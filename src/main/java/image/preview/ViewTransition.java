/*
 * Builds property animations that move a preview image view between two screen rects while a black
 * background fades in or out. Each creator fills PropertyValuesHolders named by the string keys
 * below, and createUpdateAnimator turns each frame's values into the target's layout width or
 * height, uniform scale, translation and the background's black alpha. The enter animator plays
 * from the final rect's geometry back to the view's own layout. The exit animator plays from the
 * view's current state to the final rect and then fades the view out, and the restore animator
 * returns scale and offset to neutral with an opaque background. Every method except
 * applyAnimatedValues first calls PatchProxy and returns its result in place of its own body
 * whenever that result is not the PatchProxyResult.class marker.
 */
package image.preview;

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

public class ViewTransition {
    /**
     * 最小 alpha 值
     */
    public static final int MIN_ALPHA = 0;
    /**
     * 最大 alpha 值
     */
    public static final int MAX_ALPHA = 255;
    /**
     * view 变化动画时长
     */
    public static final int ANIMATION_DURATION = 300;
    /**
     * ImageView 缩小时动画时长
     */
    public static final int SHRINK_DURATION = 200;
    /**
     * 大图 ImageView 渐隐动画时长
     */
    public static final int FADE_DURATION = 30;

    /**
     * Names shared by the holders the creators build and the lookups in the update code; a holder
     * and its lookup must use the same constant, since an unknown name yields no value and that
     * property is skipped.
     */
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";
    public static final String SCALE_KEY = "scale";
    public static final String TRANSITION_X_KEY = "trainsitionX";
    public static final String TRANSITION_Y_KEY = "trainsitionY";
    public static final String BG_ALPHA_KEY = "bgAlpha";

    static {
        // Screen size is read once when the class loads, through the application context, so these
        // values stay fixed afterwards.
        final Point screenCoordinate = ScreenUtils.getScreenSize(App.Companion.getInstance().getApplication().getApplicationContext());
        SCREEN_WIDTH = screenCoordinate.x;
        SCREEN_HEIGHT = screenCoordinate.y;
    }

    public static final int SCREEN_WIDTH;
    public static final int SCREEN_HEIGHT;

    /**
     * 创建 ValueAnimator
     *
     * @param targetImage     目标图像 ImageView
     * @param backgroundImage 目标 ImageView 的背景 ImageView
     * @param propertyValues  属性值集合
     * @return ValueAnimator
     */
    public static ValueAnimator createUpdateAnimator(@NonNull final View targetImage,
                                                     @Nullable final View backgroundImage,
                                                     final PropertyValuesHolder... propertyValues) {
        final Object valueAnimatorObj = PatchProxy.applyThreeRefs(targetImage, backgroundImage, propertyValues, null, ViewTransition.class, "4");
        if (valueAnimatorObj != PatchProxyResult.class) {
            return (ValueAnimator) valueAnimatorObj;
        }
        // The update listener writes into this one LayoutParams object every frame; the enter and
        // exit creators also set the fixed dimension on the object from target.getLayoutParams(),
        // and that change reaches the view on the first frame's setLayoutParams call.
        final ViewGroup.LayoutParams layoutParams = targetImage.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(propertyValues);
        animator.addUpdateListener(animation -> {
            // getAnimatedValue returns null for a name this animator has no holder for, so each
            // block runs only for the properties supplied. Width and height are exclusive: when
            // both exist only width is applied, and the enter and exit creators each supply
            // exactly one of them.
            if (animation.getAnimatedValue(WIDTH_KEY) != null) {
                int width = (int) animation.getAnimatedValue(WIDTH_KEY);
                layoutParams.width = width;
                targetImage.setLayoutParams(layoutParams);
            } else if (animation.getAnimatedValue(HEIGHT_KEY) != null) {
                int height = (int) animation.getAnimatedValue(HEIGHT_KEY);
                layoutParams.height = height;
                targetImage.setLayoutParams(layoutParams);
            }
            // One value drives both axes, so the image keeps its aspect ratio while scaling.
            if (animation.getAnimatedValue(SCALE_KEY) != null) {
                float scale = (float) animation.getAnimatedValue(SCALE_KEY);
                targetImage.setScaleX(scale);
                targetImage.setScaleY(scale);
            }
            if (animation.getAnimatedValue(TRANSITION_X_KEY) != null) {
                targetImage.setTranslationX((float) animation.getAnimatedValue(TRANSITION_X_KEY));
            }
            if (animation.getAnimatedValue(TRANSITION_Y_KEY) != null) {
                targetImage.setTranslationY((float) animation.getAnimatedValue(TRANSITION_Y_KEY));
            }
            // The background is always redrawn as black with the animated alpha, e.g. 128 gives
            // half-transparent black; without a background view this value is ignored.
            if (backgroundImage != null && animation.getAnimatedValue(BG_ALPHA_KEY) != null) {
                int bgAlpha = (int) animation.getAnimatedValue(BG_ALPHA_KEY);
                backgroundImage.setBackgroundColor(Color.argb(bgAlpha, 0, 0, 0));
            }
        });
        return animator;
    }

    /**
     * Reads the background view's current alpha so animations can start where the background is
     * now; a ColorDrawable's alpha is read only on API 19 and above, and any other case, including
     * no background at all, counts as fully opaque 255.
     */
    @IntRange(from = MIN_ALPHA, to = MAX_ALPHA)
    public static int getBackgroundAlpha(View backgroundView) {
        final Object alphaObj = PatchProxy.applyOneRefs(backgroundView, null, ViewTransition.class, "5");
        if (alphaObj != PatchProxyResult.class) {
            return ((Number) alphaObj).intValue();
        }
        Drawable background = backgroundView.getBackground();
        if (Build.VERSION.SDK_INT >= 19 && background instanceof ColorDrawable) {
            return background.getAlpha();
        }
        return MAX_ALPHA;
    }

    /**
     * 复位动画，将目标图像缩放系数设置为 1，并设置大图背景动画属性为末尾值
     *
     * @param target      目标图片
     * @param bigImageBgd 大图所在 FrameLayout
     * @return 复位属性动画
     */
    public static ValueAnimator createRestoreAnimator(@NonNull final View target, @Nullable final View bigImageBgd) {
        final Object animatorObj = PatchProxy.applyTwoRefs(target, bigImageBgd, null, ViewTransition.class, "3");
        if (animatorObj != PatchProxyResult.class) {
            return (ValueAnimator) animatorObj;
        }
        // Animates from the target's present scale and offset, e.g. scale 0.8 and translationY
        // 200, back to scale 1 and no offset; the background goes from its current alpha, or 0
        // without a background view, to opaque over 300 ms.
        PropertyValuesHolder pvhZoomIn = PropertyValuesHolder.ofFloat(SCALE_KEY,
                target.getScaleX(), 1.0f);
        PropertyValuesHolder pvhTransitionX = PropertyValuesHolder.ofFloat(TRANSITION_X_KEY,
                target.getTranslationX(), 0.0f);
        PropertyValuesHolder pvhTransitionY = PropertyValuesHolder.ofFloat(TRANSITION_Y_KEY,
                target.getTranslationY(), 0.0f);
        PropertyValuesHolder pvhImageBgd = PropertyValuesHolder.ofInt(BG_ALPHA_KEY,
                bigImageBgd == null ? 0 : getBackgroundAlpha(bigImageBgd), MAX_ALPHA);
        return ViewTransition.createUpdateAnimator(target, bigImageBgd, pvhZoomIn, pvhTransitionX, pvhTransitionY, pvhImageBgd)
                .setDuration(ANIMATION_DURATION);
    }

    /**
     * 出场动画，最终返回上一界面，将小图缩放回原本大小，大图背景也透明化
     *
     * @param target      目标图片
     * @param startRect   图片起始 rect
     * @param finalRect   图片最终 rect
     * @param bigImageBgd 大图所在 FrameLayout
     * @return 出场属性动画
     */
    public static Animator createExitAnimator(@NonNull final View target,
                                              @NonNull final Rect startRect,
                                              @NonNull final Rect finalRect,
                                              @Nullable final View bigImageBgd) {
        final Object exitAnimatorObj = PatchProxy.applyFourRefs(target, startRect, finalRect, bigImageBgd, null, ViewTransition.class, "2");
        if (exitAnimatorObj != PatchProxyResult.class) {
            return (Animator) exitAnimatorObj;
        }
        int finalWidth = finalRect.right - finalRect.left;
        int finalHeight = finalRect.bottom - finalRect.top;
        int startWidth = startRect.right - startRect.left;
        int startHeight = startRect.bottom - startRect.top;
        float finalWatl = finalWidth * 1.0f / finalHeight;
        float startWatl = startWidth * 1.0f / startHeight;

        PropertyValuesHolder pvhScale;
        PropertyValuesHolder pvhZoomOut;
        final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // The side whose aspect is narrower relative to the other rect stays fixed at its start
        // size and the other side is animated, so the view's shape morphs to finalRect's ratio
        // while one uniform scale takes it to finalRect's size. E.g. start 300x600 (ratio 0.5) and
        // final 1080x540 (ratio 2): width stays 300, height goes 600 to 150, and scale goes from
        // the current value to 3.6, giving 1080x540 at the end.
        if (finalWatl > startWatl) {
            layoutParams.width = startWidth;
            pvhZoomOut = PropertyValuesHolder.ofInt(HEIGHT_KEY, startHeight, (int) (startWidth / finalWatl));
            pvhScale = PropertyValuesHolder.ofFloat(SCALE_KEY, target.getScaleX(), finalWidth * 1.0f / startWidth);
        } else {
            layoutParams.height = startHeight;
            pvhZoomOut = PropertyValuesHolder.ofInt(WIDTH_KEY, startWidth, (int) (finalWatl * startHeight));
            pvhScale = PropertyValuesHolder.ofFloat(SCALE_KEY, target.getScaleY(), finalHeight * 1.0f / startHeight);
        }


        // Offsets move the view's centre onto finalRect's centre; centres use integer halving, so
        // an odd width such as 301 gives a half of 150. With start left 100 and final left 0 in
        // the example above, the x target is 0 + 540 - (100 + 150) = 290.
        PropertyValuesHolder pvhTransitionX = PropertyValuesHolder.ofFloat(TRANSITION_X_KEY,
                target.getTranslationX(), finalRect.left + finalWidth / 2 - (startRect.left + startWidth / 2));
        PropertyValuesHolder pvhTransitionY = PropertyValuesHolder.ofFloat(TRANSITION_Y_KEY,
                target.getTranslationY(), finalRect.top + finalHeight / 2 - (startRect.top + startHeight / 2));
        // The background fades from its current alpha to transparent; without a background view
        // the start value is 255 but is never applied.
        PropertyValuesHolder pvhImageBgd = PropertyValuesHolder.ofInt(BG_ALPHA_KEY,
                bigImageBgd == null ? MAX_ALPHA : getBackgroundAlpha(bigImageBgd), 0);

        ValueAnimator sizeAnimator = ViewTransition.createUpdateAnimator(target, bigImageBgd,
                pvhZoomOut, pvhScale, pvhTransitionX, pvhTransitionY, pvhImageBgd)
                .setDuration(SHRINK_DURATION);

        // The target's own alpha goes from 1 to 0, separate from the background alpha above.
        final ObjectAnimator fadeAnim = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0));
        fadeAnim.setDuration(FADE_DURATION);

        AnimatorSet resultAnimator = new AnimatorSet();
        // 大图尺寸变化与渐隐动画的组合，渐隐动画在尺寸变化的最后 30ms 执行
        resultAnimator.play(sizeAnimator);
        // after(long) delays the fade by 200 - 30 = 170 ms from the set's start, so it ends
        // together with the 200 ms shrink.
        resultAnimator.play(fadeAnim).after(SHRINK_DURATION - FADE_DURATION);
        return resultAnimator;
    }

    /**
     * 创建大图的入场动画效果
     *
     * @param target      目标图片
     * @param startRect   图片起始 rect
     * @param finalRect   图片最终 rect
     * @param bigImageBgd 大图所在 FrameLayout
     * @return 入场属性动画
     */
    public static ValueAnimator createEnterAnimator(@NonNull final View target,
                                                    @NonNull final Rect startRect,
                                                    @NonNull final Rect finalRect,
                                                    @Nullable final View bigImageBgd) {
        final Object enterAnimatorObj = PatchProxy.applyFourRefs(target, startRect, finalRect, bigImageBgd, null, ViewTransition.class, "1");
        if (enterAnimatorObj != PatchProxyResult.class) {
            return (ValueAnimator) enterAnimatorObj;
        }
        int finalWidth = finalRect.right - finalRect.left;
        int finalHeight = finalRect.bottom - finalRect.top;
        int startWidth = startRect.right - startRect.left;
        int startHeight = startRect.bottom - startRect.top;
        float finalWatl = finalWidth * 1.0f / finalHeight;
        float startWatl = startWidth * 1.0f / startHeight;

        PropertyValuesHolder pvhScale;
        PropertyValuesHolder pvhZoomOut;
        final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // Mirror of the exit branch with fixed start values: in the 300x600 to 1080x540 example
        // height goes 150 to 600 and scale 3.6 to 1, so the first frame shows finalRect's shape
        // and size and the last shows the view's own layout.
        if (finalWatl > startWatl) {
            layoutParams.width = startWidth;
            pvhZoomOut = PropertyValuesHolder.ofInt(HEIGHT_KEY, (int) (startWidth / finalWatl), startHeight);
            pvhScale = PropertyValuesHolder.ofFloat(SCALE_KEY, finalWidth * 1.0f / startWidth, 1f);
        } else {
            layoutParams.height = startHeight;
            pvhZoomOut = PropertyValuesHolder.ofInt(WIDTH_KEY, (int) (finalWatl * startHeight), startWidth);
            pvhScale = PropertyValuesHolder.ofFloat(SCALE_KEY, finalHeight * 1.0f / startHeight, 1f);
        }


        // Translation starts at the centre offset to finalRect and ends at 0, so the view travels
        // from finalRect's centre to where its layout places it.
        PropertyValuesHolder pvhTransitionX = PropertyValuesHolder.ofFloat(TRANSITION_X_KEY,
                finalRect.left + finalWidth / 2 - (startRect.left + startWidth / 2), 0f);
        PropertyValuesHolder pvhTransitionY = PropertyValuesHolder.ofFloat(TRANSITION_Y_KEY,
                finalRect.top + finalHeight / 2 - (startRect.top + startHeight / 2), 0f);
        // The background always fades in from transparent to opaque here, regardless of its
        // current alpha.
        PropertyValuesHolder pvhImageBgd = PropertyValuesHolder.ofInt(BG_ALPHA_KEY,
                MIN_ALPHA, MAX_ALPHA);

        return ViewTransition.createUpdateAnimator(target, bigImageBgd,
                pvhZoomOut, pvhScale, pvhTransitionX, pvhTransitionY, pvhImageBgd)
                .setDuration(ANIMATION_DURATION);
    }

    /**
     * Applies one frame's values the same way as createUpdateAnimator's listener, but to
     * caller-supplied LayoutParams and without PatchProxy; backgroundImage may be null, and any
     * property missing from the animator is skipped.
     */
    public static void applyAnimatedValues(ViewGroup.LayoutParams layoutParams, View targetImage, View backgroundImage, ValueAnimator animation) {
        if (animation.getAnimatedValue(WIDTH_KEY) != null) {
            int width = (int) animation.getAnimatedValue(WIDTH_KEY);
            layoutParams.width = width;
            targetImage.setLayoutParams(layoutParams);
        } else if (animation.getAnimatedValue(HEIGHT_KEY) != null) {
            int height = (int) animation.getAnimatedValue(HEIGHT_KEY);
            layoutParams.height = height;
            targetImage.setLayoutParams(layoutParams);
        }
        if (animation.getAnimatedValue(SCALE_KEY) != null) {
            float scale = (float) animation.getAnimatedValue(SCALE_KEY);
            targetImage.setScaleX(scale);
            targetImage.setScaleY(scale);
        }
        if (animation.getAnimatedValue(TRANSITION_X_KEY) != null) {
            targetImage.setTranslationX((float) animation.getAnimatedValue(TRANSITION_X_KEY));
        }
        if (animation.getAnimatedValue(TRANSITION_Y_KEY) != null) {
            targetImage.setTranslationY((float) animation.getAnimatedValue(TRANSITION_Y_KEY));
        }
        if (backgroundImage != null && animation.getAnimatedValue(BG_ALPHA_KEY) != null) {
            int bgAlpha = (int) animation.getAnimatedValue(BG_ALPHA_KEY);
            backgroundImage.setBackgroundColor(Color.argb(bgAlpha, 0, 0, 0));
        }
    }
}
