/*
 * Animates album grid items as they are added or removed. Added items fade in and grow from zero
 * scale, removed items fade out and shrink toward a configurable pivot, and both take 300 ms.
 * addItemAnimator sets the starting state that addItemAnimatorImpl animates from, and each
 * listener reports start and finish to RecyclerView before removing its holder from the pending
 * list. Multi-select mode turns off only the add animation. Every finished or ended animation
 * restores full alpha and scale, so recycled views are bound in a normal state.
 */
package com.velbeno.gifshow.album.util.albumanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;

import java.util.ArrayList;

import rs.BundleConfig;

public class AlbumItemAnimator extends BaseRecyclerItemAnimator {

    public static final String TAG = "AlbumItemAnimator";

    public static final int ANIMATION_DURATION = 300;
    /**
     * Only removals use this pivot, in the view's own coordinates. The default 0,0 makes removed
     * items shrink toward their top-left corner until setViewPivot sets another point.
     */
    public float mPivotX = 0;
    public float mPivotY = 0;
    public boolean isMultiSelect = false;

    @Override
    public void addItemAnimator(RecyclerView.ViewHolder holder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, AlbumItemAnimator.class, "1")) {
            return;
        }
        KLogger.b(TAG, "addItemAnimator() called with: holder = [" + holder + "]");
        // In multi-select mode the item keeps its current look instead of being hidden at zero
        // alpha and scale.
        if (isMultiSelect) {
            return;
        }
        // The item is made visible but fully transparent and collapsed, which is the state the add
        // animation grows from; without this the animation would start from whatever alpha and
        // scale the view already had.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setAlpha(0f);
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
    }

    @Override
    public ViewPropertyAnimator addItemAnimatorImpl(final RecyclerView.ViewHolder holder, final View view,
                                                       final ViewPropertyAnimator animation, final ArrayList<RecyclerView.ViewHolder> animations) {
        Object o = PatchProxy.applyFourRefs(holder, view, animation, animations, this, AlbumItemAnimator.class, "2");
        if (o != PatchProxyResult.class) {
            return (ViewPropertyAnimator) o;
        }
        KLogger.b(TAG, "addItemAnimatorImpl() called with: holder = [" + holder + "], view = [" + view + "], animation = [" + animation + "], animations = [" + animations + "]");
        if (isMultiSelect) {
            // The animator is returned with no target values, duration or listener, so none of the
            // callbacks below are attached.
            return animation;
        }
        animation.alpha(1.f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION)
                .setInterpolator(new BundleConfig())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                            return;
                        }
                        KLogger.b(TAG, "onAnimationStart() addItemAnimatorImpl called with: animator = [" + animator + "]");
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "2")) {
                            return;
                        }
                        KLogger.b(TAG, "onAnimationCancel() addItemAnimatorImpl called with: animator = [" + animator + "]" + ": holder = [" + holder + "]");
                        // Android reports a cancelled animation through onAnimationEnd as well,
                        // and that callback does the dispatch and cleanup; here the view is only
                        // forced to its final look.
                        view.setAlpha(1f);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "3")) {
                            return;
                        }
                        KLogger.b(TAG, "onAnimationEnd() addItemAnimatorImpl called with: animator = [" + animator + "]" + ": holder = [" + holder + "]");
                        view.setAlpha(1f);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setVisibility(View.VISIBLE);
                        // The listener is cleared so it cannot fire again if this animator is
                        // reused for the view. The holder leaves the pending list before
                        // dispatchFinishedWhenDone runs, so that check no longer counts it.
                        animation.setListener(null);
                        dispatchAddFinished(holder);
                        animations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                });
        return animation;
    }

    @Override
    public void endAnimationItemState(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, AlbumItemAnimator.class, "4")) {
            return;
        }
        // After the base class ends the item's animation, alpha and scale are forced to 1, so an
        // interrupted add or remove never leaves the view transparent or collapsed.
        super.endAnimationItemState(view);
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }


    @Override
    public ViewPropertyAnimator removeItemAnimatorImpl(final RecyclerView.ViewHolder holder, final View view,
                                                          final ViewPropertyAnimator animation, final ArrayList<RecyclerView.ViewHolder> animations) {
        Object o = PatchProxy.applyFourRefs(holder, view, animation, animations, this, AlbumItemAnimator.class, "3");
        if (o != PatchProxyResult.class) {
            return (ViewPropertyAnimator) o;
        }
        // Removals pivot around the point given to setViewPivot; for example, setViewPivot(0, 0)
        // shrinks the item toward its top-left corner. This runs whether or not multi-select mode
        // is on.
        view.setPivotX(mPivotX);
        view.setPivotY(mPivotY);
        animation.alpha(0.f).scaleX(0f).scaleY(0f).setDuration(ANIMATION_DURATION)
                .setInterpolator(new BundleConfig())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                            return;
                        }
                        KLogger.b(TAG, "onAnimationStart() removeItemAnimatorImpl called with: animator = [" + animator + "]");
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "2")) {
                            return;
                        }
                        KLogger.b(TAG, "onAnimationEnd() removeItemAnimatorImpl called with: animator = [" + animator + "]");
                        animation.setListener(null);
                        view.setAlpha(1f);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        // The pivot returns to the centre by integer division, so a 101-pixel-wide
                        // view gets pivot 50. This undoes the custom pivot before the view is
                        // reused.
                        view.setPivotX(view.getWidth() / 2);
                        view.setPivotY(view.getHeight() / 2);
                        view.setVisibility(View.VISIBLE);
                        dispatchRemoveFinished(holder);
                        animations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                });
        return animation;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.isMultiSelect = multiSelect;
    }

    /**
     * Whatever the parameter names suggest, both values are stored as the pivot point for later
     * removals.
     */
    public void setViewPivot(float width, float height) {
        this.mPivotX = width;
        this.mPivotY = height;
    }
}
