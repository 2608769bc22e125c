/*
 * Cycles a view through two animations while handing a listener successive items from a data list,
 * wrapping round with a modulo. Builder collects the settings and, in build, fills in defaults for
 * unset animation resources and the start offset. startLoop passes one item and starts the second
 * animation. From then on the animations chain: the end of the second passes the next item and
 * starts the first, and the end of the first starts the second again, with no stop. When a
 * PatchProxy call at a method's entry reports a result, the method returns that result without
 * running its own body.
 */
package com.kuaishou.biz_home.homepage.util;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

import anim.DefaultAnim;

import collection.CollectionUtils2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import app.log3.ShopErrorLog;

public class LoopViewHelper {
    public static final String TAG = "LoopViewHelper";
    public View view;
    public List<?> dataList;
    @AnimRes
    public int firstAnimRes;
    /**
     * Delay in milliseconds, applied only to the second animation.
     */
    public long startOffset;
    @AnimRes
    public int secondAnimRes;
    public NextLoopListener listener;

    /**
     * Position of the next item to pass. It is reduced modulo the list size before each read, so
     * it never indexes past the end.
     */
    public int index = 0;
    /**
     * Clears the view's animation only when one is attached; a null view is left alone.
     */
    public void clearViewAnimation() {
        if (PatchProxy.applyVoid(null, this, LoopViewHelper.class, "3")) {
            return;
        }
        View view = this.view;
        if (view != null && view.getAnimation() != null) {
            this.view.clearAnimation();
        }
    }

    // Alternates the two animations on the view, handing the next data item to the listener each cycle.
    public void startLoop() {
        if (PatchProxy.applyVoid(null, this, LoopViewHelper.class, "1")) {
            return;
        }
        // A null view or an empty list is only logged; no item is passed and no animation starts.
        if (this.view == null) {
            ShopErrorLog.logMessage(TAG, "View is null");
        } else if (CollectionUtils2.isEmpty(this.dataList)) {
            ShopErrorLog.logMessage(TAG, "data is empty");
        } else {
            if (this.listener != null) {
                // Example: with 3 items and index 3, the modulo gives 0, so item 0 is passed and
                // index becomes 1.
                this.index %= this.dataList.size();
                this.listener.nextLoop(this.dataList.get(this.index));
                this.index++;
            }
            // Both animations are loaded fresh on each call, so their listeners belong to this
            // call's chain only.
            final Animation firstAnimation = AnimationUtils.loadAnimation(this.view.getContext(), this.firstAnimRes);
            final Animation secondAnimation = AnimationUtils.loadAnimation(this.view.getContext(), this.secondAnimRes);
            // Only the second animation carries the offset, so each pass of the cycle waits
            // startOffset before the second animation plays.
            secondAnimation.setStartOffset(this.startOffset);
            // Any running animation is cleared first, so the new second animation replaces it
            // instead of competing with it.
            clearViewAnimation();
            this.view.startAnimation(secondAnimation);
            firstAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                        return;
                    }
                    // Restarts the second animation, which closes the cycle.
                    LoopViewHelper.this.view.startAnimation(secondAnimation);
                }
            });
            secondAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                        return;
                    }
                    // Without a listener no items are passed, but the animations keep alternating.
                    if (LoopViewHelper.this.listener != null) {
                        LoopViewHelper.this.index %= LoopViewHelper.this.dataList.size();
                        LoopViewHelper.this.listener.nextLoop(LoopViewHelper.this.dataList.get(LoopViewHelper.this.index));
                        LoopViewHelper.this.index++;
                    }
                    LoopViewHelper.this.view.startAnimation(firstAnimation);
                }
            });
        }
    }

    /**
     * Copies the builder's fields as they are; defaults are applied only in build, so calling this
     * constructor directly can leave zero resources and a zero offset.
     */
    public LoopViewHelper(Builder builder) {
        this.view = builder.view;
        this.dataList = builder.dataList;
        this.firstAnimRes = builder.firstAnimRes;
        this.startOffset = builder.startOffset;
        this.secondAnimRes = builder.secondAnimRes;
        this.listener = builder.listener;
    }

    public interface NextLoopListener {
        void nextLoop(Object obj);
    }

    /**
     * Setters return the builder so calls can be chained. The animation resources have no setter
     * and are set through their fields or left to the defaults.
     */
    public static class Builder {
        public View view;
        public List<?> dataList;
        @AnimRes
        public int firstAnimRes;
        public long startOffset;
        @AnimRes
        public int secondAnimRes;
        public NextLoopListener listener;


        public Builder setDataList(List<?> list) {
            this.dataList = list;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        @SuppressLint("ResourceType")
        public LoopViewHelper build() {
            // A patch result other than the PatchProxyResult sentinel is returned in place of a
            // newly built helper.
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (LoopViewHelper) apply;
            }
            // A resource id of zero or less is treated as unset and replaced by the default
            // animation.
            if (this.firstAnimRes <= 0) {
                this.firstAnimRes = DefaultAnim.FIRST_ANIM_RES;
            }
            // Any non-positive offset, including an explicit 0, becomes 3000 ms, so a zero delay
            // cannot be configured through build.
            if (this.startOffset <= 0) {
                this.startOffset = 3000L;
            }
            if (this.secondAnimRes <= 0) {
                this.secondAnimRes = DefaultAnim.SECOND_ANIM_RES;
            }
            return new LoopViewHelper(this);
        }

        public Builder setListener(NextLoopListener nextLoopListener) {
            this.listener = nextLoopListener;
            return this;
        }

        public Builder setStartOffset(long startOffset) {
            this.startOffset = startOffset;
            return this;
        }
    }
}
