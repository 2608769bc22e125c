/*
 * Receives intents from the WeChat SDK. onCreate builds an IWXAPI with this app's id and hands it
 * the launch intent; the SDK then calls onReq or onResp on this activity. A show-message request
 * opens the "path" URL found in the message's JSON extension. A response is passed to WxApi and
 * WithDrawHelper. The activity finishes after a get-message or show-message request, after any
 * response, and when setup fails.
 */
package com.kuaishou.merchant.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velbeno.gateway.pay.withdraw.WithDrawHelper;

import wechat.WxApi;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Returns the property's value only when it is a JSON primitive. A missing property, JSON
     * null, an object or an array all yield the fallback. For example, {"path":5} gives "5".
     */
    public static String optString(JsonObject object, String property, String fallback) {
        Object r = PatchProxy.applyThreeRefs(object, property, fallback, null,
                WXEntryActivity.class, "6");
        if (r != PatchProxyResult.class) {
            return (String) r;
        }

        JsonElement el = object.get(property);
        return el != null && el.isJsonPrimitive() ? el.getAsString() : fallback;
    }

    public final void openUrlFromExt(String ext) {
        if (PatchProxy.applyVoidOneRefs(ext, this, WXEntryActivity.class, "5")) {
            return;
        }
        if (TextUtils.isEmpty(ext)) {
            return;
        }

        // Malformed JSON, or a top level that is not an object, throws here; the exception is not
        // caught in this method.
        JsonObject jsonObject = com.google.gson.JsonParser.parseString(ext).getAsJsonObject();
        String url = WXEntryActivity.optString(jsonObject, "path", "");
        // Only a non-empty path launches a VIEW intent, marked browsable, for whatever app handles
        // that URI.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    public final void onGetMessage(GetMessageFromWX.Req req) {
        if (PatchProxy.applyVoidOneRefs(req, this, WXEntryActivity.class, "4")) {
            return;
        }
        finish();
    }

    public final void onShowMessage(ShowMessageFromWX.Req req) {
        if (PatchProxy.applyVoidOneRefs(req, this, WXEntryActivity.class, "3")) {
            return;
        }
        WXMediaMessage message = req.message;
        if (message != null) {
            openUrlFromExt(message.messageExt);
        }
        // Finishes whether or not a URL was opened.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WXEntryActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        try {
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(getApplicationContext(), WxApi.getAppId(this), true);
            wxAPI.handleIntent(getIntent(), this);
        } catch (Throwable ignored) {
            // If creating the API or handling the intent throws, the intent is cleared and the
            // activity closes.
            setIntent(null);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.applyVoidOneRefs(baseReq, this, WXEntryActivity.class, "2")) {
            return;
        }

        // Request types other than these two are ignored, and on that path the activity is not
        // finished.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: {
                onGetMessage((GetMessageFromWX.Req) baseReq);
                break;
            }
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
                onShowMessage((ShowMessageFromWX.Req) baseReq);
                break;
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.applyVoidOneRefs(baseResp, this, WXEntryActivity.class, "7")) {
            return;
        }
        try {
            if (baseResp.getType() == 26) {
                // responses of type 26 get a fixed transaction value
                baseResp.transaction = String.valueOf(-1000L);
            }
            // Exceptions from either handler are swallowed, so finish below always runs.
            WxApi.onWxResponse(baseResp);
            WithDrawHelper.onWechatResp(baseResp);
        } catch (Throwable ignored) {

        }
        finish();
    }
}
