/*
 * Registers a login flow the way mobile login names it, then opens the shop list with a two-shop
 * login result. It checks that the list fragment shows both shops and keeps the flow key. The flow
 * id comes from generateTaskId and gets a fresh TaskState before anything opens, so the list is
 * tied to a flow that is already registered.
 */
package com.kuaishou.biz_account.loginv2.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.UserInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 13: a multi-shop login opens the shop list with the account's shops to pick from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MutiShopListActivityTest {

    @Test
    public void listsTheShopsOfTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        String flow = LoginManager.getInstance().generateTaskId("startMobileLogin");
        LoginManager.getInstance().taskStates.put(flow, new LoginManager.TaskState());
        // intendTo takes no activity, so the list is started from the newest one. This activity
        // must therefore exist before the call, and its shadow holds the intent.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();

        LoginInfo info = new LoginInfo();
        info.setMultiUserInfos(Arrays.asList(shop(1L, "Shop One"), shop(2L, "Shop Two")));
        // the SMS and password view models open the list this way for a multi-user login
        MutiShopListActivity.intendTo(info, flow);
        Intent opened = shadowOf(login).getNextStartedActivity();

        MutiShopListActivity page = Robolectric.buildActivity(MutiShopListActivity.class, opened).setup().get();
        // get(0) assumes that the shop-list fragment is the page's first fragment.
        AccountSelectTargetShopFragment list = (AccountSelectTargetShopFragment)
            page.getSupportFragmentManager().getFragments().get(0);
        // Two shops are passed in, so the adapter holds two items.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // The view model's chainKey must equal the flow id given to intendTo, which ties a pick in
        // the list back to this login flow.
        assertEquals(flow, list.viewModel.chainKey);
    }

    /**
     * Only the id and name are filled, and the other UserInfo fields keep their defaults.
     */
    private static UserInfo shop(long id, String name) {
        UserInfo user = new UserInfo();
        user.mUserId = id;
        user.mName = name;
        return user;
    }
}
