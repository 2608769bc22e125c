/*
 * Signs in a phone against the local server set up to report no shop, then checks that the web
 * page started afterwards loads the settle landing path. The system property selects that server
 * answer, so it is cleared after the test to keep later tests from inheriting it.
 */
package com.kuaishou.biz_account.login.inner;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.yoda.model.LaunchModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the sign-in of an account without a shop is sent to the open-shop page (a web page). */
@RunWith(RobolectricTestRunner.class)
public class NoShopSignInTest {

    @After
    public void shopOpenedAgain() {
        System.clearProperty("shop.server.noShop");
    }

    @Test
    public void signInWithoutAShopOpensTheOpenShopPage() throws Exception {
        System.setProperty("shop.server.noShop", "13954000004");
        // The code typed is the last SMS the local server sent, so only the no-shop answer sets
        // this sign-in apart.
        Start.type(ShopStart.askForCode("13954000004"), "verification_code", LocalServer.lastSms());

        Intent page = ShopStart.started(MerchantWebViewActivity.class);
        // The URL is read from the serialized LaunchModel under the "model" extra, and endsWith
        // lets the host vary.
        String url = ((LaunchModel) page.getSerializableExtra("model")).getUrl();
        assertTrue(url, url.endsWith("/page/kwaishop-seller-store-h5/settle/landing"));
    }
}
