package com.kwai.library.widget.deprecated;

import android.content.Context;
import android.util.AttributeSet;

/** The same non-scrolling grid as {@link UnScrollableGridView}, under the name the chat layouts use. */
public class UnSrollGridView extends UnScrollableGridView {

    public UnSrollGridView(Context context) {
        super(context);
    }

    public UnSrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnSrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
