// Stand-in for the vendor face SDK's light-flash view: a plain View that shows a background colour.
package com.pingan.ai.face.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Screen area the detector would flash colours on; here it only shows the colour it is given. */
public class AuroraView extends View {
    public AuroraView(Context context) {
        super(context);
    }

    public AuroraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuroraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
