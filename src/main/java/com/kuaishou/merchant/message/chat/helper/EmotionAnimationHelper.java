/*
 * Shows an emotion message in an ImageView, either as a still frame or as a short animation that
 * ends on a frame chosen from the message's sent time. showEmotionAnimation tags the view with the
 * message id and checks EmotionCache off the main thread; onCacheChecked then runs on the main
 * scheduler. A view whose tag no longer matches is left alone. With a cache entry, the animation
 * plays and the entry is removed 1.5 seconds later, so later binds of the same message show only
 * the still frame.
 */
package com.kuaishou.merchant.message.chat.helper;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kuaishou.merchant.message.sdk.message.KEmotionMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.uiutil.CollectionUtils2;

import scheduler.SchedulerHolder;

import res.EmotionDrawableRes;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import app.cache5.ImThreads;

import emotion.EmotionCache;

public class EmotionAnimationHelper {
    public static int getFrameIndex(KEmotionMsg msg) {
        Object it = PatchProxy.applyOneRefs(msg, null, EmotionAnimationHelper.class, "3");
        if (it != PatchProxyResult.class) {
            return ((Number)it).intValue();
        }
        // Example: a sent time of 1003 gives 1003 % 6 = 1. A negative sent time gives a negative
        // index, which getFrameDrawable turns into null.
        return (int) (msg.getSentTime() % 6);
    }

    public static Drawable getFrameDrawable(Resources resources, int frameIndex) {
        if (PatchProxy.isSupport(EmotionAnimationHelper.class)) {
            Object it = PatchProxy.applyTwoRefs(resources, frameIndex, null, EmotionAnimationHelper.class, "4");
            if (it != PatchProxyResult.class) {
                return ((Drawable)it);
            }
        }
        // Only indexes 0 to 5 have a frame; any other index returns null.
        switch (frameIndex) {
            case 0:
                return resources.getDrawable(EmotionDrawableRes.emotionFrame0);
            case 1:
                return resources.getDrawable(EmotionDrawableRes.emotionFrame1);
            case 2:
                return resources.getDrawable(EmotionDrawableRes.emotionFrame2);
            case 3:
                return resources.getDrawable(EmotionDrawableRes.emotionFrame3);
            case 4:
                return resources.getDrawable(EmotionDrawableRes.emotionFrame4);
            case 5:
                return resources.getDrawable(EmotionDrawableRes.emotionFrame5);
            default:
                return null;
        }
    }

    public static boolean isNotCached(long msgId) {
        if (PatchProxy.isSupport(EmotionAnimationHelper.class)) {
            Object it = PatchProxy.applyOneRefs(msgId, null, EmotionAnimationHelper.class, "2");
            if (it != PatchProxyResult.class) {
                return (boolean)it;
            }
        }
        // True when the cache holds no entry, or an empty entry, for this id.
        return CollectionUtils2.isEmpty(EmotionCache.get(String.valueOf(msgId)));
    }

    /**
     * 记录当前展示的消息 id，并检查缓存
     */
    public static Boolean bindTagAndCheckCache(ImageView view, KEmotionMsg msg) throws Exception {
        view.setTag(msg.getId());
        return isNotCached(msg.getId());
    }

    public static void clearCache(KEmotionMsg msg, Long aLong) throws Exception {
        // The timer value is ignored; only the message id selects the entry to remove.
        EmotionCache.remove(String.valueOf(msg.getId()));
    }

    public static void onCacheChecked(KEmotionMsg msg, ImageView view, AnimationDrawable animationDrawable, Resources resources, Boolean isNotCached) throws Exception {
        //校验是否展示的是自身，设置展示drawable，处理播放逻辑
        if (msg.getId() != (long)view.getTag()) {
            // Results for a view that has since been bound to another message are dropped.
            return;
        }
        if (isNotCached) {
            // An animation already running is not interrupted by the still frame.
            if (!animationDrawable.isRunning()) {
                view.setImageDrawable(getFrameDrawable(resources, getFrameIndex(msg)));
            }
        } else {
            // The chosen frame is appended for 40 ms, so the animation ends on the same frame the
            // still view would show.
            animationDrawable.addFrame(getFrameDrawable(resources, getFrameIndex(msg)), 40);
            view.setImageDrawable(animationDrawable);
            animationDrawable.start();
            //1.5秒后重置缓存
            Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(t -> clearCache(msg,t));
        }
    }

    public static void showEmotionAnimation(Resources resources, ImageView view, KEmotionMsg msg) {
        if (PatchProxy.applyVoidThreeRefs(resources, view, msg, null, EmotionAnimationHelper.class, "1")) {
            return;
        }
        // The animation drawable is loaded before the background check and passed through to
        // onCacheChecked.
        AnimationDrawable animationDrawable = ((AnimationDrawable) resources.getDrawable(EmotionDrawableRes.emotionAnimation));
        // Tagging and the cache lookup run on ImThreads.defaultScheduler, and the result is
        // handled on the main scheduler.
        Single.fromCallable(() -> bindTagAndCheckCache(view,msg))
                .subscribeOn(ImThreads.defaultScheduler)
                .observeOn(SchedulerHolder.mainScheduler)
                .subscribe(isNotCached -> onCacheChecked(msg, view, animationDrawable, resources, isNotCached));
    }

}
