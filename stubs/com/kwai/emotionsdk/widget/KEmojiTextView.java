// Stand-in for the emotion SDK's emoji-aware TextView: a plain AppCompatTextView; emoji codes show as their text.
package com.kwai.emotionsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class KEmojiTextView extends AppCompatTextView {

    public KEmojiTextView(Context context) {
        super(context);
    }

    public KEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
