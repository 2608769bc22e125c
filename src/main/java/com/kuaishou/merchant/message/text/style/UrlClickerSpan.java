/*
 * A clickable text span that draws its text in a fixed colour without an underline and hands its
 * stored URL to the listener when tapped.
 */
package com.kuaishou.merchant.message.text.style;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

public class UrlClickerSpan extends ClickableSpan {

    private final String url;
    private final int color;
    private final OnLinkClickListener listener;

    public UrlClickerSpan(String url, int color, OnLinkClickListener listener) {
        this.url = url;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // If PatchProxy handles the call, it returns true and the span skips its own behaviour;
        // this also applies in updateDrawState.
        if (PatchProxy.applyVoidOneRefs(widget, this, UrlClickerSpan.class, "1")) {
            return;
        }
        // A null listener makes a tap do nothing.
        if (listener != null) {
            listener.onClick(url);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, UrlClickerSpan.class, "2")) {
            return;
        }
        // Both linkColor and the paint colour are set, so the text keeps this colour instead of
        // the theme's link colour.
        textPaint.linkColor = color;
        textPaint.setColor(color);
        textPaint.setUnderlineText(false);
    }

    public interface OnLinkClickListener {
        void onClick(String url);
    }
}
