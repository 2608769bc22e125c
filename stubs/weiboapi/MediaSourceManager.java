// Stand-in for the Weibo SDK's share API (the Weibo SDK is not rebuilt here): registering the app
// takes the app key of its AuthInfo; a share message is handed to the Weibo app's share page
// (ACTION_SEND to com.sina.weibo, for a result); the Weibo app's answer is read from the result
// intent (its error code: 0 done, 1 cancelled, else failed).
package weiboapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.SdkListener;

import java.io.File;

import weibocallback.ShareCallback;
import weiboerror.ShareError;

public class MediaSourceManager {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final int REQUEST_CODE_SHARE = 10001;
    public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    public static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";

    private final Context context;
    private AuthInfo authInfo;

    MediaSourceManager(Context context) {
        this.context = context;
    }

    public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
        if (authInfo == null || TextUtils.isEmpty(authInfo.getAppKey())) {
            if (listener != null) {
                listener.onInitFailure(new IllegalArgumentException("weibo app key is empty"));
            }
            return;
        }
        this.authInfo = authInfo;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    /** Opens the Weibo app's share page with the message; clientOnly is kept for the caller's form. */
    public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WEIBO_PACKAGE);
        StringBuilder text = new StringBuilder();
        if (message.textObject != null && message.textObject.text != null) {
            text.append(message.textObject.text);
        }
        if (message.mediaObject != null) {
            if (message.mediaObject.title != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, message.mediaObject.title);
            }
            if (message.mediaObject.actionUrl != null) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(message.mediaObject.actionUrl);
            }
        }
        if (message.imageObject != null && !TextUtils.isEmpty(message.imageObject.imagePath)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(message.imageObject.imagePath)));
        } else {
            intent.setType("text/plain");
        }
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
    }

    /** Reads the Weibo app's answer; no intent means the user came back without sharing. */
    public void doResultIntent(Intent data, ShareCallback callback) {
        if (callback == null) {
            return;
        }
        if (data == null) {
            callback.onCancel();
            return;
        }
        int code = data.getIntExtra(EXTRA_ERR_CODE, -1);
        if (code == 0) {
            callback.onComplete();
        } else if (code == 1) {
            callback.onCancel();
        } else {
            callback.onError(new ShareError(code, data.getStringExtra(EXTRA_ERR_MSG)));
        }
    }
}
