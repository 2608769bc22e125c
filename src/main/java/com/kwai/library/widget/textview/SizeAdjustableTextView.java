package com.kwai.library.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A text view that can shrink its text to fit its size. */
public class SizeAdjustableTextView extends AppCompatTextView {
    private boolean textSizeAdjustable;

    public SizeAdjustableTextView(Context context) {
        super(context);
    }

    public SizeAdjustableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeAdjustableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Switches fitting the text size to the view on or off. */
    public void setTextSizeAdjustable(boolean adjustable) {
        textSizeAdjustable = adjustable;
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this,
                adjustable ? TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM : TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
    }

    public boolean isTextSizeAdjustable() {
        return textSizeAdjustable;
    }
}
