/*
 * Builds enter and exit animators for a panel that slides along Y by its measured height while its
 * parent's background fades between alpha 0 and 76. Enter duration grows with the panel's share of
 * screen height, from 200 to 400 ms; exit always takes 200 ms. The fade is added only when the
 * parent is a View with a background; otherwise the set plays the slide alone. The view must
 * already be measured, since a measured height of 0 makes the slide move nothing.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import display.ScreenUtils;

/**
 * 视图动画生成工具，负责弹层进入与退出动画创建。
 */
public class ViewAnimators {
  public static final int NO_VALUE = -1;
  /**
   * Peak background alpha on the Drawable 0 to 255 scale, about 30 percent opacity.
   */
  public static final int MAX_ALPHA = 76;

  public static Animator createEnterAnimator(View view) {
    int contentHeight = view.getMeasuredHeight();
    Activity activity = ActivityResolver.resolve(view.getContext());

    // 计算弹层占屏幕的比例
    double screenRatio = (float) contentHeight * 1.0f / ScreenUtils.getScreenHeight(activity);

    // 确定动画时长
    int duration;
    // Example: a 700px panel on a 2400px screen gives a ratio of 0.29, which falls in the 0.22 to
    // 0.4 band, so the enter animation takes 300 ms.
    if (screenRatio < 0.11) {
      duration = 200;
    }
    else if (screenRatio < 0.22) {
      duration = 250;
    }
    else if (screenRatio < 0.4) {
      duration = 300;
    }
    else if (screenRatio < 0.75) {
      duration = 350;
    }
    else {
      duration = 400;
    }

    // 基础动画：从下往上滑入
    ValueAnimator slideUpAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, contentHeight, 0);
    slideUpAnimator.setInterpolator(PathInterpolatorCompat.create(0, 0.6f, 0.3f, 1));

    // 背景渐显动画
    ValueAnimator alphaAnimator = createBackgroundAlphaAnimator(view, false);
    if (alphaAnimator != null) {
      alphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1));
    }

    // 组合动画
    AnimatorSet animatorSet = new AnimatorSet();
    // An AnimatorSet's duration is applied to each child, so the slide and the fade both run for
    // the chosen time.
    animatorSet.setDuration(duration);

    if (alphaAnimator != null) {
      animatorSet.playTogether(slideUpAnimator, alphaAnimator);
    }
    else {
      animatorSet.play(slideUpAnimator);
    }

    return animatorSet;
  }

  public static Animator createExitAnimator(View view) {
    int contentHeight = view.getMeasuredHeight();

    // 退出时始终为 200ms
    ValueAnimator slideDownAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, contentHeight);
    slideDownAnimator.setInterpolator(PathInterpolatorCompat.create(0.5f, 0, 0.3f, 1));

    // 背景渐隐动画
    ValueAnimator alphaAnimator = createBackgroundAlphaAnimator(view, true);
    if (alphaAnimator != null) {
      alphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.05f, 0.2f, 0.2f, 1));
    }

    // 组合动画
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(200);

    if (alphaAnimator != null) {
      animatorSet.playTogether(slideDownAnimator, alphaAnimator);
    }
    else {
      animatorSet.play(slideDownAnimator);
    }

    return animatorSet;
  }

  public static ValueAnimator createBackgroundAlphaAnimator(View view, boolean reverse) {
    // The faded background belongs to the parent, so a view without a View parent gets no fade and
    // null is returned.
    if (!(view.getParent() instanceof View)) {
      return null;
    }

    View wrapperView = (View) view.getParent();
    Drawable wrapperBackground = wrapperView.getBackground();
    if (wrapperBackground == null) {
      return null;
    }

    // mutate() gives this drawable its own state, so changing its alpha does not change other
    // drawables loaded from the same resource.
    final Drawable finalBackground = wrapperBackground.mutate();
    if (finalBackground == null) {
      return null;
    }

    ValueAnimator alphaAnimator =
        reverse ? ValueAnimator.ofInt(MAX_ALPHA, 0) : ValueAnimator.ofInt(0, MAX_ALPHA);

    alphaAnimator.addUpdateListener(animation -> applyAnimatedAlpha(finalBackground, animation));
    return alphaAnimator;
  }

  public static void applyAnimatedAlpha(Drawable drawable, ValueAnimator animation) {
    // The animator was built with ofInt, so the animated value is an Integer.
    drawable.setAlpha((Integer) animation.getAnimatedValue());
  }

}
