package com.kuaishou.biz_misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.merchantshop.R;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: a sign-in lands on one main page, with its bottom tabs and the home tab shown. */
@RunWith(RobolectricTestRunner.class)
public class MainPageAfterSignInTest {

    @Test
    public void signInLandsOnOneMainPage() throws Exception {
        MainActivity main = ShopStart.signIn("13300133000");

        // the page took its own link (ksshop://home) and opens nothing more
        boolean another = ShopStart.runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null
                && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(another);
        TabLayout tabs = main.findViewById(R.id.bottom_navigation);
        assertTrue(tabs.getTabCount() >= 3);
        assertEquals("main", main.getCurrentTab());
    }
}
