package com.kwai.kop.debug.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import kopdebug.R;

/** Job 99: the KOP debug entrance opens the debug page of the business type it is started with. */
@RunWith(RobolectricTestRunner.class)
public class KopBizDebugEntranceActivityTest {

    @Test
    public void showsDebugPageOfBizType() {
        // the app's start, for a user who agreed to the privacy terms
        Application app = ShopStart.withConsent();
        // a debug page starts the entrance as its companion does
        Activity debugPage = Robolectric.buildActivity(Activity.class).setup().get();
        KopBizDebugEntranceActivity.Companion.start(debugPage, "merchant");
        Intent started = Shadows.shadowOf(debugPage).getNextStartedActivity();
        assertEquals("merchant", started.getStringExtra("biz_type"));

        KopBizDebugEntranceActivity page = Robolectric.buildActivity(KopBizDebugEntranceActivity.class, started)
                .setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(shown);
        assertTrue(shown.isAdded());
    }
}
