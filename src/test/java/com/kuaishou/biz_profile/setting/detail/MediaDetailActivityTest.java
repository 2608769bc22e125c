/*
 * Checks that AccountItemViewModel.openMediaDetail starts MediaDetailActivity, and that the
 * activity built from that intent gives its image view a controller. It also checks that a long
 * press on the image shows a visible view whose text is exactly the save string. The image
 * pipeline and FreshApp are set up first. A plain AppCompatActivity is built before the call,
 * because the test reads the started intent from that activity's shadow.
 */
package com.kuaishou.biz_profile.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.merchant.profile.AccountItemViewModel;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;

import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 45: the account page's image opens full screen; a long press offers to save it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaDetailActivityTest {

    @Test
    public void avatarOpensFullScreenWithSaveSheet() {
        Application app = RuntimeEnvironment.getApplication();
        // the start's image module sets up the image pipeline before any screen shows
        ImageManager.init(app, new ImageInitParams("{}"));
        FreshApp.init(app);
        AppCompatActivity accountPage = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new AccountItemViewModel().openMediaDetail("https://img.example/avatar.png");
        // openMediaDetail takes no context; the test expects its intent to appear on the activity
        // built just before.
        Intent opened = shadowOf(accountPage).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), opened.getComponent().getClassName());

        MediaDetailActivity detail = Robolectric.buildActivity(MediaDetailActivity.class, opened).setup().get();
        KwaiImageView image = detail.findViewById(ViewIds.media_image);
        // A non-null controller means the image view was handed an image request when the activity
        // was set up.
        assertNotNull(image.getController());

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(image.performLongClick());
        // Moves the main looper 100 ms forward, so anything the long press posted with a delay up
        // to that runs and the sheet is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<View> found = new ArrayList<>();
        String save = detail.getString(StringRes2.save);
        // findViewsWithText matches any text that contains the string, ignoring case, so the loop
        // below checks again for an exact match on a shown view.
        detail.getWindow().getDecorView().findViewsWithText(found, save, View.FIND_VIEWS_WITH_TEXT);
        boolean saveRow = false;
        for (View view : found) {
            // Each match is cast to TextView; |= keeps saveRow true once any view passes.
            saveRow |= view.isShown() && save.contentEquals(((TextView) view).getText());
        }
        assertTrue(saveRow);
    }
}
