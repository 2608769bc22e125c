/*
 * Static helpers that run property animations on an Android media picker screen: scale and alpha
 * pops for selection badges, a press-and-bounce on items, a bottom panel that slides in or out
 * over a dimming mask, and bottom-margin, width, scale, alpha and horizontal-offset transitions.
 * Most starters store their running animator in a view tag keyed by a resource id. The matching
 * cancel methods, and any later start on the same view, read that tag back to stop the old
 * animator first. Their end and cancel listeners clear the tag and snap the view to the target
 * values, so an interrupted animation leaves the same state as a finished one. Several methods
 * take an AlbumAnimListener whose animatorEndListener is called when the motion ends, is
 * cancelled, or is skipped because the view is already in place. getAlphaAnimator and
 * getTranslateAnimator only build and configure animators; the caller must start them.
 */
package com.velbeno.gifshow.album.util.albumanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.R;

import interpolator.MediaSourceManager;
import interpolator.BundleConfig;
import interpolator.PictureController;

/**
 * 资源选择页面动画执行类
 */
public class AlbumAnimHelper {

    /**
     * Pops a view in from nothing: scale X, scale Y and alpha all go from 0 to 1 together over 300
     * ms.
     */
    public static void albumAddAnim(final View view) {
        // When this PatchProxy call reports true, the method returns without animating; the same
        // early-return pattern opens the other methods and listeners.
        if (PatchProxy.applyVoidOneRefs(view, null, AlbumAnimHelper.class, "16")) {
            return;
        }

        if (view == null){
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);

        scaleX.setDuration(300L);
        scaleY.setDuration(300L);
        alpha.setDuration(300L);

        // An interpolator set on the AnimatorSet is applied to every child animator, so all three
        // properties share the BundleConfig timing.
        animatorSet.setInterpolator(new BundleConfig());
        animatorSet.playTogether(scaleX, scaleY, alpha);

        //设置tag
        view.setTag(R.id.ksa_item_select_count, animatorSet);

        // The set has just been stored under ksa_item_select_count so cancelAlbumItemCountAnim can
        // find it. Both end paths below clear that tag so a stale set is never cancelled later.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // The view may still be hidden when the pop starts; it is made visible here so the
                // growth from scale 0 can be seen.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                // Forces the exact final values rather than relying on the last animation frame.
                view.setScaleY(1f);
                view.setScaleX(1f);
                view.setAlpha(1f);
                view.setVisibility((View.VISIBLE));
                view.setTag(R.id.ksa_item_select_count, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                // Android calls onAnimationCancel and then onAnimationEnd when a running animator
                // is cancelled, so a cancelled pop also ends fully visible at scale 1.
                view.setScaleY(1f);
                view.setScaleX(1f);
                view.setAlpha(1f);
                view.setVisibility((View.VISIBLE));
                view.setTag(R.id.ksa_item_select_count, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet.start();
    }

    /**
     * Shows or hides a selection badge. isSelected=true grows and fades it from 0 to 1; false
     * shrinks and fades it from 1 to 0, and then makes it INVISIBLE.
     */
    public static void albumItemCountShow(final View view, final boolean isSelected, AlbumAnimListener listener) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidThreeRefs(view, isSelected, listener, null, AlbumAnimHelper.class, "4")) {
            return;
        }

        if (view == null){
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();

        // Scale and alpha use the same endpoints. For isSelected=false, fromNum=1 and toNum=0, and
        // the end handlers write toNum and alpha_toNum, so the view finishes at scale 0 and alpha
        // 0.
        float fromNum = isSelected ? 0 : 1;
        float toNum = isSelected ? 1 : 0;
        float alpha_fromNum = isSelected ? 0 : 1;
        float alpha_toNum = isSelected ? 1 : 0;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, fromNum, toNum);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, fromNum, toNum);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, alpha_fromNum, alpha_toNum);

        scaleX.setDuration(300L);
        scaleY.setDuration(300L);
        alpha.setDuration(300L);

        // Showing uses MediaSourceManager built with 2f and hiding uses BundleConfig, so the two
        // directions have different timing.
        if (isSelected) {
            animatorSet.setInterpolator(new MediaSourceManager(2f));
        } else {
            animatorSet.setInterpolator(new BundleConfig());
        }
        animatorSet.playTogether(scaleX, scaleY, alpha);

        //设置tag
        view.setTag(R.id.ksa_item_select_count, animatorSet);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // A badge being hidden is already on screen, so visibility is only changed here
                // for the show case.
                if (isSelected) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                // A hidden badge is made INVISIBLE rather than GONE, so it keeps its place in the
                // layout.
                if (isSelected) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility((View.INVISIBLE));
                }
                view.setScaleX(toNum);
                view.setScaleY(toNum);
                view.setAlpha(alpha_toNum);
                view.setTag(R.id.ksa_item_select_count, null);
                // The optional listener is told after the final values and tag are written, so it
                // sees the badge in its end state.
                if (listener != null) {
                    listener.animatorEndListener();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                // Cancel writes the same final state as a normal end, so stopping via
                // cancelAlbumItemCountAnim jumps the badge straight to shown or hidden.
                if (isSelected) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility((View.INVISIBLE));
                }
                view.setScaleX(toNum);
                view.setScaleY(toNum);
                view.setAlpha(alpha_toNum);
                view.setTag(R.id.ksa_item_select_count, null);
                if (listener != null) {
                    listener.animatorEndListener();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }


    /**
     * Press feedback: shrinks the view to 0.9 in 100 ms, then springs back to 1 in 300 ms. The
     * combined set is not tagged, so the cancel helpers cannot stop it.
     */
    public static void albumItemSelect(final View view) {
        if (PatchProxy.applyVoidOneRefs(view, null, AlbumAnimHelper.class, "1")) {
            return;
        }

        if (view == null){
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        AnimatorSet down = albumItemSelectDown(view);
        AnimatorSet up = albumItemSelectUp(view);

        // playSequentially starts the up set only after the down set finishes, giving 100 + 300 =
        // 400 ms in total.
        animatorSet.playSequentially(down, up);

        animatorSet.start();
    }

    /**
     * Builds, without starting, the 100 ms shrink from scale 1 to 0.9 on both axes. A
     * non-PatchProxyResult value from PatchProxy is returned in its place.
     */
    public static AnimatorSet albumItemSelectDown(View view) {
        Object obj = PatchProxy.applyOneRefs(view, null, AlbumAnimHelper.class, "2");
        if (obj != PatchProxyResult.class) {
            return (AnimatorSet) obj;
        }

        // Returns null for a null view; albumItemSelect checks for null before calling, so it
        // never passes null here.
        if (view == null){
            return null;
        }

        AnimatorSet downAnimSet = new AnimatorSet();
        ObjectAnimator downX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f);
        ObjectAnimator downY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f);

        downX.setDuration(100L);
        downY.setDuration(100L);

        downAnimSet.setInterpolator(new PictureController());
        downAnimSet.playTogether(downX, downY);

        return downAnimSet;
    }

    /**
     * Builds, without starting, the 300 ms return from scale 0.9 to 1 using MediaSourceManager
     * built with 3f.
     */
    public static AnimatorSet albumItemSelectUp(View view) {
        Object obj = PatchProxy.applyOneRefs(view, null, AlbumAnimHelper.class, "3");
        if (obj != PatchProxyResult.class) {
            return (AnimatorSet) obj;
        }

        if (view == null){
            return null;
        }

        AnimatorSet upAnimSet = new AnimatorSet();
        ObjectAnimator upX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f);
        ObjectAnimator upY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f);

        upX.setDuration(300L);
        upY.setDuration(300L);

        upAnimSet.setInterpolator(new MediaSourceManager(3f));
        upAnimSet.playTogether(upX, upY);
        return upAnimSet;
    }

    /**
     * Stops the badge animation that albumAddAnim or albumItemCountShow stored under
     * ksa_item_select_count. Their cancel listeners then snap the view to its target state.
     */
    public static void cancelAlbumItemCountAnim(View view) {
        if (PatchProxy.applyVoidOneRefs(view, null, AlbumAnimHelper.class, "8")) {
            return;
        }

        if (view == null){
            return;
        }

        // The tag is cast to AnimatorSet, which is the type those two methods store under this
        // key.
        AnimatorSet animatorSet = (AnimatorSet) view.getTag(R.id.ksa_item_select_count);

        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public static void cancelAlbumListView(View view) {
        if (PatchProxy.applyVoidOneRefs(view, null, AlbumAnimHelper.class, "7")) {
            return;
        }

        if (view == null){
            return;
        }

        // translateAlbumListView stores a ValueAnimator under this tag
        Animator animator = (Animator) view.getTag(R.id.album_view_list);

        // Cancelling runs the cancel listener from translateAlbumListView, which sets bottomMargin
        // to the target value and notifies its listener.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Stops the fade stored by maskAddOrRemoveAnim under ksa_mask. Its cancel listener then sets
     * the mask's final visibility and alpha.
     */
    public static void cancelMaskAnim(View mask) {
        if (PatchProxy.applyVoidOneRefs(mask, null, AlbumAnimHelper.class, "18")) {
            return;
        }
        if (mask == null) {
            return;
        }

        AnimatorSet animatorSet = (AnimatorSet) mask.getTag(R.id.ksa_mask);

        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * 底部展示区显示或者隐藏
     */
    public static void selectedLayoutShowOrHideAndBackgroundAlphaAnim(
            final View bottomLayout, final View maskView,
            int animStartY, int animEndY, final float alpha, final boolean show, AlbumAnimListener listener) {

        // Default-duration overload: forwards to the full version with 300 ms.
        if (PatchProxy.isSupport(AlbumAnimHelper.class) && PatchProxy.applyVoid(new Object[]{
                bottomLayout, maskView, animStartY, animEndY, alpha, show, listener}, null, AlbumAnimHelper.class, "10")) {
            return;
        }

        selectedLayoutShowOrHideAndBackgroundAlphaAnim(bottomLayout, maskView, animStartY, animEndY, alpha, show, 300, listener);
    }


    /**
     * Slides bottomLayout along Y from animStartY to animEndY while fading maskView between 0 and
     * alpha, with both in one AnimatorSet. A previous slide or mask fade stored in the tags is
     * cancelled first.
     */
    public static void selectedLayoutShowOrHideAndBackgroundAlphaAnim(final View bottomLayout, final View maskView,
                                                                      int animStartY, int animEndY, final float alpha, final boolean show, int anim_duration, AlbumAnimListener listener) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class) && PatchProxy.applyVoid(new Object[]{
                bottomLayout, maskView, animStartY, animEndY, alpha, show, anim_duration, listener}, null, AlbumAnimHelper.class, "11")) {
            return;
        }
        // Only bottomLayout is null-checked here; maskView is dereferenced further down.
        if (bottomLayout == null) {
            return;
        }

        //如果需要偏移量是0的话，则直接执行alpha动画即可，没有必要多做实际的滑动动画了
        final float translationY = bottomLayout.getTranslationY();
        // If the panel already sits at animEndY, for example translationY 0 with animEndY 0, only
        // the mask fades, via viewAlpha. The listener is then called at once, before that fade
        // finishes.
        if (translationY == animEndY) {
            viewAlpha(maskView, show, anim_duration, alpha);

            if (listener != null) {
                listener.animatorEndListener();
            }
            return;
        }


        AnimatorSet finalAnim = new AnimatorSet();
        //底部区域动画
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(bottomLayout, View.TRANSLATION_Y, animStartY, animEndY);


        // Example: show=true with alpha=0.5 fades the mask 0 to 0.5; show=false fades it 0.5 to 0.
        float start_alpha = 0;
        float end_alpha = 0;
        if (show) {
            end_alpha = alpha;
            start_alpha = 0;
        } else {
            end_alpha = 0;
            start_alpha = alpha;
        }
        ObjectAnimator alphaAnim = null;

        //设置tag
        Object bottom_preAnim = bottomLayout.getTag(R.id.ksa_selected_list_layout);
        Object mask_preAnim = maskView.getTag(R.id.ksa_item_select_count);

        // Cancelling a previous ObjectAnimator runs its cancel listener, which snaps that earlier
        // move to its own end position. Only ObjectAnimator tags are cancelled; an AnimatorSet
        // stored under the same key is left running.
        if (bottom_preAnim instanceof ObjectAnimator) {
            ObjectAnimator preAnim = (ObjectAnimator) bottom_preAnim;
            preAnim.cancel();
        }
        if (mask_preAnim instanceof ObjectAnimator) {
            ObjectAnimator preAnim = (ObjectAnimator) mask_preAnim;
            preAnim.cancel();
        }

        alphaAnim = ObjectAnimator.ofFloat(maskView, View.ALPHA, start_alpha, end_alpha);


        // setDuration on an AnimatorSet overrides each child's duration, so the slide and the fade
        // both take anim_duration.
        finalAnim.setDuration(anim_duration);
        finalAnim.setInterpolator(new BundleConfig());

        //设置tag
        bottomLayout.setTag(R.id.ksa_selected_list_layout, translateAnim);
        // The tags are written after the old animators are cancelled, because their listeners null
        // these tags; writing them earlier would lose the new entries.
        maskView.setTag(R.id.ksa_item_select_count, alphaAnim);

        final float to_alpha = end_alpha;
        finalAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // The panel is made visible for both directions. The mask is only made visible
                // when showing; when hiding it ends at alpha 0 with its visibility unchanged.
                bottomLayout.setVisibility(View.VISIBLE);
                if (show) {
                    maskView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                if (listener != null) {
                    listener.animatorEndListener();
                }
                bottomLayout.setTag(R.id.ksa_selected_list_layout, null);
                maskView.setTag(R.id.ksa_item_select_count, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                // On cancel the panel jumps to animEndY and the mask to its target alpha, so a
                // later call sees the final position in its translationY check.
                bottomLayout.setTranslationY(animEndY);
                maskView.setAlpha(to_alpha);
                if (listener != null) {
                    listener.animatorEndListener();
                }

                bottomLayout.setTag(R.id.ksa_selected_list_layout, null);
                maskView.setTag(R.id.ksa_item_select_count, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Both children are started together, so the panel and the mask move in step under the
        // BundleConfig interpolator.
        finalAnim.playTogether(translateAnim, alphaAnim);
        finalAnim.start();
    }

    /**
     * Overload that uses a 300 ms duration.
     */
    public static void selectedLayoutShowOrHideAnim(final View bottomLayout, int animStartY, int animEndY, boolean needAnimEndVisible, AlbumAnimListener listener) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class) && PatchProxy.applyVoid(new Object[]{
                bottomLayout, animStartY, animEndY, needAnimEndVisible, listener}, null, AlbumAnimHelper.class, "12")) {
            return;
        }
        selectedLayoutShowOrHideAnim(bottomLayout, animStartY, animEndY, needAnimEndVisible, 300, listener);
    }


    public static void selectedLayoutShowOrHideAnim(final View bottomLayout, int animStartY, int animEndY, boolean needAnimEndVisible, int duration, AlbumAnimListener listener) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class) && PatchProxy.applyVoid(new Object[]{
                bottomLayout, animStartY, animEndY, needAnimEndVisible, duration, listener}, null, AlbumAnimHelper.class, "13")) {
            return;
        }
        // Forwards with needVisible=true, so the panel is made visible when the slide starts.
        selectedLayoutShowOrHideAnim(bottomLayout, animStartY, animEndY, needAnimEndVisible, duration, true, listener);
    }

    /**
     * 选中layout的下面时候出现或者是消失的动画
     */
    public static void selectedLayoutShowOrHideAnim(final View bottomLayout,
                                                    int animStartY, int animEndY, boolean needAnimEndVisible, int duration, boolean needVisible, AlbumAnimListener listener) {
        // Slides bottomLayout along Y from animStartY to animEndY without touching any mask. It
        // does not cancel an earlier slide itself; callers use cancelSelectedLayoutAnim for that.
        if (PatchProxy.isSupport(AlbumAnimHelper.class) && PatchProxy.applyVoid(new Object[]{
                bottomLayout, animStartY, animEndY, needAnimEndVisible, duration, needVisible, listener}, null, AlbumAnimHelper.class, "14")) {
            return;
        }

        if (bottomLayout == null) {
            return;
        }

        //已经处于目标位置时直接回调结束，无需执行滑动动画
        final float translationY = bottomLayout.getTranslationY();
        if (translationY == animEndY) {
            if (listener != null) {
                listener.animatorEndListener();
            }
            return;
        }

        // As in the mask variant, the animation starts from animStartY rather than the current
        // translationY.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, View.TRANSLATION_Y, animStartY, animEndY);

        animator.setDuration(duration);
        animator.setInterpolator(new BundleConfig());

        //设置tag
        bottomLayout.setTag(R.id.ksa_selected_list_layout, animator);

        // The animator is stored under ksa_selected_list_layout so cancelSelectedLayoutAnim and
        // removeSelectedLayoutListener can reach it.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // With needVisible=false, visibility is left to the caller, for example when the
                // panel is already shown.
                if (needVisible) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                if (listener != null) {
                    listener.animatorEndListener();
                }
                bottomLayout.setTag(R.id.ksa_selected_list_layout, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                // Cancel jumps the panel to animEndY so it never rests between the two positions.
                bottomLayout.setTranslationY(animEndY);
                if (listener != null) {
                    listener.animatorEndListener();
                }
                bottomLayout.setTag(R.id.ksa_selected_list_layout, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }


    /**
     * Sets the layout width directly. The view's layout params must be
     * RelativeLayout.LayoutParams, or the cast throws ClassCastException.
     */
    public static void setWidth(final View view, int value) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidTwoRefs(view, value, null, AlbumAnimHelper.class, "21")) {
            return;
        }
        RelativeLayout.LayoutParams mViewLP = (RelativeLayout.LayoutParams) view.getLayoutParams();
        mViewLP.width = value;
        // setLayoutParams is called again so the width change schedules a new layout pass.
        view.setLayoutParams(mViewLP);
    }

    /**
     * 资源列表底部margin变化动画
     *
     * @param endValue 目标bottomMargin
     */
    public static void translateAlbumListView(final View view, int endValue, AlbumAnimListener listener) {
        // Overload that uses a 300 ms duration.
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidThreeRefs(view, endValue, listener, null, AlbumAnimHelper.class, "5")) {
            return;
        }

        translateAlbumListView(view, endValue, 300, listener);
    }

    /**
     * Animates the view's bottom margin from its current value to endValue, relaying out on every
     * frame. The animator is stored under album_view_list for cancelAlbumListView.
     */
    public static void translateAlbumListView(final View view, final int endValue, final int duration, AlbumAnimListener listener) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidFourRefs(view, endValue, duration, listener, null, AlbumAnimHelper.class, "6")) {
            return;
        }
        if (view == null){
            return;
        }
        // If the params are not MarginLayoutParams, the start is taken as 0, and the update and
        // end handlers change nothing.
        int margin = 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            margin = ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).bottomMargin;
        }

        // Example: a current bottomMargin of 120 with endValue 0 produces integer margins falling
        // from 120 to 0, paced by BundleConfig.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(margin, endValue);

        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new BundleConfig());

        view.setTag(R.id.album_view_list, valueAnimator);

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // The tag is cleared before the listener runs, so a callback that starts another
                // margin animation stores its tag without it being wiped.
                view.setTag(R.id.album_view_list, null);

                // The exact endValue is written at the end, so the final margin does not depend on
                // the last frame.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = endValue;
                    view.requestLayout();
                }
                if (listener != null) {
                    listener.animatorEndListener();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                view.setTag(R.id.album_view_list, null);
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = endValue;
                    view.requestLayout();
                }
                if (listener != null) {
                    listener.animatorEndListener();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values, so the cast matches what the animator produces.
                int markBottom = (Integer) animation.getAnimatedValue();
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = markBottom;
                    view.requestLayout();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Scales between two values, with direction chosen by show: true goes startScale to endScale,
     * false goes the other way. Example: start 0.8, end 1, show=false animates 1 to 0.8.
     */
    public static void viewScale(final View view, boolean show, int duration, float startScale, float endScale) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoid(new Object[]{view, show, duration, startScale, endScale}, null, AlbumAnimHelper.class, "19")) {
            return;
        }

        float show_startScale = show ? startScale : endScale;
        float show_endScale = show ? endScale : startScale;
        viewScale(view, show_startScale, show_endScale, duration);
    }

    /**
     * Animates scale X and Y together from startScale to endScale and stores the set under
     * view_scale. It does not cancel a set that is already stored there.
     */
    public static void viewScale(final View view, float startScale, final float endScale, int duration) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidFourRefs(view, startScale, endScale, duration, null, AlbumAnimHelper.class, "20")) {
            return;
        }
        if (view == null){
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();

        float fromNum = startScale;
        float toNum = endScale;

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, fromNum, toNum);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, fromNum, toNum);

        scaleX.setDuration(duration);
        scaleY.setDuration(duration);

        animatorSet.setInterpolator(new BundleConfig());
        animatorSet.playTogether(scaleX, scaleY);

        //设置tag
        view.setTag(R.id.view_scale, animatorSet);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // Both end and cancel leave the view at endScale, so an interrupted scale does not
                // rest at an in-between size.
                view.setScaleY(endScale);
                view.setScaleX(endScale);
                view.setTag(R.id.view_scale, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                view.setScaleY(endScale);
                view.setScaleX(endScale);
                view.setTag(R.id.view_scale, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    /**
     * Exposes a view's bottom margin as a getMarginBottom/setMarginBottom pair, the accessor shape
     * ObjectAnimator uses for a property named marginBottom. The target's params must be
     * MarginLayoutParams, or the casts throw.
     */
    public static class ViewWrapper {
        public View target;

        public ViewWrapper(View target) {
            this.target = target;
        }

        public int getMarginBottom() {
            Object obj = PatchProxy.apply(null, this, ViewWrapper.class, "1");
            if (obj != PatchProxyResult.class) {
                return ((Number) obj).intValue();
            }

            // A non-PatchProxyResult value from PatchProxy is converted through Number and
            // returned in place of the real margin.
            return ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).bottomMargin;
        }

        public void setMarginBottom(int bottomMargin) {
            if (PatchProxy.isSupport(ViewWrapper.class) && PatchProxy.applyVoidOneRefs(bottomMargin, this, ViewWrapper.class, "2")) {
                return;
            }

            ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).bottomMargin = bottomMargin;
            // The params are reassigned and a layout is requested so the new margin is applied on
            // the next layout pass.
            target.setLayoutParams(target.getLayoutParams());
            target.requestLayout();
        }
    }


    /**
     * view 显示或者隐藏
     */
    public static void viewAlpha(final View view, boolean show, int duration, final float alpha) {

        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidFourRefs(view, show, duration, alpha, null, AlbumAnimHelper.class, "24")) {
            return;
        }

        // A null interpolator makes the full version fall back to BundleConfig.
        viewAlpha(view, show, duration, alpha, null);
    }

    /**
     * view 显示或者隐藏
     */
    public static void viewAlpha(final View view, final boolean show, int duration, final float show_alpha, Interpolator interpolator) {

        // Fades a view in to show_alpha or out to 0, making it VISIBLE at the start of a show and
        // GONE at the end of a hide.
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoid(new Object[]{view, show, duration, show_alpha, interpolator}, null, AlbumAnimHelper.class, "25")) {
            return;
        }

        if (view == null){
            return;
        }
        // Example: show=true with show_alpha=0.6 animates alpha 0 to 0.6; show=false animates 0.6
        // to 0.
        float start_alpha = 0;
        float end_alpha = 0;
        if (show) {
            end_alpha = show_alpha;
            start_alpha = 0;
        } else {
            end_alpha = 0;
            start_alpha = show_alpha;
        }

        // This method uses the view's key-less tag rather than a resource-id key. A previous fade
        // stored there is cancelled, and the tag is overwritten and later cleared.
        Object object = view.getTag();
        if (object instanceof ObjectAnimator){
            ((ObjectAnimator)object).cancel();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, start_alpha, end_alpha);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator == null ? new BundleConfig() : interpolator);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                view.setTag(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                // On cancel, a show jumps to show_alpha. A hide is made GONE with its alpha left
                // wherever the fade stopped.
                if (show) {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(show_alpha);
                } else {
                    view.setVisibility(View.GONE);
                }
                view.setTag(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The tag is stored after the old animator is cancelled, because that animator's cancel
        // and end listeners set the tag to null.
        view.setTag(animator);
        animator.start();
    }


    /**
     * view 显示或者隐藏
     */
    public static void viewTranslationX(final View view, final boolean show, int duration, float translationX) {

        // Slides a view horizontally. Showing moves it from translationX to 0; hiding moves it
        // from 0 to translationX. The view is not null-checked.
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidFourRefs(view, show, duration, translationX, null, AlbumAnimHelper.class, "23")) {
            return;
        }

        // Example: translationX=200 with show=true moves from 200 to 0, and with show=false moves
        // from 0 to 200.
        float start_translationX = 0;
        float end_translationX = 0;
        if (show) {
            end_translationX = 0;
            start_translationX = translationX;
        } else {
            end_translationX = translationX;
            start_translationX = 0;
        }

        // A running slide stored under view_transX is cancelled first; its cancel listener snaps
        // it to its own end position.
        Object object = view.getTag(R.id.view_transX);
        if (object instanceof ObjectAnimator){
            ((ObjectAnimator)object).cancel();
        }

        final float f_start_translationX = start_translationX;
        final float f_end_translationX = end_translationX;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, f_start_translationX, f_end_translationX);
        animator.setDuration(duration);
        animator.setInterpolator(new BundleConfig());

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // The start value is written at once so the view does not flash at its old offset
                // before the first frame.
                view.setTranslationX(f_start_translationX);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                view.setTranslationX(f_end_translationX);
                view.setTag(R.id.view_transX, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                // Cancel writes the end offset, so an interrupted slide finishes at its target.
                view.setTranslationX(f_end_translationX);
                view.setTag(R.id.view_transX, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The new animator is stored only after the old one's listeners have cleared the tag.
        view.setTag(R.id.view_transX, animator);
        animator.start();
    }

    /**
     * view 宽度变化
     */
    public static void viewWidth(final View view, final boolean show, int duration, final int start_width, final int end_width) {

        // Animates the layout width through setWidth, so the view's params must be
        // RelativeLayout.LayoutParams. show=false swaps the endpoints.
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoid(new Object[]{view, show, duration, start_width, end_width}, null, AlbumAnimHelper.class, "22")) {
            return;
        }

        // Example: start_width 0 and end_width 300 give 0 to 300 when showing, and 300 to 0 when
        // hiding.
        int f_start_width = start_width;
        int f_end_width = end_width;
        if (!show) {
            f_end_width = start_width;
            f_start_width = end_width;
        }

        // A width animation already stored under view_width is cancelled; its cancel listener sets
        // the width to that animation's own target.
        Object object = view.getTag(R.id.view_width);
        if (object instanceof ValueAnimator){
            ((ValueAnimator)object).cancel();
        }

        ValueAnimator listMarginAnim = ValueAnimator.ofInt(f_start_width, f_end_width).setDuration(duration);
        listMarginAnim.setInterpolator(new BundleConfig());
        // Every frame writes the animated integer as the width, which triggers a new layout pass.
        listMarginAnim.addUpdateListener(animation -> AlbumAnimHelper.setWidth(view, (int) animation.getAnimatedValue()));

        final int from = f_start_width;
        final int to = f_end_width;

        listMarginAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                setWidth(view, from);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                // End and cancel both set the final width exactly, then clear the tag.
                setWidth(view, to);
                view.setTag(R.id.view_width, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                setWidth(view, to);
                view.setTag(R.id.view_width, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        view.setTag(R.id.view_width, listMarginAnim);
        listMarginAnim.start();
    }

    /**
     * Builds, without starting, a linear fade tied to a target visibility. VISIBLE fades 0 to 1;
     * any other value fades 1 to 0 and then applies that visibility.
     */
    public static ObjectAnimator getAlphaAnimator(final View view, final int visibility, long duration) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)) {
            Object o = PatchProxy.applyThreeRefs(view, visibility, duration, null, AlbumAnimHelper.class, "26");
            if (o != PatchProxyResult.class) {
                return (ObjectAnimator) o;
            }
        }

        // Example: visibility INVISIBLE gives fromAlpha 1 and toAlpha 0; at the end the view
        // becomes INVISIBLE and its alpha is reset to 1.
        float fromAlpha = visibility == View.VISIBLE ? 0f : 1f;
        float toAlpha = visibility == View.VISIBLE ? 1f : 0f;

        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // For a fade-in, the view is made visible at alpha 0 so the first frame does not
                // show it fully opaque.
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                    view.setAlpha(0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                // Alpha is restored to 1 after the visibility change, so a view hidden this way
                // reappears opaque if it is later shown without a fade.
                view.setVisibility(visibility);
                view.setAlpha(1f);
                // The listener removes itself after the first end or cancel, so restarting the
                // same animator runs no visibility or alpha reset.
                animator.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                view.setVisibility(visibility);
                view.setAlpha(1f);
                animator.removeListener(this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return animator;
    }

    /**
     * Builds, without starting, a Y translation from fromValue to toValue with the BundleConfig
     * interpolator.
     */
    public static ObjectAnimator getTranslateAnimator(View view, float fromValue, float toValue, long duration) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)) {
            Object o = PatchProxy.applyFourRefs(view, fromValue, toValue, duration, null, AlbumAnimHelper.class, "27");
            if (o != PatchProxyResult.class) {
                return (ObjectAnimator) o;
            }
        }

        final ObjectAnimator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromValue, toValue);
        translate.setDuration(duration);
        translate.setInterpolator(new BundleConfig());
        translate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // The only listener removes itself after one run, so the returned animator carries
                // no listener afterwards.
                translate.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                translate.removeListener(this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return translate;
    }

    /**
     * Fades a mask fully in (add=true, 0 to 1) or out (add=false, 1 to 0) over 300 ms. It does not
     * cancel an earlier fade stored under ksa_mask.
     */
    public static void maskAddOrRemoveAnim(final View mask, final boolean add) {
        if (PatchProxy.isSupport(AlbumAnimHelper.class)
                && PatchProxy.applyVoidTwoRefs(mask, add, null, AlbumAnimHelper.class, "17")) {
            return;
        }
        if (mask == null){
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        float startAlpha = 0.0f;
        float endAlpha = 1.0f;

        // Removing reverses the endpoints, so the fade runs from 1 to 0.
        if (!add) {
            startAlpha = 1.0f;
            endAlpha = 0.0f;
        }

        ObjectAnimator alpha = ObjectAnimator.ofFloat(mask, View.ALPHA, startAlpha, endAlpha);

        alpha.setDuration(300L);

        animatorSet.setInterpolator(new BundleConfig());
        animatorSet.play(alpha);

        //设置tag
        mask.setTag(R.id.ksa_mask, animatorSet);

        // to_alpha captures the target so the end and cancel handlers can write it exactly.
        final float to_alpha = endAlpha;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                // Only adding needs the mask visible before the fade; removing keeps it visible
                // until the end handler sets INVISIBLE.
                if (add) {
                    mask.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                if (add) {
                    mask.setVisibility(View.VISIBLE);
                } else {
                    mask.setVisibility((View.INVISIBLE));
                }
                mask.setAlpha(to_alpha);
                mask.setTag(R.id.ksa_mask, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "3")) {
                    return;
                }
                // Cancel leaves the same visibility and alpha as a normal end, which
                // cancelMaskAnim relies on.
                if (add) {
                    mask.setVisibility(View.VISIBLE);
                } else {
                    mask.setVisibility((View.INVISIBLE));
                }
                mask.setAlpha(to_alpha);
                mask.setTag(R.id.ksa_mask, null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    /**
     * 选中列表view展开和收起的移动动画的时候记得取消之前的动画
     */
    public static void cancelSelectedLayoutAnim(View selectedListLayout) {
        // Cancels the ObjectAnimator that either slide method stored under
        // ksa_selected_list_layout; its cancel listener jumps the panel to its target and calls
        // its listener.
        if (PatchProxy.applyVoidOneRefs(selectedListLayout, null, AlbumAnimHelper.class, "15")) {
            return;
        }
        if (selectedListLayout == null){
            return;
        }
        ObjectAnimator objectAnimator = (ObjectAnimator) selectedListLayout.getTag(R.id.ksa_selected_list_layout);
        if (objectAnimator != null){
            objectAnimator.cancel();
        }
    }


    /**
     * 清空底部选择列表动画的listener;
     */
    public static void removeSelectedLayoutListener(View selectedListLayout) {
        // Detaches every listener from the stored slide and clears the tag without cancelling it.
        // The slide keeps running, but its end and cancel handlers no longer snap the panel, clear
        // tags or call back.
        if (PatchProxy.applyVoidOneRefs(selectedListLayout, null, AlbumAnimHelper.class, "9")) {
            return;
        }

        if (selectedListLayout == null){
            return;
        }
        ObjectAnimator objectAnimator = (ObjectAnimator) selectedListLayout.getTag(R.id.ksa_selected_list_layout);
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
            selectedListLayout.setTag(R.id.ksa_selected_list_layout,null);
        }
    }
}
