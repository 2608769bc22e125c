/*
 * Records the result of a Fresco image request on the view itself. A controller listener holds the
 * DraweeView weakly. When the final image is set or the request fails, it writes "valid" or
 * "error" under ViewTags.loadStateKey, so other code can read the load state from the view's tag.
 */
package com.velbeno.image.drawee;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.robust.PatchProxy;

import java.lang.ref.WeakReference;

import tags.ViewTags;

/**
 * 采用setTag的方式告诉上层业务当前图片请求是否失败。
 */
public class ViewTagDelegateControllerListener extends BaseControllerListener {
    /**
     * Weak so the listener does not keep the view alive; once the view is collected, get() returns
     * null and both callbacks do nothing.
     */
    public final WeakReference<DraweeView<GenericDraweeHierarchy>> mDraweeView;

    // 最终图片加载成功
    public static final String VIEW_TAG_VALID = "valid";
    public static final String VIEW_TAG_ERROR = "error";

    public ViewTagDelegateControllerListener(SimpleDraweeView draweeView) {
        mDraweeView = new WeakReference<DraweeView<GenericDraweeHierarchy>>(draweeView);
    }

    public WeakReference<DraweeView<GenericDraweeHierarchy>> getDraweeViewReference() {
        return mDraweeView;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, ViewTagDelegateControllerListener.class, "2")) {
            return;
        }
        DraweeView<GenericDraweeHierarchy> draweeView = mDraweeView.get();
        if (draweeView != null) {
            // A later final image overwrites this tag with "valid", so the tag always shows the
            // most recent outcome seen.
            draweeView.setTag(ViewTags.loadStateKey, VIEW_TAG_ERROR);
        }
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, ViewTagDelegateControllerListener.class, "1")) {
            return;
        }
        DraweeView<GenericDraweeHierarchy> draweeView = mDraweeView.get();
        if (draweeView != null) {
            draweeView.setTag(ViewTags.loadStateKey, VIEW_TAG_VALID);
        }
    }
}
