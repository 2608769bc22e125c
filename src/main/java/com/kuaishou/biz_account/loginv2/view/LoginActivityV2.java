/*
 * Hosts the login screen: one fragment container whose content is chosen by an integer login
 * method carried in the "loginMethod" intent extra. intendTo builds the intent, onCreate and
 * onNewIntent read the extra back with 11 as default, and show swaps in the matching fragment. The
 * close button is visible only when the "login_from" extra is false. onDestroy clears the shared
 * LoginHelper.busy flag that LoginAgreementLayout uses for its checkbox.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.account.SessionPlugin;
import app.account2.LoginLayouts;
import app.account2.ViewIds;
import app.intent.IntentUtils2;
import app.intentextras.IntentExtras;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;

public class LoginActivityV2 extends BaseFragmentActivity {

    public static void intendTo(Activity activity) {
        // Returns early when PatchProxy reports it has handled the call itself; the same guard
        // opens each method below that has one.
        if (PatchProxy.applyVoidOneRefs(activity, null, LoginActivityV2.class, "2")) {
            return;
        }
        // 11 is also the default that onCreate uses, and show maps it to MobileAccountFragment.
        intendTo(activity, 11);
    }

    private void onCloseClick(View view) {
        finish();
    }

    public static void intendTo(Activity activity, @LoginMethod int loginMethod) {
        if (PatchProxy.isSupport(LoginActivityV2.class) && PatchProxy.applyVoidTwoRefs(activity, loginMethod, null, LoginActivityV2.class, "1")) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivityV2.class);
        // The key must match the one read in onCreate and onNewIntent; a different key silently
        // falls back to 11 there.
        intent.putExtra("loginMethod", loginMethod);
        activity.startActivity(intent);
    }

    /**
     * 分享的手机号
     */
    public String mSharePhone = "";
    public long loginTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, LoginActivityV2.class, "3")) {
            return;
        }
        super.onCreate(savedInstanceState);
        ((SessionPlugin) ServiceRegistry.getService(-790604713)).refresh();
        setContentView(LoginLayouts.k);
        // Defaults to true, so the close button stays hidden unless the launching intent
        // explicitly puts false under "login_from".
        boolean rightClose = IntentExtras.getBooleanExtra(getIntent(), "login_from", true);

        View close = findViewById(ViewIds.m);
        close.setVisibility(rightClose ? View.GONE : View.VISIBLE);
        close.setOnClickListener(this::onCloseClick);

        // Only an intent built by intendTo carries this extra; without it the phone fragment is
        // shown.
        show(IntentUtils2.getIntExtra(getIntent(), "loginMethod", 11));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, LoginActivityV2.class, "6")) {
            return;
        }
        super.onDestroy();
        // 关闭页面时恢复为未同意协议
        LoginHelper.busy = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, LoginActivityV2.class, "4")) {
            return;
        }
        super.onNewIntent(intent);
        // Reads the new intent, not getIntent(), because getIntent() still returns the launching
        // intent at this point.
        show(IntentUtils2.getIntExtra(intent, "loginMethod", 11));
    }

    @Override
    public String getPageName() {
        return "LoginActivityV2";
    }

    /**
     * Replaces whatever fragment is in container ViewIds.I: 10 gives KwaiAuthLoginFragment tagged
     * "10", 11 and 21 give MobileAccountFragment tagged "login_phone", 12 and 22 give
     * PasswordAccountFragment tagged "login_password". newInstance receives the method, so 11 and
     * 21 stay distinguishable inside the fragment. Any other value commits an empty transaction
     * and the current fragment stays.
     */
    public void show(@LoginMethod int loginMethod) {
        if (PatchProxy.isSupport(LoginActivityV2.class) && PatchProxy.applyVoidOneRefs(loginMethod, this, LoginActivityV2.class, "5")) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (loginMethod) {
            case 10:
                ft.replace(ViewIds.I, new KwaiAuthLoginFragment(), String.valueOf(loginMethod));
                break;
            case 11:
                ft.replace(ViewIds.I, MobileAccountFragment.newInstance(loginMethod), "login_phone");
                break;
            case 12:
                ft.replace(ViewIds.I, PasswordAccountFragment.newInstance(loginMethod), "login_password");
                break;
            default:
                if (loginMethod == 21) {
                    ft.replace(ViewIds.I, MobileAccountFragment.newInstance(loginMethod), "login_phone");
                } else if (loginMethod == 22) {
                    ft.replace(ViewIds.I, PasswordAccountFragment.newInstance(loginMethod), "login_password");
                }
                break;
        }
        // Commits synchronously so the fragment exists when show returns, and allows state loss so
        // a call made after onSaveInstanceState does not throw.
        ft.commitNowAllowingStateLoss();
    }
}
