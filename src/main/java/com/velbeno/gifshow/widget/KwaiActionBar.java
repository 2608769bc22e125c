package com.velbeno.gifshow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.config3.ViewIds;

/**
 * Title bar of a page: a back button on the left (finishes the hosting activity unless another
 * listener is set), a centred title and an optional text button on the right.
 */
public class KwaiActionBar extends FrameLayout {

    private final ImageView leftButton;
    private final TextView titleView;
    protected final TextView rightButton;

    /** Whether subclasses keep the centre view in the middle between the side views; off by default. */
    protected boolean centerAdjustEnabled;

    private boolean slotsBound;

    public KwaiActionBar(Context context) {
        this(context, null);
    }

    public KwaiActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwaiActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = dp(44);
        leftButton = new ImageView(context);
        leftButton.setImageResource(android.R.drawable.ic_media_previous);
        leftButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftButton.setOnClickListener(v -> finishHost());
        leftButton.setId(ViewIds.left_view);
        addView(leftButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setId(ViewIds.center_view);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightButton = new TextView(context);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(dp(12), 0, dp(12), 0);
        rightButton.setVisibility(GONE);
        // The right slot holds the button and a plain text; a page shows one of them.
        FrameLayout rightSlot = new FrameLayout(context);
        rightSlot.setId(ViewIds.right_view);
        rightSlot.addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.CENTER));
        TextView rightText = new TextView(context);
        rightText.setId(ViewIds.right_text);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        rightSlot.addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.CENTER));
        addView(rightSlot, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));
        setMinimumHeight(size);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindSlots();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindSlots();
    }

    /** Runs the subclass hooks once, after construction, so a subclass's own fields are set up. */
    private void bindSlots() {
        if (slotsBound) {
            return;
        }
        slotsBound = true;
        bindViews(this);
        initAdjustListener();
    }

    /** Finds the bar's views once they are built; subclasses pick up their slots here. */
    public void bindViews(View view) {
    }

    /** Sets up keeping the centre view in the middle; nothing to do unless a subclass enables it. */
    public void initAdjustListener() {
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

    /** Shows the right button as a menu icon instead of text. */
    public void setMenuIcon(@DrawableRes int iconRes) {
        rightButton.setText(null);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        rightButton.setVisibility(VISIBLE);
    }

    public void setMenuClickListener(@Nullable View.OnClickListener listener) {
        setRightButtonClickListener(listener);
    }

    /** Shows the right button with a drawable; null hides the icon again. */
    public void setMenuDrawable(@Nullable Drawable drawable) {
        rightButton.setText(null);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rightButton.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    /** Sets the left button's icon; with {@code hidden} the button is hidden. */
    public void setLeftIcon(@Nullable Drawable drawable, boolean hidden) {
        leftButton.setImageDrawable(drawable);
        leftButton.setVisibility(hidden ? GONE : VISIBLE);
    }

    /** Sets the right button's icon; with {@code hidden} the button is hidden. */
    public void setRightIcon(@Nullable Drawable drawable, boolean hidden) {
        setMenuDrawable(drawable);
        if (hidden) {
            rightButton.setVisibility(GONE);
        }
    }

    @NonNull
    public TextView getTitleTextView() {
        return titleView;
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
