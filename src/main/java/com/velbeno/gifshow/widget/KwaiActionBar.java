package com.velbeno.gifshow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Title bar of a page: a back button on the left (finishes the hosting activity unless another
 * listener is set), a centred title and an optional text button on the right.
 */
public class KwaiActionBar extends FrameLayout {

    private final ImageView leftButton;
    private final TextView titleView;
    private final TextView rightButton;

    public KwaiActionBar(@NonNull Context context) {
        this(context, null);
    }

    public KwaiActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwaiActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = dp(44);
        leftButton = new ImageView(context);
        leftButton.setImageResource(android.R.drawable.ic_media_previous);
        leftButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftButton.setOnClickListener(v -> finishHost());
        addView(leftButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightButton = new TextView(context);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(dp(12), 0, dp(12), 0);
        rightButton.setVisibility(GONE);
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));
        setMinimumHeight(size);
    }

    public void setTitle(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitleText(@Nullable CharSequence title) {
        setTitle(title);
    }

    /** Shows the right button with the given text. */
    public void setRightButtonText(@StringRes int textRes) {
        rightButton.setText(textRes);
        rightButton.setVisibility(VISIBLE);
    }

    public void setRightButtonClickListener(@Nullable View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    @NonNull
    public View getLeftButton() {
        return leftButton;
    }

    private void finishHost() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
