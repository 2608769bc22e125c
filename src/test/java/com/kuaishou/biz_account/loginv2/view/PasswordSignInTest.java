package com.kuaishou.biz_account.loginv2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.library.widget.popup.toast.KSToast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10: password sign-in on the login page (密码登录): a wrong password gets the back end's error
 * in a toast, the password that the back end holds for the phone lands on the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInTest {

    @After
    public void forgetThePassword() {
        System.clearProperty("shop.server.password");
    }

    @Test
    public void theSetPasswordSignsInAndAWrongOneIsRefused() throws Exception {
        // the back end's setting: this phone's password
        System.setProperty("shop.server.password", "13949000031:secret49");
        ShopStart.start();
        ShopStart.tap(ShopStart.open(LoginActivityV2.class), "密码登录");
        Activity page = ShopStart.open(LoginActivityV2.class);
        Start.type(page, "account_input", "13949000031");
        Start.type(page, "password_input", "secret48");
        ((CheckBox) Start.findId(Start.top(page), "U")).performClick();
        ShopStart.tap(page, "登录");
        ShopStart.runUntil(() -> KSToast.getCurrentToast() != null);
        assertEquals("手机号或密码错误", KSToast.getCurrentToast().getBuilder().getText().toString());

        ((EditText) Start.findId(Start.top(page), "password_input")).setText("");
        Start.type(page, "password_input", "secret49");
        ShopStart.tap(page, "登录");

        assertFalse(ShopStart.open(MainActivity.class).isFinishing());
    }
}
