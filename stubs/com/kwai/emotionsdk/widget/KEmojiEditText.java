// Stand-in for the emotion SDK's emoji-aware EditText: a plain AppCompatEditText; emoji codes show as their text.
package com.kwai.emotionsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class KEmojiEditText extends AppCompatEditText {

    public KEmojiEditText(Context context) {
        super(context);
    }

    public KEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
