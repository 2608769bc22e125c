package com.kwai.library.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view used for small icons and badges (a dot or number drawn from its drawable). */
public class IconifyImageView extends AppCompatImageView {
    public IconifyImageView(Context context) {
        super(context);
    }

    public IconifyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconifyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
