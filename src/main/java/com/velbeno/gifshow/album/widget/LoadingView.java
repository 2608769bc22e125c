/*
 * A vertical, centered pair of a default ProgressBar and a TextView, built in code with no layout
 * file; the text starts hidden, setLoadingText shows it only for non-empty text, and show and hide
 * toggle the whole view.
 */
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** A spinner with an optional line of text, shown while the album loads its media. */
public class LoadingView extends LinearLayout {

    /**
     * The line under the spinner; it stays gone until setLoadingText gets non-empty text.
     */
    private final TextView textView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The text starts gone, so only the spinner takes space and stays centered.
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text under the spinner; empty or null hides it. */
    public void setLoadingText(@Nullable CharSequence text) {
        textView.setText(text);
        // GONE rather than INVISIBLE, so empty or null text leaves no gap under the spinner.
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
