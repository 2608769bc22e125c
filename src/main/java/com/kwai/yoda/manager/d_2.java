package com.kwai.yoda.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.PageStyleParams;

/**
 * The title bar manager of a web page. {@link #c} is the title bar view; {@link #h} builds the
 * view of one title bar button; {@link #newIconButton} starts an icon button.
 */
public class d_2 {

    @Nullable
    protected final View mTitleBar;
    @Nullable
    protected final YodaBaseWebView mWebView;

    public d_2(@Nullable View titleBar, @Nullable YodaBaseWebView webView) {
        this.mTitleBar = titleBar;
        this.mWebView = webView;
    }

    /** The title bar view. */
    public View c() {
        return mTitleBar;
    }

    /** Applies a page style to the title bar: its background colour, when one is given. */
    public void applyPageStyle(@Nullable PageStyleParams params) {
        if (mTitleBar == null || params == null || TextUtils.isEmpty(params.mBackgroundColor)) {
            return;
        }
        try {
            mTitleBar.setBackgroundColor(Color.parseColor(params.mBackgroundColor));
        } catch (IllegalArgumentException ignored) {
        }
    }

    /** The page's web view. */
    @Nullable
    public YodaBaseWebView getWebView() {
        return mWebView;
    }

    /** The view of a button: its text, in its text color when one is given. */
    public View h(@Nullable ButtonParams buttonParams) {
        Context context = mTitleBar != null ? mTitleBar.getContext()
                : mWebView != null ? mWebView.getContext() : null;
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        if (buttonParams != null) {
            textView.setText(buttonParams.mText);
            if (!TextUtils.isEmpty(buttonParams.mTextColor)) {
                try {
                    textView.setTextColor(Color.parseColor(buttonParams.mTextColor));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return textView;
    }

    /** Starts an icon button in {@code context}. */
    public IconButton newIconButton(Context context) {
        return new IconButton(context);
    }

    /** An icon button: {@link #setIconRes} sets the icon, {@link #build} builds the view. */
    public static class IconButton {
        private final Context mContext;
        private int mIconRes;

        public IconButton(Context context) {
            mContext = context;
        }

        public IconButton setIconRes(int iconRes) {
            mIconRes = iconRes;
            return this;
        }

        public ImageView build() {
            ImageView view = new ImageView(mContext);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (mIconRes != 0) {
                view.setImageResource(mIconRes);
            }
            return view;
        }
    }
}
