/*
 * Drives push taps through the push SDK's click entry and checks which activity each tap starts.
 * Each test starts the app with consent, passes a JSON payload to the click processor, drains the
 * main looper, then reads the intent the application started. A web uri is wrapped in the app's
 * webview link, and the notice centre url maps to the main page's message tab. A payload for
 * another receiver goes to the switch-user page, carrying the original link with the device push
 * id added as targetId.
 */
package push.click;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kwai.android.common.bean.Channel;
import com.kwai.android.register.Processor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 86: a tapped push opens a web link in the app's web page and the notice centre on the message tab. */
@RunWith(RobolectricTestRunner.class)
public class PushClickInterceptorTest {

    @Test
    public void webPushOpensWebPageAndNoticeCentreOpensMessageTab() {
        // the app's start (its push task sets up the push SDK and the app's click interceptor)
        Application app = ShopStart.withConsent();

        String web = "https://shop.example/promo?id=3";
        Processor.clickNotification("{\"pushId\":\"p1\",\"uri\":\"" + web + "\"}", Channel.OPPO);
        // The start only happens once the main looper runs, so it is drained before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The web url is encoded as one query value, so its own ? and = do not split the outer
        // link and the page gets it back whole.
        assertEquals("ksshop://webview?url=" + Uri.encode(web), opened.getDataString());
        assertEquals(true, opened.getBooleanExtra("kwai_from_push", false));
        // the link opens the web page, which loads the push's url
        assertEquals(MerchantWebViewActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class, opened).setup().get();
        assertEquals(web, shadowOf(page.getYodaController().getWebView()).getLastLoadedUrl());

        // This payload uses the key url rather than uri, and its notice centre address routes to
        // the main page instead of a web page.
        Processor.clickNotification("{\"pushId\":\"p2\",\"url\":\"https://im.merchant.example/h5/notice_center\"}",
            Channel.OPPO);
        ShadowLooper.idleMainLooper();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals("ksshop://main", opened.getDataString());
        assertEquals("message", opened.getStringExtra("tabPosition"));
    }

    @Test
    public void pushForAnotherAccountOpensSwitchUser() {
        // the app's start, for a user who agreed to the privacy terms
        Application app = ShopStart.withConsent();

        Processor.clickNotification("{\"pushId\":\"p3\",\"uri\":\"ksshop://message?target_id=7\","
            + "\"receiver_id\":\"other-account-42\",\"device_push_id\":\"d1\"}", Channel.OPPO);
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("ksshop://switchuser", opened.getDataString());
        assertEquals("other-account-42", opened.getStringExtra("receiver_id"));
        // The link already has a query, so the device_push_id d1 is appended as &targetId=d1.
        assertEquals("ksshop://message?target_id=7&targetId=d1", opened.getStringExtra("push_url"));
    }

    @Test
    public void pushForAnotherAccountWithoutQueryStartsTheQueryWithTargetId() {
        Application app = ShopStart.withConsent();

        Processor.clickNotification("{\"pushId\":\"p4\",\"uri\":\"ksshop://message\","
            + "\"receiver_id\":\"other-account-42\",\"device_push_id\":\"d1\"}", Channel.OPPO);
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("ksshop://switchuser", opened.getDataString());
        assertEquals("ksshop://message?targetId=d1", opened.getStringExtra("push_url"));
    }
}
