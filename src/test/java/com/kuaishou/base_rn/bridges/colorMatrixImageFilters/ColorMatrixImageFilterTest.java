/*
 * Checks that drawing the colour matrix filter view applies its one colour filter to each image
 * inside it, nested or not. One image is added directly and another inside a frame layout. After a
 * draw onto a bitmap canvas, both must hold the very same filter object.
 */
package com.kuaishou.base_rn.bridges.colorMatrixImageFilters;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The colour matrix filter view draws every wrapped image through its matrix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorMatrixImageFilterTest {

    @Test
    public void everyWrappedImageGetsTheFilter() {
        Application app = RuntimeEnvironment.getApplication();
        ColorMatrixImageFilter filter = new ColorMatrixImageFilter(app);
        ImageView first = new ImageView(app);
        FrameLayout secondCell = new FrameLayout(app);
        ImageView second = new ImageView(app);
        // Wrapping the second image in a frame layout checks that images further down the tree are
        // reached too.
        secondCell.addView(second);
        filter.addView(first);
        filter.addView(secondCell);

        // The filter is applied during drawing, so nothing is checked before this call.
        filter.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        // assertSame requires the very same instance, not an equal one.
        assertSame(filter.colorFilter, first.getColorFilter());
        assertSame(filter.colorFilter, second.getColorFilter());
    }
}
