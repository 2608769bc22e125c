/*
 * Hosts the scan result screen. startActvity packs the server's auth info into the launch intent
 * and starts this activity for a result, and createFragment unpacks it into the arguments of a
 * ScanResultFragment. The same "scanResult" key is used in both places and is read back by the
 * fragment.
 */
package com.kuaishou.biz_home.qr.scanResult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity;
import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.IntentUtils2;

public class ScanResultActivity extends MerchantSingleFragmentActvity {

    public static final String KEY_SCAN_RESULT = "scanResult";

    /**
     * Uses request code 1, which the calling activity receives in onActivityResult together with
     * the result code that the fragment sets.
     */
    public static void startActvity(Activity activity, KSMQRCodeAuthInfo scanResult) {
        if (PatchProxy.applyVoidTwoRefs(activity, scanResult, null, ScanResultActivity.class, "1")) {
            return;
        }
        Intent intent = new Intent(activity, ScanResultActivity.class);
        intent.putExtra(KEY_SCAN_RESULT, scanResult);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public Fragment createFragment(Intent intent) {
        Object result = PatchProxy.applyOneRefs(intent, this, ScanResultActivity.class, "2");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        // With no intent or no auth info, no fragment is created and null goes back to the base
        // class.
        if (intent == null) return null;
        KSMQRCodeAuthInfo authInfo = (KSMQRCodeAuthInfo) IntentUtils2.getSerializableExtra(intent, KEY_SCAN_RESULT);
        if (authInfo == null) return null;
        ScanResultFragment fragment = new ScanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SCAN_RESULT, authInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "";
    }
}
