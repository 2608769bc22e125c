/*
 * Runs the open, close, restore and drag transitions of a full-screen image preview page. onBind
 * pulls in the shared dependencies, and onBindEvents subscribes to a stream of animation events.
 * onMediaEvent cancels whatever animator is in mRunningAnimator and then starts the transition
 * that matches the event, so only one transition runs at a time. Opening zooms the container from
 * the origin rect to the screen while scaling the image. Closing shrinks the container back to the
 * origin rect and finishes the activity. The scale helpers compare the image's aspect ratio with a
 * target rect's ratio to find the scale at which the image fills that rect.
 */
package com.kuaishou.merchant.message.chat.mediadetail.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.kuaishou.merchant.message.chat.mediadetail.AnimEvent;
import com.kuaishou.merchant.message.chat.mediadetail.ViewTransitionHelper;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.widget.selector.view.RoundedRelativeLayout;

import util.ViewFinder;

import screen.ScreenUtils;

import config.DimenRes2;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

import observable.ValueObservable;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.annotation.Nullable;

public class MediaPreviewPresenter extends PresenterV2 {

  /**
   * Names of the three animated channels; updateScaleFocus reads them back by the same keys, so
   * they must match those used in createZoomAnimator.
   */
  public static final String SCALE_KEY = "scale";
  public static final String FOCUS_X_KEY = "focusX";
  public static final String FOCUS_Y_KEY = "focusY";

  public KImageMsg mMessage;
  /**
   * Seq of the message the preview was opened on; only the page whose message has this seq plays
   * the open animation.
   */
  public long mMessageSeq;
  public Rect mOriginRect;
  public KwaiZoomImageView mImageView;
  public RoundedRelativeLayout mContainer;
  /**
   * The transition started most recently; it is canceled before any new one starts and on unbind.
   */
  public Animator mRunningAnimator;
  public ViewPager mViewPager;
  public PublishSubject<AnimEvent> mAnimEvents;
  public ValueObservable<Boolean> mPageSelected;

  @Override
  public void onCreate(View rootView) {
    super.onCreate(rootView);
    mContainer = ViewFinder.findView(rootView, ViewIds.media_container);
    mImageView = ViewFinder.findView(rootView, ViewIds.zoom_image_view);
  }

  @Override
  public void onBind() {
    mMessage = inject("PAGE_MODEL");
    mMessageSeq = inject("MESSAGE_MEDIA_PREVIEW_INITMSG");
    mOriginRect = inject("MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT");
    mAnimEvents = inject("MESSAGE_MEDIA_ANIM");
    mPageSelected = inject("PAGE_SELECTED_OBSERVABLE");
    mViewPager = inject("MESSAGE_MEDIA_VIEW_PAGER");
    super.onBind();
  }

  @Override
  public void onBindEvents() {
    // The attacher can be null, in which case taps do nothing; otherwise a tap closes the preview.
    if (mImageView.getAttacher() != null) {
      mImageView.getAttacher().setOnViewTapListener(this::onViewTap);
    }
    // Errors from the event stream are dropped by the empty consumer.
    autoDispose(mAnimEvents.subscribe(this::onMediaEvent, Functions.emptyConsumer()));
  }

  @Override
  public void onUnbind() {
    super.onUnbind();
    if (mRunningAnimator != null && mRunningAnimator.isRunning()) {
      mRunningAnimator.cancel();
    }
  }

  public final void onMediaEvent(AnimEvent event) {
    // Canceling a running close animation fires its cancel listener, which still finishes the
    // activity.
    if (mRunningAnimator != null && mRunningAnimator.isRunning()) {
      mRunningAnimator.cancel();
    }
    // Event 0 opens only on the initial page, whether or not it is selected; every other event
    // acts only on the selected page. An event 0 on another page falls through to the switch,
    // where no case matches.
    if (event.mEvent == 0 && mMessageSeq == mMessage.getSeq()) {
      playOpenAnimation();
    } else if (!mPageSelected.get()) {
      // ignore when page is not selected
    } else {
      switch (event.mEvent) {
        case 1: {
          playCloseAnimation();
          break;
        }
        case 5: {
          playBackAnimation();
          break;
        }
        case 4: {
          playRestoreAnimation();
          break;
        }
        // The last case needs no break; event codes without a case are ignored.
        case 3: {
          applyDragOffset(event.mOffSets);
        }
      }
    }
  }

  private void onViewTap(View view, float x, float y) {
    playCloseAnimation();
  }

