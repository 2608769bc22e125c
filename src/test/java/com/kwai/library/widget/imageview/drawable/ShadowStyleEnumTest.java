/*
 * Takes two drawables from one shadow style, sizes them differently and checks the first one's
 * shadow rectangle.
 */
package com.kwai.library.widget.imageview.drawable;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShadowStyleEnumTest {

    /** Two views of different sizes with the same style each keep their own shadow rectangle. */
    @Test
    public void twoViewsOfOneStyleKeepTheirOwnBounds() {
        ShadowDrawable small = ShadowStyleEnum.style_shadow_01.getShadowDrawable();
        ShadowDrawable large = ShadowStyleEnum.style_shadow_01.getShadowDrawable();
        int blur = small.blurRadius;

        small.setBounds(0, 0, 100, 100);
        large.setBounds(0, 0, 300, 200);

        // The rectangle is the bounds inset by the blur radius on each side; if both calls
        // returned one shared drawable, the 300×200 bounds set second would show here instead.
        assertEquals(new RectF(blur, blur, 100 - blur, 100 - blur), small.shadowRect);
    }
}
