// Density-fixed image view of the app's widget library (outside code): the app's image view kept at the app's fixed density.
package com.velbeno.gifshow.widget.density;

import android.content.Context;
import android.util.AttributeSet;

import com.velbeno.gifshow.image.KwaiImageView;

/** The app's image view, used in layouts that fix their density. */
public class KwaiFixedSimpleDraweeView extends KwaiImageView {
    public KwaiFixedSimpleDraweeView(Context context) {
        super(context);
    }

    public KwaiFixedSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
