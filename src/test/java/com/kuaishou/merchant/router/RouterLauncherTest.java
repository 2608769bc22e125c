/*
 * Calls RouterLauncher.launch from a bare FragmentActivity and reads each intent it sends from the
 * application's shadow. Each ksshop link must keep the link as the intent's data and resolve to
 * the expected activity through the manifest's filters. An https address must instead name the web
 * page activity directly, with a LaunchModel that carries the URL.
 */
package com.kuaishou.merchant.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.biz_misc.SplashActivity;
import com.kuaishou.biz_misc.UniversalActivity;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kwai.yoda.model.LaunchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 7, 8, 29, 49: links that a page opens through the router reach their screens through the route tables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterLauncherTest {

    @Test
    public void pageLinksOpenTheScreensThatTheirFiltersName() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each row pairs a link with the activity class name that the manifest's intent filters
        // should resolve it to.
        String[][] links = {
            {"ksshop://home?tab=message", MainActivity.class.getName()},
            {"ksshop://splash", SplashActivity.class.getName()},
            {"ksshop://universial?pageCode=shop_home", UniversalActivity.class.getName()},
            {"ksshop://message?key_im_subbiz=merchant&target_id=7", MessageActivity.class.getName()},
            {"ksshop://chat?sessionId=7&subbiz=merchant&sessionType=0", MessageActivity.class.getName()},
            {"ksshop://webview?url=https%3A%2F%2Fshop.example%2Fa", MerchantWebViewActivity.class.getName()},
        };
        for (String[] link : links) {
            RouterLauncher.launch(page, link[0]);
            // getNextStartedActivity takes the intent off the queue, so each pass reads the intent
            // that its own launch started.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(link[0], opened.getDataString());
            // The link is the assertion message, so a failure names its row; resolving through the
            // package manager checks which activity the filters give the intent.
            assertEquals(link[0], link[1], app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        }
    }

    @Test
    public void webUrlOpensTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RouterLauncher.launch(page, "https://shop.example/page/orders");

        Intent opened = shadowOf(app).getNextStartedActivity();
        // This intent names its component, so the class is read from it directly.
        assertEquals(MerchantWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The page URL travels as a serialized LaunchModel under the model extra.
        assertEquals("https://shop.example/page/orders", ((LaunchModel) opened.getSerializableExtra("model")).getUrl());
    }
}
