/*
 * Helps list views skip redundant UI work. bind records whether a view is being bound again to the
 * same object instance. The static setters touch a TextView or KwaiImageView only when the new
 * content differs from what it shows, and they return whether they changed it.
 */
package com.kuaishou.merchant.message.home.data;

import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import app.resource2.ResourceUtils;

public final class MessageRebindChecker {

    public boolean mIsRebind;

    public @Nullable Object mBoundObject;

    @MainThread
    public void bind(@Nullable Object target) {
        // Same-instance check by identity; on a fresh checker, bind(null) counts as a rebind
        // because mBoundObject starts null.
        this.mIsRebind = (this.mBoundObject == target);
        this.mBoundObject = target;
    }

    @MainThread
    public boolean isRebind() {
        return this.mIsRebind;
    }

    @MainThread
    public boolean isBind() {
        Object result = PatchProxy.apply((Object[]) null, this, MessageRebindChecker.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return !this.isRebind();
    }

    public static boolean setText(@NonNull TextView textView, @StringRes int id) {
        if (PatchProxy.isSupport(MessageRebindChecker.class)) {
            Object result = PatchProxy.applyTwoRefs(textView, id, (Object) null, MessageRebindChecker.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // Id 0 is read as no resource and clears the text instead of looking a string up.
        String text = id == 0 ? "" : ResourceUtils.getString(id);
        return setText(textView, text);
    }

    @MainThread
    public static boolean setText(@NonNull TextView textView, @Nullable CharSequence text) {
        Object result = PatchProxy.applyTwoRefs(textView, text, (Object) null, MessageRebindChecker.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (text == null) {
            text = "";
        }
        // Null has become empty text above. The new text's equals is checked against the view's
        // current text, and only a difference updates the view and returns true.
        if (!text.equals(textView.getText())) {
            textView.setText(text);
            return true;
        }
        return false;
    }

    public static boolean setResId(@NonNull KwaiImageView imageView, @DrawableRes int resId) {
        if (PatchProxy.isSupport(MessageRebindChecker.class)) {
            Object result = PatchProxy.applyTwoRefs(imageView, resId, (Object) null, MessageRebindChecker.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        Object current = imageView.getTag();
        // The bind is skipped only when the view's tag already holds this same Integer id; any
        // other tag, including none, leads to bindResId and a true result.
        if (!(current instanceof Integer && resId == (Integer) current)) {
            imageView.bindResId(resId, 0, 0);
            return true;
        }
        return false;
    }

}
