/*
 * Lays the overlay out at 500 by 500 inside an activity, gives it two recognised text boxes from a
 * 1000 by 1000 image, and taps twice at the same spot. The overlay must scale the boxes to its own
 * size. It must select the box under the finger on the first tap, deselect it on the second, and
 * call the listener once per change.
 */
package com.kuaishou.merchant.core.ocr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 70: text recognised in a chat image shows as blocks over the image that a tap selects and a second tap deselects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageTextSelectCustomerViewTest {

    @Test
    public void tapSelectsTheRecognisedBlockUnderTheFingerAtTheShownScale() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ImageTextSelectCustomerView overlay = new ImageTextSelectCustomerView(page);
        page.setContentView(overlay);
        // The exact 500 by 500 size is what gives the half scale below.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 500, 500);
        // recognised on a 1000x1000 image that is shown at half size
        overlay.setOcrResult(new xg.a_2(Arrays.asList(
            new xg.a_2.e_2("order 2024-001", new Rect(100, 100, 600, 200)),
            new xg.a_2.e_2("total 99.00", new Rect(100, 400, 600, 500)))), 1000, 1000);
        // Runs any work posted by setOcrResult before the taps.
        shadowOf(Looper.getMainLooper()).idle();
        int[] changes = new int[1];
        overlay.setOnTextSelectedListener(selected -> changes[0]++);

        // At half scale the second box, 100..600 by 400..500, covers 50..300 by 200..250 on
        // screen. The point 150,225 falls inside it, not in the first box, which covers 50..100
        // vertically.
        tap(overlay, 150, 225);
        assertEquals(Collections.singletonList("total 99.00"), overlay.getSelectedTexts());
        tap(overlay, 150, 225);
        assertEquals(Collections.emptyList(), overlay.getSelectedTexts());
        // Two taps make two changes: one select, one deselect.
        assertEquals(2, changes[0]);
    }

    /**
     * A down and an up at the same point and time, so the overlay gets a tap with no movement.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
