/*
 * Bridges a web page command to the KybSdk flow and reports the outcome back to the page. handler
 * checks the host activity, saves the call's webView, command, callbackId and sessionId, registers
 * for activity lifecycle and EventBus events, parses the JSON params into kybParam and starts the
 * SDK with its url. The SDK then posts events that are handled on the main thread. A
 * KybCallStatusInfo carrying a check code is verified through CheckTokenParam.checkToken and
 * answered with KybSdk.hostCallbackH5, while a KybStatusInfo completes the saved bridge call
 * through i or h. When the saved activity is destroyed, everything is unregistered and webView is
 * cleared, so later status pushes are dropped.
 */
package kyb.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.log3.ShopCodebaseLog;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.kyb.bean.CheckTokenParam;
import com.kuaishou.merchant.core.kyb.bean.KybCheckToken;
import com.kuaishou.merchant.core.kyb.bean.KybParam;
import com.kuaishou.merchant.core.kyb.bean.KybStatusPush;
import com.kuaishou.merchant.core.model.Result;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.pingan.bank.kyb_sdk.KybSdk;
import com.pingan.bank.kyb_sdk.bean.KybCallStatusInfo;
import com.pingan.bank.kyb_sdk.bean.KybStatusInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonUtils;

public class KybBridgeFunction extends b_2 implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "KybFunction";

    /**
     * Saved by handler and reused when a KybStatusInfo arrives later, so the reply reaches the
     * same call; command and sessionId are kept for the same reason.
     */
    public String callbackId;
    public String command;
    public YodaBaseWebView webView;
    /**
     * Parsed from the handler params; its mParam map supplies scene and outRequestNo for the token
     * check.
     */
    public KybParam kybParam;
    public String sessionId;
    public Map extraParams;

    /**
     * Held weakly, so this object does not keep the activity from being garbage collected; handler
     * rejects the call once the reference is cleared.
     */
    public WeakReference<Activity> activityRef;

    public KybBridgeFunction(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }


    @Override
    public void handler(YodaBaseWebView webView, String command, String callbackId, String params, String sessionId) throws Exception {
        if (PatchProxy.isSupport(KybBridgeFunction.class) && PatchProxy.applyVoid(new Object[]{webView, command, callbackId, params, sessionId}, this, KybBridgeFunction.class, "3")) {
            return;
        }
        // Rejects the call with code 125002 when the reference has been cleared, the activity is
        // not a FragmentActivity, or it is finishing; nothing is saved or registered in that case.
        if (activityRef.get() == null || !(activityRef.get() instanceof FragmentActivity) || activityRef.get().isFinishing()) {
            h(webView, command, callbackId, 125002, "current page is finished", sessionId);
            return;
        }
        this.webView = webView;
        this.command = command;
        this.callbackId = callbackId;
        this.sessionId = sessionId;

        // Registration happens before the params are parsed, so it stays in place even when
        // parsing fails below, until the saved activity is destroyed.
        registerCallbacks();

        KybParam kybParam = JsonUtils.fromJson(params, KybParam.class);
        this.kybParam = kybParam;
        ShopCodebaseLog.debug(TAG, params);
        // A null result from parsing the params string is answered with code 125006, and the SDK
        // is not started.
        if (kybParam == null) {
            h(webView, command, callbackId, 125006, "handler params is null", sessionId);
            return;
        }

        KybSdk.startWithYunReceiveMoney(activityRef.get(), kybParam.url);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, KybBridgeFunction.class, "4")) {
            return;
        }
        // The callbacks are registered on the Application, so this fires for every activity; only
        // the destruction of the activity this object was created with removes the registrations.
        if (activity == activityRef.get()) {
            unregisterCallbacks();
        }
    }

    /**
     * Verifies a check code sent by the SDK. The payload is nested JSON: data parses to a
     * KybCheckToken whose mParams field is itself a JSON string that parses to Params. A null or
     * empty level, or a method other than toCheckCode, ends with the error reply to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviedKybStatusInfo(@NonNull KybCallStatusInfo event) {
        if (PatchProxy.applyVoidOneRefs(event, this, KybBridgeFunction.class, "5")) {
            return;
        }
        String data = event.getData();
        ShopCodebaseLog.debug(TAG, "checkCode:" + data);
        KybCheckToken checkCode = JsonUtils.fromJson(data, KybCheckToken.class);

        if (checkCode == null || TextUtils.isEmpty(checkCode.mParams)) {
            callbackKybFail();
            return;
        }
        KybCheckToken.Params params = JsonUtils.fromJson(checkCode.mParams, KybCheckToken.Params.class);
        if (!"toCheckCode".equals(checkCode.method) || params == null) {
            callbackKybFail();
            return;
        }
        CheckTokenParam checkTokenParam = new CheckTokenParam();
        // When the map lacks a key, String.valueOf turns the missing value into the text null;
        // when kybParam or its map is null, scene and outRequestNo are not set here.
        if (kybParam != null && kybParam.mParam != null) {
            checkTokenParam.scene = String.valueOf(kybParam.mParam.get("scene"));
            checkTokenParam.outRequestNo = String.valueOf(kybParam.mParam.get("outRequestNo"));
        }
        checkTokenParam.token = params.checkCode;
        // The result of the check goes to the page through KybSdk.hostCallbackH5, not through the
        // saved bridge callback, and any error from checkToken gives the error reply.
        CheckTokenParam.checkToken(checkTokenParam)
                .subscribe(this::onCheckTokenSuccess, this::onCheckTokenError);
    }

    private void onCheckTokenSuccess(Result result) throws Exception {
        callbackKybSuccess();
    }

    private void onCheckTokenError(Throwable throwable) throws Exception {
        callbackKybFail();
    }

    /**
     * Sends the page a JSON object with status error and empty data and msg; callbackKybSuccess
     * sends the same shape with status ok.
     */
    public final void callbackKybFail() {
        if (PatchProxy.applyVoid(null, this, KybBridgeFunction.class, "7")) {
            return;
        }
        ShopCodebaseLog.debug(TAG, "callbackKybFail");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "error");
            jsonObject.put("data", "");
            jsonObject.put("msg", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KybSdk.hostCallbackH5(jsonObject);
    }

    public final void callbackKybSuccess() {
        if (PatchProxy.applyVoid(null, this, KybBridgeFunction.class, "6")) {
            return;
        }
        ShopCodebaseLog.debug(TAG, "callbackKybSuccess");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "ok");
            jsonObject.put("data", "");
            jsonObject.put("msg", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KybSdk.hostCallbackH5(jsonObject);
    }

    public final void registerCallbacks() {
        if (PatchProxy.applyVoid(null, this, KybBridgeFunction.class, "1")) {
            return;
        }
        // Unregister first so the callbacks are never added twice
        App.Companion.requireInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
        App.Companion.requireInstance().getApplication().registerActivityLifecycleCallbacks(this);
        // EventBus throws if the same object is registered twice, so this check lets handler run
        // more than once without failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ShopCodebaseLog.debug(TAG, "doRegister");
    }

    public final void unregisterCallbacks() {
        if (PatchProxy.applyVoid(null, this, KybBridgeFunction.class, "2")) {
            return;
        }
        App.Companion.requireInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing webView makes the KybStatusInfo handler return without replying to any push
        // that arrives after unregistering.
        webView = null;
        ShopCodebaseLog.debug(TAG, "unRegister");
    }

    /**
     * Completes the bridge call that started the flow, using the saved command, callbackId and
     * sessionId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviedKybStatusInfo(@NonNull KybStatusInfo event) {
        if (PatchProxy.applyVoidOneRefs(event, this, KybBridgeFunction.class, "8")) {
            return;
        }
        String data = event.getData();
        ShopCodebaseLog.debug(TAG, "statusPush:" + data);

        // webView is null before any handler call and after unregisterCallbacks, so such pushes
        // are only logged.
        if (webView == null) {
            return;
        }
        KybStatusPush kybStatusPush = JsonUtils.fromJson(data, KybStatusPush.class);
        // A push that fails to parse is treated like an unsuccessful status and answered with code
        // 125005.
        if (kybStatusPush != null && kybStatusPush.isSuccess()) {
            i(webView, command, callbackId, sessionId);
        } else {
            h(webView, command, callbackId, 125005, "kyb status is not success", sessionId);
        }
    }
}
