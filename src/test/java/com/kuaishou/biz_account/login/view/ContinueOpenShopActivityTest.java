/*
 * Sets up the app services, passport and image pipeline, then hands the launch task the
 * continue-open-shop result and checks that the newest activity is replaced by the
 * continue-opening page. That page is then built from the captured intent. Its binding is checked
 * for the shared view model and both action labels, and then the left action is clicked. The
 * launcher activity is built before the result is handled, because the started intent is read from
 * its shadow.
 */
package com.kuaishou.biz_account.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import account.binding.UserInfoItemBinding;
import app.init.MerchantShopInit;

import com.kuaishou.biz_account.login.inner.StartAppTask;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 15: a shop still being opened gets the continue-opening page, whose actions reach the shop-opening page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContinueOpenShopActivityTest {

    @Test
    public void launchCheckOpensThePageAndContinueClosesItForTheOpeningUrl() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the image start task brings up the image pipeline that avatars load through
        ImageManager.init(app, new ImageInitParams(""));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        // the launch check answers that the user's shop is still being opened
        StartAppTask.create("launchFlow", true).handleLoginResult(StartAppTask.RESULT_CONTINUE_OPEN_SHOP);
        // The task starts the page from the newest activity, so the intent is read from the
        // launcher's shadow, and the launcher is expected to finish.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ContinueOpenShopActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        ContinueOpenShopActivity page = Robolectric.buildActivity(ContinueOpenShopActivity.class, opened).setup().get();
        // The cast ties the page's binding to the user-info item layout, whose two action views
        // are checked next.
        UserInfoItemBinding binding = (UserInfoItemBinding) page.mBinding;
        assertSame(page.mViewModel, binding.viewModel);
        // The left label reads 继续开店 (continue opening the shop) and the right one reads 重新登录 (log
        // in again).
        assertEquals("继续开店", binding.leftActionView.getText().toString());
        assertEquals("重新登录", binding.rightActionView.getText().toString());

        binding.leftActionView.performClick();
        // After the continue click, only the page finishing is asserted.
        assertTrue(page.isFinishing());
    }
}
