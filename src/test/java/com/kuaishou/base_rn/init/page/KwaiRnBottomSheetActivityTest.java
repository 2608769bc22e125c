/*
 * Checks that a bottom_sheet link opens a React-Native page as a sheet. The first test opens the
 * link on a plain activity and looks for a BottomKrnFloatingFragment holding a page fragment. It
 * then closes the sheet through the bridge and expects the fragment to be gone and a reply
 * containing 1. The second test adds useActivity=1, so a separate sheet activity starts and shows
 * the sheet itself. Both tests initialise the app and the React-Native layer first.
 */
package com.kuaishou.base_rn.init.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bridge4.ResultCallback;

import bridge2.MerchantBridge;

import app.krn2.KrnInitializer;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.bridge.BridgeCenter;

import krn.floating.BottomKrnFloatingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 59: a ksshop://kds/react/bottom_sheet link opens the RN page as a bottom sheet, closed by dismissBottomSheetRNDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KwaiRnBottomSheetActivityTest {
    /**
     * Bundle and component go in the query; the second test appends &useActivity=1 to this string.
     */
    private static final String SHEET = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopBSellerDialog&componentName=Sheet";

    /**
     * Returns the first sheet fragment on the page or null, so a null result means no sheet is
     * open.
     */
    private static Fragment sheetOf(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomKrnFloatingFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void sheetLinkShowsTheSheetAndTheBridgeClosesIt() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        // The React-Native layer is initialised before the link is opened so the scheme can show
        // the sheet.
        KrnInitializer.initKrn(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // openScheme reports whether it handled the link.
        assertTrue(SchemeIntentHelper.openScheme(page, SHEET));
        // The sheet is added by a queued fragment transaction, so the looper must idle before it
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();
        BottomKrnFloatingFragment sheet = (BottomKrnFloatingFragment) sheetOf(page);
        // The sheet hosts the page fragment as its first child.
        assertTrue(sheet.getChildFragmentManager().getFragments().get(0) instanceof KwaiRnFragment);

        String[] reply = new String[1];
        // The dialog is closed through the registered bridge module; the first argument is null
        // here and the page is passed as the host.
        BridgeCenter.getBridgeModule(MerchantBridge.class).dismissBottomSheetRnDialog(null, page, new ResultCallback<Object>() {
            @Override public void onSuccess(Object result) { reply[0] = String.valueOf(result); }
            @Override public void onError(int code, String message, Bundle extra) { reply[0] = message; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper idles, no sheet fragment remains on the page.
        assertEquals(null, sheetOf(page));
        assertTrue(reply[0], reply[0].contains("1"));
    }

    @Test
    public void sheetLinkWithUseActivityOpensTheSheetPage() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        KrnInitializer.initKrn(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With useActivity=1 the link starts an activity instead of adding the sheet to this page.
        SchemeIntentHelper.openScheme(page, SHEET + "&useActivity=1");
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(KwaiRnBottomSheetActivity.class.getName(), started.getComponent().getClassName());

        KwaiRnBottomSheetActivity sheetPage = Robolectric.buildActivity(KwaiRnBottomSheetActivity.class, started).setup().get();
        // The sheet is added after the activity's setup, so the looper is idled before the search.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheetOf(sheetPage) != null);
    }
}
