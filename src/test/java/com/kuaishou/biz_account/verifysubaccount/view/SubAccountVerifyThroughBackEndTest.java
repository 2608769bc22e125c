/*
 * Runs the sub-account verification flow against the local server. Staff accounts are given in a
 * system property as comma-separated phone:shop-name pairs. Each test signs in with an SMS code,
 * picks its shop on the account choice page and opens the subverify link. With two shops, the test
 * selects the second shop, passes the anti-spam check and confirms. With a single shop, the test
 * sees the empty view and confirms alone. The After method clears the property so later tests
 * start without these accounts.
 */
package com.kuaishou.biz_account.verifysubaccount.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account2.ViewIds;

import com.kuaishou.biz_account.login.view.MultiAccountChooseActivity;
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;
import verifyutil.VerifyUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18: a staff (sub-) account signed in opens the verification link, picks the phone's other
 * sub-account beside its own, confirms, passes the check, and both come back certified.
 */
@RunWith(RobolectricTestRunner.class)
public class SubAccountVerifyThroughBackEndTest {

    @After
    public void forgetTheStaffAccounts() {
        System.clearProperty("shop.server.staff");
    }

    @Test
    public void bothSubAccountsAreCertified() throws Exception {
        // Both shops share one phone number, so signing in with it offers both on the choice page.
        // One is picked and the other remains as the phone's other sub-account.
        System.setProperty("shop.server.staff", "13600136018:十八号店,13600136018:十九号店");
        // The code typed is the last SMS the local server sent.
        Start.type(ShopStart.askForCode("13600136018"), "verification_code", LocalServer.lastSms());
        ShopStart.tap(ShopStart.open(MultiAccountChooseActivity.class), "十八号店");
        ShopStart.open(MainActivity.class);

        Activity page = ShopStart.openLink("exampleshop://subverify");
        ShopStart.tap(page, "十九号店");
        TextView next = page.findViewById(ViewIds.next_button);
        // The next button's text is polled until it contains 2, meaning both shops are selected,
        // and only then is it tapped.
        ShopStart.runUntil(() -> next.getText().toString().contains("2"));
        next.performClick();

        SubAccountConfirmActivity confirm = ShopStart.open(SubAccountConfirmActivity.class);
        // The next anti-spam check is set to pass with an empty map before the confirm tap, so the
        // flow can reach the result page.
        AntispamUtil.passNextCheck(new HashMap<>());
        confirm.findViewById(ViewIds.confirmButton).performClick();

        Intent result = ShopStart.open(SubAccountVerifyResultActivity.class).getIntent();
        // The result page's data extra holds the verified users as JSON, parsed with the verify
        // user list type. The signed-in shop is expected first.
        List<VerifyUserInfo> users = JsonUtils.fromJson(result.getStringExtra("data"), VerifyUtil.VERIFY_USER_INFO_LIST_TYPE);
        assertEquals(2, users.size());
        assertTrue(users.get(0).getVerifySuccess() && users.get(1).getVerifySuccess());
        assertEquals("十八号店", users.get(0).getUserName());
    }

    /**
     * A staff account with no other sub-account on its phone sees the empty view (not the list),
     * goes on alone and is asked to confirm "以下1个账号".
     */
    @Test
    public void aLoneSubAccountSeesTheEmptyViewAndConfirmsItself() throws Exception {
        System.setProperty("shop.server.staff", "13800174001:二十号店");
        Start.type(ShopStart.askForCode("13800174001"), "verification_code", LocalServer.lastSms());
        ShopStart.tap(ShopStart.open(MultiAccountChooseActivity.class), "二十号店");
        ShopStart.open(MainActivity.class);

        Activity page = ShopStart.openLink("exampleshop://subverify");
        // Waits until the recycler view exists and has an adapter before checking which layout
        // shows, so the check does not run while loading is unfinished.
        ShopStart.runUntil(() -> page.findViewById(ViewIds.recycler_view) != null
                && ((RecyclerView) page.findViewById(ViewIds.recycler_view)).getAdapter() != null);
        assertFalse(page.findViewById(ViewIds.list_layout).getVisibility() == View.VISIBLE);
        assertEquals("empty view shown", View.VISIBLE, page.findViewById(ViewIds.empty_layout).getVisibility());
        page.findViewById(ViewIds.next_button).performClick();

        SubAccountConfirmActivity confirm = ShopStart.open(SubAccountConfirmActivity.class);
        ShopStart.runUntil(() -> ((TextView) confirm.findViewById(ViewIds.titleText)).getText().length() > 0);
        assertEquals("确定要实名认证以下1个账号吗", ((TextView) confirm.findViewById(ViewIds.titleText)).getText().toString());
    }
}
