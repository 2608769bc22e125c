// Stand-in for the widget library's loading view: a spinner with an optional text below it.
package com.kwai.library.widget.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.refresh.path.LoadingStyle;

/** A spinner with an optional text below it, coloured by its {@link LoadingStyle}. */
public class KwaiLoadingView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;
    @NonNull
    private LoadingStyle loadingStyle = LoadingStyle.GRAY;

    public KwaiLoadingView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    /** style is a theme style for the view's attributes; 0 for none. */
    public KwaiLoadingView(@NonNull Context context, int style) {
        this(context, null, 0, style);
    }

    public KwaiLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public KwaiLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public KwaiLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyStyle();
    }

    /** Shows the spinner running (with the text, when not empty) or stops and hides it. */
    public void setStyle(boolean loading, @Nullable CharSequence text) {
        if (loading) {
            setLoadingText(text);
            startAnimate();
        } else {
            stopAnimate();
        }
    }

    public void setLoadingText(@Nullable CharSequence text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    @Nullable
    public CharSequence getLoadingText() {
        return textView.getText();
    }

    @NonNull
    public LoadingStyle getLoadingStyle() {
        return loadingStyle;
    }

    public void setLoadingStyle(@NonNull LoadingStyle style) {
        loadingStyle = style;
        applyStyle();
    }

    public void startAnimate() {
        progressBar.setVisibility(VISIBLE);
        progressBar.setIndeterminate(true);
    }

    public void stopAnimate() {
        progressBar.setVisibility(GONE);
    }

    private void applyStyle() {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(loadingStyle.color));
        textView.setTextColor(loadingStyle.color);
    }
}
