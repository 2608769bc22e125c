/*
 * Sets up the app's core services, release config and passport token callbacks, then asks
 * FolderGroupActivity to launch a folder by id and title. It builds the page from the intent that
 * the launch recorded on the application. After the main looper idles, it checks three things: the
 * page's content fragment is a GroupFolderFragment, its arguments carry the folder id, and its
 * title view shows the folder's title.
 */
package com.kuaishou.merchant.message.chat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config3.ViewIds;
import app.init.MerchantShopInit;
import app.startup4.ReleaseConfigInitTask;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import message.group.GroupFolderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 30: a product-group folder opens its page with the folder's group list under the folder's title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderGroupActivityTest {

    @Test
    public void folderOpensItsGroupListUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        // the message tab is on screen; FolderListAdapter opens a folder row from it this way
        Robolectric.buildActivity(android.app.Activity.class).setup();
        FolderGroupActivity.Companion.launch("205", "新品群");
        // Robolectric only records a start and does not create the page. The recorded intent is
        // therefore taken from the application's shadow and replayed into a built activity below.
        Intent open = shadowOf(app).getNextStartedActivity();
        FolderGroupActivity page = Robolectric.buildActivity(FolderGroupActivity.class, open).setup().get();
        // Idling runs work that the page posted while it was being set up. A fragment commit of
        // that kind would otherwise leave findFragmentById returning nothing.
        ShadowLooper.idleMainLooper();

        Fragment groups = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(groups instanceof GroupFolderFragment);
        assertEquals("205", groups.getArguments().getString("folder_id"));
        assertEquals("新品群", ((TextView) groups.getView().findViewById(ViewIds.title_view)).getText().toString());
    }
}
