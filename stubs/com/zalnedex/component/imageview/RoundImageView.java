// Stand-in for the script-view engine's rounded image view: an ImageView that can be tinted by a colour string.
package com.zalnedex.component.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the image with a colour such as "#FF0000"; an unparsable or empty value clears the tint. */
    public void setTintColor(String color) {
        if (color == null || color.isEmpty()) {
            clearColorFilter();
            return;
        }
        try {
            setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        } catch (IllegalArgumentException e) {
            clearColorFilter();
        }
    }
}
