/*
 * Checks that FeedBackDetailPhotoActivity.intentTo, given a list of photo addresses and an index,
 * opens the photo pager on that photo, and that the pager's left button closes it. The intent is
 * started from a plain activity and read back from that activity's Robolectric shadow. The pager
 * is then built from that same intent, so it sees exactly the extras intentTo put there. The test
 * then checks the page count, the current page, the "index/count" title and the back button.
 */
package com.kuaishou.biz_profile.feedback.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.resource.ids.ViewIds;

import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.gifshow.widget.KwaiActionBar;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 46: a feedback reply's photo opens the photo pager at that photo; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackDetailPhotoActivityTest {

    @Test
    public void photoOpensPagerAtItsIndex() {
        Application app = RuntimeEnvironment.getApplication();
        // the start's image module sets up the image pipeline before any screen shows
        ImageManager.init(app, new ImageInitParams("{}"));
        FreshApp.init(app);
        // A bare activity is enough here: it only gives intentTo a context to start from, and its
        // shadow records the intent that was started.
        AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ArrayList<String> photos = new ArrayList<>(Arrays.asList(
            "https://img.example/1.png", "https://img.example/2.png", "https://img.example/3.png"));
        // The index is zero-based, so 1 picks the second of the three photos.
        FeedBackDetailPhotoActivity.intentTo(photos, 1, detail);
        Intent opened = shadowOf(detail).getNextStartedActivity();

        FeedBackDetailPhotoActivity pager = Robolectric.buildActivity(FeedBackDetailPhotoActivity.class, opened).setup().get();
        ViewPager2 viewPager = pager.findViewById(ViewIds.feedback_detail_photo_view_pager);
        // The adapter holds one page for each address passed in, so three addresses give three
        // pages.
        assertEquals(3, viewPager.getAdapter().getItemCount());
        assertEquals(1, viewPager.getCurrentItem());
        KwaiActionBar actionBar = pager.findViewById(ViewIds.action_bar);
        // The title shows the position counted from one over the total: index 1 plus 1 is 2, and
        // there are 3 photos, so the title is "2/3".
        assertEquals("2/3", actionBar.getTitleTextView().getText().toString());

        // The left button of the action bar acts as back; the page counts as closed once
        // isFinishing reports true.
        actionBar.getLeftButton().performClick();
        assertTrue(pager.isFinishing());
    }
}
