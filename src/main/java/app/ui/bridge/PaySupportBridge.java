/*
 * Tells a web page whether a given payment channel can be used in the app. register hands an
 * instance to BridgeCenter.n only when the "merchantRegistBridgeConfig" switch is on.
 * checkImportSdk wraps the page's callback in a ForwardingCallback tagged "hasImportSdk" and
 * passes it to checkPaySupport. checkPaySupport asks isPaySupported and reports success or error
 * code 432. isPaySupported maps the identifier to a PayManager check.
 */
package app.ui.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import bridge2.PayBridge;
import bridge2.PayModuleName;
import app.bridge4.ResultCallback;
import bridgecontext.BridgeContext;
import app.config2.SwitchConfigManagerImpl;

import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.params.webview.JsAppIdentifierParams;
import com.velbeno.gateway.pay.params.webview.JsSuccessResult;
import com.velbeno.utility.TextUtils;

import krn.ForwardingCallback;

import java.util.Locale;

/**
 * Js接口实现
 */
public class PaySupportBridge implements PayBridge {

    public static boolean isPaySupported(String identifier) {
        Object patchResult = PatchProxy.applyOneRefs(identifier, null, PaySupportBridge.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        // Short-circuit: isSupportPayType, and with it any PayManager lookup, runs only when
        // TextUtils.k(identifier) returns false.
        return !TextUtils.k(identifier) && PaySupportBridge.isSupportPayType(identifier);
    }

    private static boolean isSupportPayType(@NonNull String identifier) {
        // Matching is case-insensitive through Locale.ROOT, so "WeChat" and "wechat" both reach
        // the wechat case; any other name gives false.
        switch (identifier.toLowerCase(Locale.ROOT)) {
            case "alipay":
                return PayManager.getInstance().isSupportAlipay();
            case "wechat":
                return PayManager.getInstance().isSupportWechatPay();
            case "union_pay":
                return PayManager.getInstance().isSupportUnionPay();
            default:
                return false;
        }
    }

    public static void register () {
        if (PatchProxy.applyVoid(null, null, PaySupportBridge.class, "2")) return;

        // With the switch off, or unset since the default is false, no PayBridge instance is
        // handed over here at all.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantRegistBridgeConfig", false))
            BridgeCenter.n(PayBridge.class, new PaySupportBridge());
    }

    @Override
    public void checkImportSdk(BridgeContext bridgeContext, Activity activity,
                               JsAppIdentifierParams jsAppIdentifierParams,
                               ResultCallback<JsSuccessResult> resultCallback) {
        if (PatchProxy.applyVoidFourRefs(bridgeContext, activity, jsAppIdentifierParams, resultCallback, this, PaySupportBridge.class, "3")) return;

        checkPaySupport(activity, jsAppIdentifierParams,
                new ForwardingCallback<>(bridgeContext, "hasImportSdk", resultCallback));
    }

    public final void checkPaySupport(Activity activity, JsAppIdentifierParams jsAppIdentifierParams,
                                      ResultCallback<JsSuccessResult> resultCallback) {
        if (PatchProxy.applyVoidThreeRefs(activity, jsAppIdentifierParams, resultCallback, this, PaySupportBridge.class, "4")) return;

        // jsAppIdentifierParams must not be null, since its mIdentifier is read directly; each
        // call ends in either onSuccess or onError.
        if (isPaySupported(jsAppIdentifierParams.mIdentifier)) {
            // Success carries an empty JsSuccessResult; the error path passes code 432 with null
            // message and data.
            resultCallback.onSuccess(new JsSuccessResult());
        } else {
            resultCallback.onError(432, null, null);
        }
    }

    @NonNull
    @Override
    public String getName() {
        Object patchResult = PatchProxy.apply(null, this, PaySupportBridge.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        return PayModuleName.getModuleName(this);
    }
}
