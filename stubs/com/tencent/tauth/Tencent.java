// Stand-in for the QQ open SDK's entry point (the QQ SDK is not rebuilt here): a share to QQ or
// Qzone opens QQ's share page (ACTION_SEND to com.tencent.mobileqq, for a result) with the share's
// bundle as extras; QQ's answer is read back from the result intent (its error code: 0 done, else
// failed; no intent or a cancelled result means the user came back without sharing).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final String EXTRA_ERROR_CODE = "key_error_code";
    public static final String EXTRA_ERROR_MSG = "key_error_msg";
    public static final String EXTRA_ERROR_DETAIL = "key_error_detail";
    public static final String EXTRA_TARGET = "key_share_target";

    private final String appId;
    private final Context context;
    private final String fileProviderAuthority;

    private Tencent(String appId, Context context, String fileProviderAuthority) {
        this.appId = appId;
        this.context = context.getApplicationContext();
        this.fileProviderAuthority = fileProviderAuthority;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context, null);
    }

    public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
        return new Tencent(appId, context, fileProviderAuthority);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "qq", REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "qzone", REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, String target, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        if (params != null) {
            intent.putExtras(params);
        }
        intent.putExtra(EXTRA_TARGET, target);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands a QQ share result to the listener; false when the request code is not a QQ share's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        handleResultData(data, listener);
        return true;
    }

    /** Reads QQ's answer from the result intent. */
    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel();
            return;
        }
        int code = data.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (code == 0) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onError(new UiError(code, data.getStringExtra(EXTRA_ERROR_MSG), data.getStringExtra(EXTRA_ERROR_DETAIL)));
        }
    }
}
