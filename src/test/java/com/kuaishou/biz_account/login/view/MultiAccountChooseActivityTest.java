/*
 * Builds a login result holding two shops and asks the chooser to start from a plain
 * FragmentActivity. The chooser is then built from the captured intent, and its title and list are
 * checked. FreshApp and the shop services are initialized before any page is built. The helper at
 * the end makes UserInfo entries that carry only an id and a name, which is enough for the list to
 * count them.
 */
package com.kuaishou.biz_account.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.init.MerchantShopInit;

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

/** Job 13: a login that returns several shops opens the shop chooser, which lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiAccountChooseActivityTest {

    @Test
    public void loginWithSeveralShopsOpensTheChooserWithThem() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        LoginInfo login = new LoginInfo();
        login.setMultiUserInfos(Arrays.asList(shop(1001, "小店一号"), shop(1002, "小店二号")));

        FragmentActivity loginPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // "chain-1" is the chain key passed along with the login info, and loginPage starts the
        // chooser, so the intent is read from that page's shadow.
        MultiAccountChooseActivity.intentTo(loginPage, login, "chain-1");
        Intent intent = shadowOf(loginPage).getNextStartedActivity();
        // create, start and resume are run one by one instead of setup, so postCreate and visible
        // are skipped.
        MultiAccountChooseActivity page = Robolectric.buildActivity(MultiAccountChooseActivity.class, intent)
            .create().start().resume().get();

        // 选择登录店铺 means "choose the shop to log in to".
        assertEquals("选择登录店铺", page.mActionBar.getTitleTextView().getText().toString());
        // the layout's binding holds the page's view model and lists its shops
        assertSame(page.mViewModel, page.mBinding.viewModel);
        // Two shops go in, so the adapter must hold two items.
        assertEquals(2, page.mBinding.recyclerView.getAdapter().getItemCount());
    }

    private static UserInfo shop(long id, String name) {
        UserInfo user = new UserInfo();
        user.mUserId = id;
        user.mName = name;
        return user;
    }
}
