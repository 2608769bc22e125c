package com.kuaishou.biz_profile.setting.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.kuaishou.biz_profile.accountInfo.view.AccountInfoActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 39: the settings page lists the seller's settings; a main account's account row opens its account info page. */
@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {

    @Test
    public void theAccountRowOfAMainAccountOpensItsInfoPage() throws Exception {
        ShopStart.signIn("13900139001");
        Activity settings = ShopStart.openLink("ksshop://setting");
        ShopStart.tap(settings, "账号信息");

        assertNotNull(Start.find(Start.top(settings), "通知设置"));
        // The page is reached by link, so the check is on the intent's data string.
        assertEquals("ksshop://accountInfo", ShopStart.started(AccountInfoActivity.class).getDataString());
    }
}
