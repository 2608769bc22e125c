/*
 * Inflates a StrokeTextView from an attribute set that holds only a fill colour, then reads its
 * fields back.
 */
package com.kwai.library.widget.deprecated;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;

import com.kuaishou.merchantshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resource2.ResourceUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrokeTextViewTest {

    /** A fill colour in the layout sets the fill colour only; the stroke keeps its default width. */
    @Test
    public void aFillColorLeavesTheStrokeWidthAtItsDefault() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.strokeTextFillColor, "#FF0000FF").build();

        StrokeTextView view = new StrokeTextView(RuntimeEnvironment.getApplication(), attrs);

        // #FF0000FF is parsed as AARRGGBB, so the int is fully opaque with blue at full strength.
        assertEquals(0xFF0000FF, view.fillColor);
        // The default stroke width is stored in pixels, so the expected value passes
        // DEFAULT_STROKE_WIDTH through the same dp conversion.
        assertEquals(ResourceUtils.dpToPx(StrokeTextView.DEFAULT_STROKE_WIDTH), view.strokeWidth);
    }
}
