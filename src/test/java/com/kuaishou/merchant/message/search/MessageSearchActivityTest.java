package com.kuaishou.merchant.message.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.config3.ViewIds;
import app.search2.SearchFragment;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 31: the message search page shows the search field ready for input; typing shows the clear button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageSearchActivityTest {

    @Test
    public void searchPageTakesInput() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the launch check sets up the passport before any page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        // the conversation container's search button opens this page
        MessageSearchActivity page = Robolectric.buildActivity(MessageSearchActivity.class,
                new Intent(app, MessageSearchActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(page.getFragment() instanceof SearchFragment);
        EditText field = page.findViewById(ViewIds.searchEditText);
        assertTrue(field.hasFocus());
        field.setText("连衣裙");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.clearButton).getVisibility());
    }
}