  public final void playOpenAnimation() {
    Rect originRect = mOriginRect;
    Rect screenRect = getScreenRect();
    Animator containerAnimator = ViewTransitionHelper.createZoomInAnimator(mContainer, screenRect, originRect, mViewPager);
    containerAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Making the pager visible is posted, so it runs after the start callback returns.
        mViewPager.post(this::makeViewPagerVisible);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Once the zoom settles, the container fills its parent instead of keeping the sizes the
        // animator set.
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mContainer.setLayoutParams(params);
        containerAnimator.removeListener(this);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        containerAnimator.removeListener(this);
      }

      private void makeViewPagerVisible() {
        mViewPager.setVisibility(View.VISIBLE);
      }
    });
    // The image scale runs for 300 ms, from the crop-fill scale of the origin thumbnail to the
    // fill scale of the screen.
    ValueAnimator zoomAnimator = ValueAnimator.ofFloat(
        computeStartScale(mMessage, originRect),
        computeEndScale(mMessage, screenRect))
        .setDuration(300);
    zoomAnimator.addUpdateListener(this::updateScale);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(zoomAnimator).with(containerAnimator);
    mRunningAnimator = animatorSet;
    mRunningAnimator.start();
  }

  public final void playCloseAnimation() {
    Rect originRect = mOriginRect;
    Rect screenRect = getScreenRect();
    // scale the corner radius from the origin size to the screen size
    int originWidth = originRect.right - originRect.left;
    int originHeight = originRect.bottom - originRect.top;
    int screenWidth = screenRect.right - screenRect.left;
    int screenHeight = screenRect.bottom - screenRect.top;
    int corner = ResourceUtils.getDimensionPixelSize(DimenRes2.corner_radius);
    float originRatio = originWidth * 1.f / originHeight;
    float screenRatio = screenWidth * 1.f / screenHeight;
    int renderRadius;
    if (originWidth == 0 || originHeight == 0) {
      renderRadius = corner;
    } else if (originRatio > screenRatio) {
      renderRadius = corner * screenWidth / originWidth;
    } else {
      renderRadius = corner * screenHeight / originHeight;
    }
    mContainer.setCornerRadius(renderRadius);

    // Both end and cancel finish the activity, so a close that is interrupted by a new event still
    // leaves the page.
    Animator containerAnimator = ViewTransitionHelper.createZoomOutAnimator(mContainer, getScreenRect(), mOriginRect, mViewPager);
    containerAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animator) {
        containerAnimator.removeListener(this);
        getActivity().finish();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        containerAnimator.removeListener(this);
        getActivity().finish();
      }
    });

    AnimatorSet animatorSet = new AnimatorSet();
    // The 200 ms image zoom back to the origin crop scale runs alongside the container zoom-out.
    animatorSet.play(createZoomAnimator()).with(containerAnimator);
    mRunningAnimator = animatorSet;
    mRunningAnimator.start();
  }

  public final void playBackAnimation() {
    playCloseAnimation();
  }

  public final void playRestoreAnimation() {
    // Replaces the stored animator, so a later event can cancel the restore.
    mRunningAnimator = ViewTransitionHelper.createRestoreAnimator(mContainer, mViewPager);
    mRunningAnimator.start();
  }

  public final void applyDragOffset(Point offsets) {
    if (offsets == null) {
      return;
    }
    // Only a downward drag shrinks and fades the page. A drag of a quarter of SCREEN_HEIGHT gives
    // a ratio of 0.75, a scale of 0.75 and a background alpha of 191. Drags of the full height or
    // more clamp the ratio to 0. Translation is applied in every direction.
    if (offsets.y > 0) {
      float ratio = 1.0f - Math.min(1f, Math.abs(offsets.y) * 1.0f / ViewTransitionHelper.SCREEN_HEIGHT);
      mContainer.setScaleX(ratio);
      mContainer.setScaleY(ratio);
      mViewPager.setBackgroundColor(Color.argb((int) (255f * ratio), 0, 0, 0));
    }
    mContainer.setTranslationX(offsets.x);
    mContainer.setTranslationY(offsets.y);

  }

  public final Rect getScreenRect() {
    // Without an activity the rect is empty, which makes both scale helpers return 1.
    int screenWidth = getActivity() == null ? 0 : ScreenUtils.getScreenWidth(getActivity());
    int screenHeight = getActivity() == null ? 0 : ScreenUtils.getScreenHeight(getActivity());
    return new Rect(0, 0, screenWidth, screenHeight);
  }

  /**
   * Images wider than the screen ratio return 1. Taller ones are scaled until they fill the width:
   * a 100x400 image on 1080x1920 fits at width 480, giving 1080/480 = 2.25.
   */
  public final float computeEndScale(KImageMsg msg, Rect screenViewRect) {
    if (getActivity() == null) {
      return 1;
    }
    float scale;
    int screenViewWidth = screenViewRect.right - screenViewRect.left;
    int screenViewHeight = screenViewRect.bottom - screenViewRect.top;
    if (screenViewWidth == 0 || screenViewHeight == 0 || msg == null || msg.getWidth() == 0 || msg.getHeight() == 0) {
      return 1;
    } else {
      float imageLayoutRatio = msg.getWidth() * 1.0f / msg.getHeight();
      float screenViewRatio = screenViewWidth * 1.0f / screenViewHeight;
      if (imageLayoutRatio > screenViewRatio) {
        return 1;
      } else {
        scale = screenViewWidth * 1.0f / (screenViewHeight * 1.0f * msg.getWidth() / msg.getHeight());
      }
      // Clamped so the result never shrinks the image below its fitted size.
      scale = Math.max(scale, 1);
      scale = formatScale(scale);
    }
    return scale;
  }

  public final float formatScale(float scale) {
    // US symbols keep the decimal separator a dot, so parseFloat can read the result. The pattern
    // keeps two decimals, for example 2.254 becomes 2.25.
    DecimalFormat format = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
    return Float.parseFloat(format.format(scale));
  }

  /**
   * Returns the crop-fill scale for the thumbnail rect. For example, a 200x100 image in a 100x100
   * origin fits at a height of 50, so the scale is 100/50 = 2. Degenerate sizes return 1.
   */
  public final float computeStartScale(KImageMsg msg, Rect originRect) {
    if (getActivity() == null) {
      return 1;
    }
    float scale;
    int originViewWidth = originRect.right - originRect.left;
    int originViewHeight = originRect.bottom - originRect.top;
    if (originViewWidth == 0 || originViewHeight == 0 || msg == null || msg.getWidth() == 0 || msg.getHeight() == 0) {
      return 1;
    } else {
      float imageLayoutRatio = msg.getWidth() * 1.0f / msg.getHeight();
      float originViewRatio = originViewWidth * 1.0f / originViewHeight;
      if (imageLayoutRatio > originViewRatio) {
        scale = originViewHeight * 1.0f / (originViewWidth * 1.0f * msg.getHeight() / msg.getWidth());
      } else {
        scale = originViewWidth * 1.0f / (originViewHeight * 1.0f * msg.getWidth() / msg.getHeight());
      }
      scale = Math.max(scale, 1);
      scale = formatScale(scale);
    }
    return scale;
  }

  @Nullable
  public final Animator createZoomAnimator() {
    float startScale = mImageView.getScale();
    float endScale = computeStartScale(mMessage, mOriginRect);
    float startFocusX = 0.5f;
    float startFocusY = 0;
    float endFocusX = 0.5f;
    float endFocusY = 0.0f;
    RectF r = mImageView.getDisplayRect();
    if (r != null) {
      float w = r.right - r.left;
      float h = r.bottom - r.top;
      if (w > mImageView.getWidth()) {
        // The focus is the fraction of the overflow that has been scrolled past. For example, a
        // display width of 2000 in a view of 1000 with left at -500 gives 0.5. Without overflow,
        // the focus stays at the center horizontally and at the top vertically.
        startFocusX = Math.abs(r.left) / (w - mImageView.getWidth());
      } else {
        startFocusX = 0.5f;
      }
      if (h > mImageView.getHeight()) {
        startFocusY = Math.abs(r.top) / (h - mImageView.getHeight());
      } else {
        startFocusY = 0f;
      }
    }
    ValueAnimator zoomAnimator = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat(SCALE_KEY, startScale, endScale),
        PropertyValuesHolder.ofFloat(FOCUS_X_KEY, startFocusX, endFocusX),
        PropertyValuesHolder.ofFloat(FOCUS_Y_KEY, startFocusY, endFocusY))
        .setDuration(200);
    zoomAnimator.addUpdateListener(this::updateScaleFocus);
    return zoomAnimator;
  }

  private void updateScale(ValueAnimator valueAnimator) {
    float currentScale = (float) valueAnimator.getAnimatedValue();
    // Scales about the horizontal center of the top edge, matching the top-center focus that the
    // close zoom ends on.
    mImageView.setScale(currentScale, mImageView.getWidth() / 2, 0, false);
  }

  private void updateScaleFocus(ValueAnimator animation) {
    float scale = (float) animation.getAnimatedValue(SCALE_KEY);
    float focusX = (float) animation.getAnimatedValue(FOCUS_X_KEY);
    float focusY = (float) animation.getAnimatedValue(FOCUS_Y_KEY);
    // Focus fractions are turned into pixel pivots using the view's current size.
    mImageView.setScale(scale, mImageView.getWidth() * focusX, mImageView.getHeight() * focusY,
        false);
  }

}
