/*
 * Single-fragment activity that hosts VerificationCodeFragment for one phone number.
 * gotoSMSCodePage starts it with the number in the phone extra, and createFragment reads that
 * extra back to build the fragment.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.IntentUtils2;

/**
 * 文 件 名: SMSCodeActivity
 */

public class SMSCodeActivity extends MerchantSingleFragmentActvity {


    @Override
    public String getPageName() {
        return "SMSCodeActivity";
    }

    public static void gotoSMSCodePage(@NonNull Activity activity, @NonNull String phone) {
        if (PatchProxy.applyVoidTwoRefs(activity, phone, null, SMSCodeActivity.class, "1")) {
            return;
        }
        Intent intent = new Intent(activity, SMSCodeActivity.class);
        // The key must match the one read in createFragment, or the fragment gets no number.
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public Fragment createFragment(Intent intent) {
        Object obj = PatchProxy.applyOneRefs(intent, this, SMSCodeActivity.class, "2");
        if (obj != PatchProxyResult.class) {
            return (Fragment) obj;
        }
        return VerificationCodeFragment.newInstance(IntentUtils2.getStringExtra(intent,
                "phone"));
    }
}
