/*
 * Receives callbacks from the WeChat SDK and closes itself after each one it handles. onCreate
 * hands the launching intent to an API object built with the app id from WxApi, and that object
 * calls back onReq or onResp on this activity. A show-message request may open an in-app screen
 * from a path carried in the message extension JSON. Responses are forwarded to
 * WxApi.onWxResponse. Each method first asks PatchProxy for a replacement result and, if one comes
 * back, returns without running its own body.
 */
package com.kwai.middleware.openapi.wechat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import wechat.WxApi;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  /**
   * Returns the member as a string only when it is a JSON primitive, so {"path":5} yields "5",
   * while a missing member, JSON null, an object or an array yields fallback.
   */
  public static String optString(JsonObject jsonObject, String name, String fallback) {
    Object result = PatchProxy.applyThreeRefs(jsonObject, name, fallback, null, WXEntryActivity.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    JsonElement jsonElement = jsonObject.get(name);
    return (jsonElement != null && jsonElement.isJsonPrimitive()) ? jsonElement.getAsString() : fallback;
  }

  public final void openPath(String messageExt) {
    if (PatchProxy.applyVoidOneRefs(messageExt, this, WXEntryActivity.class, "5")) {
      return;
    }
    // messageExt must parse as a JSON object, and its "path" member becomes the URI. The view
    // intent is pinned to this app's package, so only this app's own activities can resolve it.
    if (!TextUtils.isEmpty(messageExt)) {
      String schemePath = WXEntryActivity.optString(JsonParser.parseString(messageExt).getAsJsonObject(), "path", "");
      if (!TextUtils.isEmpty(schemePath)) {
        Uri uri = Uri.parse(schemePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setPackage(getPackageName());
        startActivity(intent);
      }
    }
  }

  public final void handleGetMessage(GetMessageFromWX.Req req) {
    if (PatchProxy.applyVoidOneRefs(req, this, WXEntryActivity.class, "4")) {
      return;
    }
    // Nothing from a get-message request is used here, so the activity just closes.
    finish();
  }

  public final void handleShowMessage(ShowMessageFromWX.Req req) {
    if (PatchProxy.applyVoidOneRefs(req, this, WXEntryActivity.class, "3")) {
      return;
    }
    WXMediaMessage wxMediaMessage = req.message;
    if (wxMediaMessage != null) {
      openPath(wxMediaMessage.messageExt);
    }
    // Finishes whether or not a message was present or a path was opened.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WXEntryActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    try {
      WXAPIFactory.createWXAPI(getApplicationContext(), WxApi.getAppId(this), true)
          .handleIntent(getIntent(), this);
    } catch (Throwable e) {
      // If creating the API or handling the intent throws, the intent is cleared and the activity
      // closes without dispatching anything.
      setIntent(null);
      finish();
    }
  }

  @Override
  public void onReq(BaseReq baseReq) {
    if (PatchProxy.applyVoidOneRefs(baseReq, this, WXEntryActivity.class, "2")) {
      return;
    }
    switch (baseReq.getType()) {
      case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
        handleGetMessage((GetMessageFromWX.Req) baseReq);
        break;
      case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
        handleShowMessage((ShowMessageFromWX.Req) baseReq);
        break;
        // Other request types are ignored and, unlike the two handled ones, leave the activity
        // open.
        default:
          break;
    }
  }

  @Override
  public void onResp(BaseResp baseResp) {
    if (PatchProxy.applyVoidOneRefs(baseResp, this, WXEntryActivity.class, "7")) {
      return;
    }
    try {
      // For response type 26, the transaction is replaced with "-1000" before the response is
      // forwarded.
      if (baseResp.getType() == 26) {
        baseResp.transaction = String.valueOf(-1000L);
      }
      WxApi.onWxResponse(baseResp);
    } catch (Throwable ignore) {
    }
    // Any failure while forwarding is swallowed, so the activity always finishes here.
    finish();
  }

}
