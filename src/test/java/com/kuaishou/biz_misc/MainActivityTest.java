package com.kuaishou.biz_misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.library.widget.popup.toast.KSToast;

import app.init.MerchantShopInit;
import app.startup4.FxInitTask;
import app.startup4.ReleaseConfigInitTask;
import app.config9.UrlConfig;
import app.webview5.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 7 and 52: ksshop://main?tab= opens the main container with its bottom tabs and the named tab shown; back twice exits; the university tab loads the university page, whose Kwai bridge answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    private Application app;

    /**
     * Runs before each test because every test opens MainActivity, which needs this state in place
     * first.
     */
    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // set up as the start does: App, services and preferences, release config, popups, images, the passport
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        FxInitTask.INSTANCE.run();
        ImageManagerInitModule.initImageManager(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
    }

    /**
     * Opens the page the way a link would. The intent is limited to this package and resolved
     * through the manifest's filters, so a broken intent filter fails the assertion instead of
     * being bypassed by starting the class directly.
     */
    private MainActivity open(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // The class name is set on the same intent, so the activity still receives the data URI
        // with its tab query. setup() moves the activity through create, start and resume.
        MainActivity page = Robolectric.buildActivity(MainActivity.class, link.setClassName(app, target.activityInfo.name)).setup().get();
        // Runs work posted during startup, such as fragment transactions, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void mainLinkShowsTheBottomTabsAndTheNamedTab() {
        MainActivity page = open("ksshop://main?tab=university");

        TabLayout tabs = page.findViewById(R.id.bottom_navigation);
        // At least three tabs must exist. Only the first two are checked by title, against MenuTab
        // HOME and MESSAGE, so their positions are fixed while later tabs may vary.
        assertTrue(tabs.getTabCount() >= 3);
        assertEquals(MainActivity.MenuTab.Companion.getHOME().getTitle(), tabs.getTabAt(0).getText().toString());
        assertEquals(MainActivity.MenuTab.Companion.getMESSAGE().getTitle(), tabs.getTabAt(1).getText().toString());
        assertEquals("university", page.getCurrentTab());
        // Exactly one visible fragment is expected, so the page must hide every fragment other
        // than the named tab's page. A second visible page fails the size check.
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown.add(fragment);
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof WebViewFragment);
        assertEquals(R.id.activity_container, shown.get(0).getId());
    }

    @Test
    public void backOnceWarnsAndBackAgainEndsTheApp() {
        MainActivity page = open("ksshop://main?tab=university");
        // Resets ShadowProcess's record so that wasKilled reflects only this test's presses.
        ShadowProcess.clearKilledProcesses();

        // back that no view of the page takes reaches the page's own key handling
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The page consumes back both times. The first press only shows the exit toast and leaves
        // the activity alive.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Runs any posted work so the toast is current when KSToast.getCurrentToast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次返回键退出", KSToast.getCurrentToast().getBuilder().getText().toString());
        assertFalse(page.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The second press follows with no looper time in between. It both finishes the page and
        // kills its own pid.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(page.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void universityTabLoadsTheUniversityPage() {
        // No tab parameter is given here. The loop below finds the university tab by its tag
        // rather than its position, so the test holds if the tab order changes.
        MainActivity page = open("ksshop://main");
        TabLayout tabs = page.findViewById(R.id.bottom_navigation);
        TabLayout.Tab university = null;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Keeps the last match. If no tab carries the UNIVERSITY tag, university stays null
            // and select throws.
            if (MainActivity.MenuTab.Companion.getUNIVERSITY().equals(tabs.getTabAt(i).getTag())) university = tabs.getTabAt(i);
        }
        university.select();
        // Commits the fragment switch that select triggered before the visible fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("university", page.getCurrentTab());
        WebViewFragment shown = null;
        // The cast expects the visible page to be a WebViewFragment; any other type fails with
        // ClassCastException.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown = (WebViewFragment) fragment;
        }
        // The web view comes from the fragment's merchant controller. The check compares the
        // shadow's last loaded URL with UrlConfig.universityUrl plus fixed query parameters, so
        // any change to those parameters must be mirrored here.
        YodaBaseWebView webView = shown.getMerchantController().getWebView();
        assertEquals(UrlConfig.universityUrl + "/merchant?hideLeft=1&hyId=merchant_university&noBackNavi=true",
            shadowOf(webView).getLastLoadedUrl());

        // the page calls a Kwai bridge and hears the answer
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");
        // Passes the namespace, the method, a JSON parameter string holding the text and the
        // callback name, and a callback id. The answer is expected back as evaluated JavaScript
        // that calls onCopied.
        kwai.invoke("Kwai", "setClipBoard", "{\"text\":\"course 7\",\"callback\":\"onCopied\"}", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer's JSON may be escaped inside the script, so backslashes are stripped before
        // searching for "result":1. The script itself is the failure message.
        assertTrue(js, js.startsWith("javascript:onCopied(") && js.replace("\\", "").contains("\"result\":1"));
    }
}
