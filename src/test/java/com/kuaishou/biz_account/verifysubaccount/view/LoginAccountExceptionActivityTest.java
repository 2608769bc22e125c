/*
 * Builds the account exception page from an intent that carries one account as JSON. It checks
 * that the title shows the account's invalid message and the shop name field shows its shop name.
 * It then taps the action button and expects the sub-account verify page to start with status 0.
 * The app, its services and the image manager are all set up before the page is built.
 */
package com.kuaishou.biz_account.verifysubaccount.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.account2.ViewIds;
import app.init.MerchantShopInit;

import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 18 (error screen): an account that cannot be verified gets the exception page, which leads back to the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAccountExceptionActivityTest {

    @Test
    public void exceptionPageShowsTheAccountAndLeadsBackToTheChoice() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ImageManager.init(app, new ImageInitParams(""));
        // the credential page hands over the account as JSON under "data"
        Intent intent = new Intent(app, LoginAccountExceptionActivity.class)
            .putExtra("data", "{\"userId\":1001,\"shopName\":\"小店一号\",\"invalidMessage\":\"该账号暂不支持认证\"}");
        LoginAccountExceptionActivity page = Robolectric.buildActivity(LoginAccountExceptionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The title should come from the JSON's invalidMessage and the shop name view from its
        // shopName, so each field's source is checked separately.
        assertEquals("该账号暂不支持认证", page.mBinding.titleView.getText().toString());
        assertEquals("小店一号", ((TextView) page.findViewById(ViewIds.shop_name_tv)).getText().toString());
        page.mBinding.actionButton.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SubVerifyActivity.class.getName(), next.getComponent().getClassName());
        // A missing status extra would read as -1, so 0 here shows the page set the value
        // explicitly.
        assertEquals(0, next.getIntExtra("status", -1));
    }
}
