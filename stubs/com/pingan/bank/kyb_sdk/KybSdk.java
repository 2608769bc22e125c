// Stand-in for the bank's KYB (know-your-business) identity-verification SDK: no verification service runs here, so starting it opens nothing and host answers reach no page.
package com.pingan.bank.kyb_sdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class KybSdk {
    @Nullable
    private static volatile JSONObject lastHostCallback;

    private KybSdk() {
    }

    /** Would open the SDK's verification page for the url; without the SDK nothing opens. */
    public static void startWithYunReceiveMoney(@Nullable Activity activity, @Nullable String url) {
    }

    /** The host's answer to the SDK's page; kept as the last answer, as no page is open. */
    public static void hostCallbackH5(@Nullable JSONObject result) {
        lastHostCallback = result;
    }

    @Nullable
    public static JSONObject getLastHostCallback() {
        return lastHostCallback;
    }
}
