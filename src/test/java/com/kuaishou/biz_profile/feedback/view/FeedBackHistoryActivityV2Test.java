/*
 * Builds FeedBackHistoryActivityV2 from a plain intent and checks its action bar title against the
 * my_feedback string. It also checks that getFragment returns a FeedBackHistoryFragment whose
 * recycler view already has an adapter, and that the left button finishes the page. FreshApp and
 * the pop-up setup run before the activity is built, because building it at once creates the page
 * and its fragment.
 */
package com.kuaishou.biz_profile.feedback.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;

import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.gifshow.widget.KwaiActionBar;

import popup.toast.PopupInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 46 (history part): the feedback history page shows its title and the history list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackHistoryActivityV2Test {

    @Test
    public void historyPageShowsTheList() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start sets up the toasts and pop-ups of every page
        PopupInitializer.initPopups(app);

        FeedBackHistoryActivityV2 history = Robolectric.buildActivity(FeedBackHistoryActivityV2.class,
            new Intent(app, FeedBackHistoryActivityV2.class)).setup().get();
        // Runs the work the activity posted to the main looper while it was created, so the
        // fragment's view is in place before it is read.
        ShadowLooper.idleMainLooper();

        KwaiActionBar actionBar = history.findViewById(ViewIds.action_bar);
        assertEquals(history.getString(StringRes2.my_feedback), actionBar.getTitleTextView().getText().toString());
        // The list lives in the page's own fragment, which getFragment hands back, not in the
        // activity's layout.
        Fragment list = history.getFragment();
        assertTrue(list instanceof FeedBackHistoryFragment);
        // The recycler is looked up inside the fragment's root view; getView is null until the
        // fragment's view has been created, which the idle above makes sure of.
        RecyclerView recycler = list.getView().findViewById(ViewIds.recycler_view);
        assertNotNull(recycler.getAdapter());

        // As on the photo page, the left button of the action bar must finish the activity.
        actionBar.getLeftButton().performClick();
        assertTrue(history.isFinishing());
    }
}
