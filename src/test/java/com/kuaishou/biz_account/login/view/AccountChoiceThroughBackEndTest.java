package com.kuaishou.biz_account.login.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_account.loginv2.view.SMSCodeActivity;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import app.account2.AccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13: a phone that holds several accounts (its own shop's and a staff account of another shop)
 * gets the chooser after its code; the account picked there is the one signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChoiceThroughBackEndTest {

    @After
    public void forgetTheStaffAccount() {
        System.clearProperty("shop.server.staff");
    }

    @Test
    public void theChosenAccountIsSignedIn() throws Exception {
        // the back end's setting: this phone is also a staff account of another shop
        System.setProperty("shop.server.staff", "13600136000:二号店");
        SMSCodeActivity code = ShopStart.askForCode("13600136000");
        Start.type(code, "verification_code", LocalServer.lastSms());

        MultiAccountChooseActivity chooser = ShopStart.open(MultiAccountChooseActivity.class);
        assertEquals(2, chooser.mViewModel.shopList.size());
        RecyclerView list = chooser.mBinding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // the staff account of the other shop, picked
        String staff = chooser.mViewModel.shopList.get(1).mUserId;
        list.getChildAt(1).performClick();

        ShopStart.open(MainActivity.class);
        assertEquals(staff, AccountHelper.getUserId());
    }
}
