/*
 * Implements the "merchant" bridge module that pages call through a BridgeContext, answering each
 * call through a ResultCallback. Calls forward to services fetched from ServiceRegistry (login,
 * host and fragment interception), post router launches to the main thread, open image previews,
 * store or read KeyValueCache entries, or search fragment trees to remove a dialog fragment.
 * Shared reply helpers shape the answers: a JSON status string for the KYB check, a result of 1 or
 * 0 for dismiss, preview and config calls, and error 412 for router failures. reportSubscription
 * carries the RxBus subscription of the latest reportNative call across calls. Most methods first
 * offer the call to PatchProxy and stop if it handled it.
 */
package com.kuaishou.merchant.core.api.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.uimanager.UIManagerModule;
import com.google.protobuf.Any;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.api.router.ResultListener;
import com.kuaishou.merchant.api.router.RouterResponse;
import com.kuaishou.merchant.core.api.bridge.beans.CheckTokenParam;
import com.kuaishou.merchant.core.api.bridge.beans.CooperationUnReadCountParam;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsWebConfigParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsWebConfigResult;
import com.kuaishou.merchant.core.api.bridge.beans.KybCheckToken;
import com.kuaishou.merchant.core.api.bridge.beans.KybParams;
import com.kuaishou.merchant.core.api.bridge.beans.ReportMsgCallback;
import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.core.previewImage.ImageDetailActivity;
import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kuaishou.merchant.core.reddot.RedDotManager;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.router.RouterConfig;
import com.kuaishou.merchant.router.RouterLauncher;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import router.RouterResultListener;

import app.account.FragmentInterceptor;
import app.account.LoginPlugin;
import app.account.MerchantHostPlugin;

import app.config2.SwitchConfigManagerImpl;

import app.util.KeyValueCache;
import app.util.UrlRouter;

import app.krn.page.MelvaNixContext;

import executor.MainThreadExecutor;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.BaseShopDialog;

import org.jetbrains.annotations.NotNull;

import bridge2.MerchantBridge;

import jsonutil.JsonUtils;

import elvoto.ElvoToContext;

import bridgecontext.BridgeContext;

import app.printer2.MerchantRouterParams;

import app.bridge4.ResultCallback;

import app.service2.ServiceRegistry;

import app.resource2.JsonBuilder;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import gson.GsonProvider;

public class MerchantBridgeImpl implements MerchantBridge {
    public static final String LOG_TAG = "MerchantBridgeModuleImpl";
    /**
     * Key under which replyPositive and replyNegative put 1 or 0 in their reply object.
     */
    public static final String RESULT_KEY = "result";
    /**
     * Subscription of the latest reportNative call; reportNative disposes the previous one before
     * subscribing again, so at most one of these listeners is active at a time.
     */
    public Disposable reportSubscription;
    public Disposable tokenSubscription;

    /**
     * Registers one new instance under the MerchantBridge interface, so state such as
     * reportSubscription lives in that single object.
     */
    public static void register() {
        // Returns at once when PatchProxy reports the call handled; the same guard, each with its
        // own key string, opens most methods below.
        if (PatchProxy.applyVoid(null, null, MerchantBridgeImpl.class, "1")) {
            return;
        }
        BridgeCenter.registerBridgeModule(MerchantBridge.class, new MerchantBridgeImpl());
    }

    @Override
    @NotNull
    public String getName() {
        return "merchant";
    }


    /**
     * Verifies a KYB check code asynchronously: the token's params string is parsed as KybParams,
     * copied into a CheckTokenParam and sent through checkToken, and the callback gets
     * replySuccess or replyError when that finishes. Every other path (no Activity, a finishing
     * Activity, null token or params, a method other than toCheckCode, or params that parse to
     * null) replies with an error immediately.
     */
    @Override
    public void checkKybCode(@NonNull BridgeContext bridgeContext, @Nullable KybCheckToken token,
            @Nullable ResultCallback<String> resultCallback) {
        if (PatchProxy.applyVoidThreeRefs(bridgeContext, token, resultCallback, this, MerchantBridgeImpl.class, "27")) {
            return;
        }
        ShopCodebaseLog.info(LOG_TAG, "handle checkCode bridge call");
        Activity activity = getActivity(bridgeContext);
        // A finishing Activity is handled like a missing one, so no check starts for a page that
        // is closing.
        if (activity == null || activity.isFinishing()) {
            ShopCodebaseLog.info(LOG_TAG, "callbackKyb fail");
            replyError(resultCallback);
        } else if (!(token == null || token.getParams() == null)) {
            KybParams kybParams = JsonUtils.fromJson(token.getParams(), KybParams.class);
            if ("toCheckCode".equals(token.getMethod()) && kybParams != null) {
                CheckTokenParam tokenParam = new CheckTokenParam();
                tokenParam.setScene(kybParams.getScene());
                tokenParam.setOutRequestNo(kybParams.getOutRequestNo());
                tokenParam.setToken(kybParams.getCheckCode());
                // The bridge call returns before the check completes; the reply arrives later from
                // one of the two handlers.
                CheckTokenParam.Companion.checkToken(tokenParam).subscribe(result -> {
                    onCheckCodeSuccess(resultCallback, result);
                }, throwable -> {
                    onCheckCodeError(resultCallback, throwable);
                });
                return;
            }
            replyError(resultCallback);
        } else {
            replyError(resultCallback);
        }
    }

    /**
     * Any emitted Result counts as success; its contents are not inspected.
     */
    private void onCheckCodeSuccess(ResultCallback<String> resultCallback, Result result) throws Exception {
        replySuccess(resultCallback);
    }

    /**
     * Every error from the check, of any type, becomes the same generic error reply.
     */
    private void onCheckCodeError(ResultCallback<String> resultCallback, Throwable throwable) throws Exception {
        replyError(resultCallback);
    }

    /**
     * Sends the JSON string with status ok and empty data and msg through onSuccess; a null
     * callback is skipped.
     */
    public final void replySuccess(@Nullable ResultCallback<String> resultCallback) {
        if (!PatchProxy.applyVoidOneRefs(resultCallback, this, MerchantBridgeImpl.class, "28")
                && resultCallback != null) {
            JsonBuilder builder = JsonBuilder.create();
            builder.putString("status", "ok");
            builder.putString("data", "");
            builder.putString("msg", "");
            resultCallback.onSuccess(builder.toString());
        }
    }

    /**
     * Same JSON shape with status error, sent through onError with code 125001 and the JSON as the
     * message; nothing about the cause is included.
     */
    public final void replyError(@Nullable ResultCallback<String> resultCallback) {
        if (!PatchProxy.applyVoidOneRefs(resultCallback, this, MerchantBridgeImpl.class, "29")
                && resultCallback != null) {
            JsonBuilder builder = JsonBuilder.create();
            builder.putString("status", "error");
            builder.putString("data", "");
            builder.putString("msg", "");
            resultCallback.onError(125001, builder.toString(), null);
        }
    }

    /**
     * Appends params as [params:{"k":v,...}]; keys are quoted but values are written through
     * StringBuilder.append unquoted, so the text only looks like JSON. A null or empty map appends
     * nothing. Example: a map of a=1 and b=x gives [params:{"a":1,"b":x}], in the map's iteration
     * order.
     */
    public static void appendParams(StringBuilder sb, Map<String, Object> params) {
        if (!PatchProxy.applyVoidTwoRefs(sb, params, null, MerchantBridgeImpl.class, "5")) {
            if (params != null && !params.isEmpty()) {
                sb.append("[params:{");
                int i = 0;
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // The counter only decides whether a comma goes before an entry, which is
                    // every entry after the first.
                    if (i > 0) {
                        sb.append(",");
                    }
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    sb.append("\"");
                    sb.append(key).append("\":");
                    sb.append(value);
                    i++;
                }
                sb.append("}]");
            }
        }
    }

    /**
     * Builds the line openDebugLogger writes: msg hi with params n=2 gives
     * [msg:hi][params:{"n":2}]; a null msg prints as null.
     */
    public static String formatLog(String msg, Map<String, Object> params) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(msg, params, null, MerchantBridgeImpl.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[msg:");
        sb.append(msg);
        sb.append("]");
        appendParams(sb, params);
        return sb.toString();
    }

    /**
     * A non-null string is stored through the login service's saveToken; null asks that service to
     * refreshSession instead. Neither activity nor the callback is used, so no reply is sent.
     */
    @Override
    public void submitSellerInfo(Activity activity, String str, ResultCallback<Any> resultCallback) {
        if (!PatchProxy.applyVoidThreeRefs(activity, str, resultCallback, this, MerchantBridgeImpl.class, "3")) {
            if (str != null) {
                ((LoginPlugin) ServiceRegistry.getService(1005742908)).saveToken(str);
            } else {
                ((LoginPlugin) ServiceRegistry.getService(1005742908)).refreshSession();
            }
        }
    }

    /**
     * Writes a page's log line at the level chosen by mLogType: 3 goes to info, 4 to warn, 5 to
     * the error log, and any other value to debug. It then replies onSuccess(null); null params
     * reply onError(-1, "params is null") and log nothing.
     */
    @Override
    public void openDebugLogger(Activity activity, MerchantDebugLoggerParams merchantDebugLoggerParams,
            ResultCallback<Object> resultCallback) {
        if (!PatchProxy.applyVoidThreeRefs(activity, merchantDebugLoggerParams, resultCallback, this, MerchantBridgeImpl.class, "2")) {
            if (merchantDebugLoggerParams != null) {
                switch (merchantDebugLoggerParams.mLogType) {
                    case 3:
                        ShopCodebaseLog.info(merchantDebugLoggerParams.mTag,
                                formatLog(merchantDebugLoggerParams.mMsg, merchantDebugLoggerParams.mParams));
                        break;
                    case 4:
                        ShopCodebaseLog.warn(merchantDebugLoggerParams.mTag,
                                formatLog(merchantDebugLoggerParams.mMsg, merchantDebugLoggerParams.mParams));
                        break;
                    case 5:
                        ShopErrorLog.logMessage(merchantDebugLoggerParams.mTag,
                                formatLog(merchantDebugLoggerParams.mMsg, merchantDebugLoggerParams.mParams));
                        break;
                    default:
                        ShopCodebaseLog.debug(merchantDebugLoggerParams.mTag,
                                formatLog(merchantDebugLoggerParams.mMsg, merchantDebugLoggerParams.mParams));
                        break;
                }
                // Logging happens before this check, so a null callback still gets the line
                // written.
                if (resultCallback != null) {
                    resultCallback.onSuccess(null);
                    return;
                }
                return;
            }
            if (resultCallback != null) {
                resultCallback.onError(-1, "params is null", null);
            }
        }
    }

    /**
     * Serializes the RxBus event with the shared Gson instance and passes it to the page as a JSON
     * object string.
     */
    public static void replyReportMsg(ResultCallback<String> resultCallback, ReportMsgCallback reportMsgCallback) throws Exception {
        resultCallback.onSuccess(GsonProvider.gson.toJsonTree(reportMsgCallback).getAsJsonObject().toString());
    }

    /**
     * Copies every entry of the first map into the second; raw Map types let the String-to-String
     * router params go into the map handed over by RouterConfig.configure.
     */
    public static void copyParams(Map map, Map map2) {
        map2.putAll(map);
    }

    /**
     * Returns the route's data map with its status code added; a null data map becomes a new map
     * holding only __CODE__. When data is present the put writes into routerResponse.data itself.
     */
    public static void replyRouterResult(ResultCallback<Object> resultCallback, RouterResponse routerResponse) {
        Map<String, Object> params = routerResponse.data;
        if (params == null) {
            params = new HashMap<>();
        }
        // Written last, so it replaces any __CODE__ entry already in the data.
        params.put("__CODE__", routerResponse.statusCode);
        resultCallback.onSuccess(params);
    }

    /**
     * A failed launch replies 412 "start router fail!". A successful launch replies result 1 only
     * when no result was requested, since replyRouterResult answers in that case. errorMessage and
     * throwable are not passed on.
     */
    private void onRouterResult(MerchantRouterParams merchantRouterParams, ResultCallback<Object> routerResult,
            boolean success, String errorMessage, Throwable throwable) {
        if (!Boolean.TRUE.equals(merchantRouterParams.getMRequestForResult()) && success) {
            replyPositive(routerResult);
        }
        if (!success) {
            replyFail(routerResult, "start router fail!");
        }
    }

    // Prefers the router token from the KRN launch model, falling back to the one in the params.
    public static void startRouter(BridgeContext bridgeContext, MerchantRouterParams merchantRouterParams,
            Activity activity, String url, RouterConfig routerConfig, RouterResultListener routerResult,
            ResultListener resultListener) {
        // Starts empty so that a non-KRN context or a missing launch model falls through to the
        // token in the params.
        String routerToken = "";
        if (bridgeContext instanceof ElvoToContext) {
            LaunchModel launchModel = ((ElvoToContext) bridgeContext).getLaunchModel();
            if (launchModel != null) {
                routerToken = launchModel.getLaunchOptions().getString("routerToken");
            }
        }
        if (TextUtils.isEmpty(routerToken)) {
            routerToken = merchantRouterParams.getRouterToken();
        }
        RouterLauncher.launch(routerToken, activity, url, routerConfig, routerResult, resultListener);
    }

    /**
     * Opens a URL through the router for a page. Null params or an empty URL reply 412 "params
     * invalid!" at once. Router params are copied into a RouterConfig, a result listener is
     * attached only when mRequestForResult is TRUE, and the launch is posted to the main thread.
     * Replies then come from onRouterResult and, for result requests, replyRouterResult.
     */
    @Override
    public void startRouterBp(BridgeContext bridgeContext, Activity activity, MerchantRouterParams merchantRouterParams,
            ResultCallback<Object> resultCallback) {
        if (!PatchProxy.applyVoidFourRefs(bridgeContext, activity, merchantRouterParams, resultCallback, this, MerchantBridgeImpl.class, "13")) {
            if (merchantRouterParams == null || TextUtils.isEmpty(merchantRouterParams.getMUrl())) {
                replyFail(resultCallback, "params invalid!");
                return;
            }
            String url = merchantRouterParams.getMUrl();
            RouterConfig configure = new RouterConfig();
            Map<String, String> routerParams = merchantRouterParams.getRouterParams();
            // Without router params the RouterConfig is passed on unconfigured.
            if (routerParams != null) {
                configure.configure(routerConfig -> {
                    copyParams(routerParams, routerConfig);
                });
            }
            RouterResultListener routerResult = null;
            // Boolean.TRUE.equals reads a null flag as false, so such calls get the immediate
            // result 1 instead of route data.
            if (Boolean.TRUE.equals(merchantRouterParams.getMRequestForResult())) {
                routerResult = routerResponse -> {
                    replyRouterResult(resultCallback, routerResponse);
                };
            }
            // The three arguments are the success flag, an error message and a throwable, in the
            // order onRouterResult takes them.
            ResultListener resultListener = (x, y, z) -> {
                onRouterResult(merchantRouterParams, resultCallback, x, y, z);
            };
            // Copied into a local that is never reassigned so the main-thread lambda can capture
            // it.
            RouterResultListener finalSupportNativeRouter = routerResult;
            // Posting means this method returns before the route opens and before any reply is
            // sent.
            MainThreadExecutor.runOnMainThread(() -> {
                startRouter(bridgeContext, merchantRouterParams, activity, url, configure, finalSupportNativeRouter, resultListener);
            });
        }
    }

    /**
     * Replies through onSuccess with an object whose result is 1; replyNegative sends 0, so
     * callers read the outcome from the value, not from an error.
     */
    public final void replyPositive(ResultCallback<Object> resultCallback) {
        if (!PatchProxy.applyVoidOneRefs(resultCallback, this, MerchantBridgeImpl.class, "21")) {
            resultCallback.onSuccess(JsonBuilder.create().putNumber(RESULT_KEY, 1).build());
        }
    }

    public final void replyNegative(ResultCallback<Object> resultCallback) {
        if (!PatchProxy.applyVoidOneRefs(resultCallback, this, MerchantBridgeImpl.class, "22")) {
            resultCallback.onSuccess(JsonBuilder.create().putNumber(RESULT_KEY, 0).build());
        }
    }

    /**
     * Opens the URL through UrlRouter; any exception is logged instead of reaching the bridge, and
     * no reply is sent either way.
     */
    @Override
    public void loadUrlOnNewMerchantPage(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, MerchantBridgeImpl.class, "12")) {
            try {
                UrlRouter.openUrl(str);
            } catch (Exception e) {
                ShopErrorLog.logMessage("loadUrlOnNewMerchantPage", "loadUrlOnNewMerchantPageError " + e);
            }
        }
    }

    /**
     * Asks the login service whether a user is logged in; an exception from the lookup or the call
     * is logged and read as false.
     */
    @Override
    public boolean isLogined() {
        Object apply = PatchProxy.apply(null, this, MerchantBridgeImpl.class, "8");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        try {
            return ((LoginPlugin) ServiceRegistry.getService(1005742908)).isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
            ShopErrorLog.logMessage(LOG_TAG, e.toString() + "isLogined");
            return false;
        }
    }

    /**
     * Same pattern, answering with the login service's isAuthorized result.
     */
    @Override
    public boolean isMerchantLogined() {
        Object apply = PatchProxy.apply(null, this, MerchantBridgeImpl.class, "9");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        try {
            return ((LoginPlugin) ServiceRegistry.getService(1005742908)).isAuthorized();
        } catch (Exception e) {
            e.printStackTrace();
            ShopErrorLog.logMessage(LOG_TAG, e.toString() + "isMerchantLogined");
            return false;
        }
    }

    @Override
    public boolean isRollBackSubAccount() {
        // Constant answer; no service is consulted.
        return false;
    }

    /**
     * Answers with the login service's isExpired result, or false when anything throws.
     */
    @Override
    public boolean isSubAccount() {
        Object apply = PatchProxy.apply(null, this, MerchantBridgeImpl.class, "7");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        try {
            return ((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired();
        } catch (Exception e) {
            e.printStackTrace();
            ShopErrorLog.logMessage(LOG_TAG, e.toString() + "isSubAccount");
            return false;
        }
    }

    /**
     * Only type "notice" has an effect, posting a RED_DOT_BADGE event; count is not used.
     */
    @Override
    public void reportMessageCount(String type, int count) {
        if (PatchProxy.isSupport(MerchantBridgeImpl.class) && PatchProxy.applyVoidTwoRefs(type, count, this, MerchantBridgeImpl.class, "6")) {
            return;
        }
        if (TextUtils.equals(type, "notice")) {
            RedDotManager.getInstance().postEvent(RedDotEventType.RED_DOT_BADGE);
        }
    }

    /**
     * Forwards all four arguments unchanged to the host service's logEvent; a failure is logged by
     * its message only.
     */
    @Override
    public void muteConversation(String paid, String ilis, boolean showIcon, int type) {
        if (!PatchProxy.isSupport(MerchantBridgeImpl.class) || !PatchProxy.applyVoidFourRefs(paid, ilis, showIcon, type, this, MerchantBridgeImpl.class, "10")) {
            try {
                ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).logEvent(paid, ilis, showIcon, type);
            } catch (Exception e) {
                e.printStackTrace();
                ShopErrorLog.logMessage(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * A null param is logged as an error and ends the call. Otherwise the unread count is logged,
     * passed to the host service's queryUnreadCount, and a RED_DOT_BADGE event is posted. The
     * callback is not invoked on either path.
     */
    @Override
    public void reportSessionReadCount(CooperationUnReadCountParam cooperationUnReadCountParam, ResultCallback<String> resultCallback) {
        if (!PatchProxy.applyVoidTwoRefs(cooperationUnReadCountParam, resultCallback, this, MerchantBridgeImpl.class, "26")) {
            if (cooperationUnReadCountParam == null) {
                ShopErrorLog.logMessage("MerchantBridge", "sessionReadCount, param is null");
                return;
            }
            ShopCodebaseLog.info("MerchantBridge", "sessionReadCount: unreadCountNumber: " + cooperationUnReadCountParam.getUnReadCount());
            ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).queryUnreadCount(cooperationUnReadCountParam);
            RedDotManager.getInstance().postEvent(RedDotEventType.RED_DOT_BADGE);
        }
    }

    /**
     * Subscribes to ReportMsgCallback events on RxBus before asking the host service to reportCs,
     * so an event posted during or after that call reaches the subscriber. The subscription stays
     * open, so each later event is also sent to this callback until the next reportNative replaces
     * it.
     */
    @Override
    public void reportNative(CsReportParams csReportParams, ResultCallback<String> resultCallback) {
        if (!PatchProxy.applyVoidTwoRefs(csReportParams, resultCallback, this, MerchantBridgeImpl.class, "25")) {
            // Disposing first keeps events from reaching the callback of an earlier call.
            if (reportSubscription != null) {
                reportSubscription.dispose();
            }
            reportSubscription = RxBus.INSTANCE.observe(ReportMsgCallback.class).subscribe(reportMsgCallback -> {
                replyReportMsg(resultCallback, reportMsgCallback);
            });
            ((MerchantHostPlugin) ServiceRegistry.getService(317494678)).reportCs(csReportParams);
        }
    }

    /**
     * Parses the string into an Intent with SchemeIntentHelper and, when that yields one, hands it
     * to the login service's handleLoginResult; a null Intent does nothing and exceptions are
     * logged.
     */
    @Override
    public void openUrlWithAccountCheck(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, MerchantBridgeImpl.class, "11")) {
            try {
                Intent telInterceptIntentFromUri = SchemeIntentHelper.parseIntent(str);
                if (telInterceptIntentFromUri != null) {
                    ((LoginPlugin) ServiceRegistry.getService(1005742908)).handleLoginResult(telInterceptIntentFromUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ShopErrorLog.logMessage(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * Removes one BaseShopDialog with a depth-first search that starts at the last fragment in the
     * list and searches each fragment's children before moving to the one below it. Example:
     * fragments A then B, where B holds child dialog D: B is not a dialog, its children yield D, D
     * is removed and A is never checked. Returns whether a fragment was removed.
     */
    public final boolean popMerchantFragment(FragmentManager fragmentManager) {
        Object applyOneRefs = PatchProxy.applyOneRefs(fragmentManager, this, MerchantBridgeImpl.class, "15");
        if (applyOneRefs != PatchProxyResult.class) {
            return (boolean) applyOneRefs;
        }
        if (fragmentManager == null) {
            return false;
        }
        List fragments = fragmentManager.getFragments();
        // An empty list ends the search at this level, which is also where the recursion bottoms
        // out.
        if (fragments.size() == 0) {
            return false;
        }
        for (int size = fragments.size() - 1; size >= 0; size--) {
            Fragment fragment = (Fragment) fragments.get(size);
            if (fragment instanceof BaseShopDialog) {
                // commitAllowingStateLoss lets the removal run even after the Activity has saved
                // its state.
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                return true;
            } else if (popMerchantFragment(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as popMerchantFragment, but it matches only a BaseShopDialog whose getPageName
     * equals the given id; an empty id returns false before any search.
     */
    public final boolean popFragmentByPageId(String str, FragmentManager fragmentManager) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, fragmentManager, this, MerchantBridgeImpl.class, "16");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (boolean) applyTwoRefs;
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        List fragments = fragmentManager.getFragments();
        if (fragments.size() == 0) {
            return false;
        }
        for (int size = fragments.size() - 1; size >= 0; size--) {
            Fragment fragment = (Fragment) fragments.get(size);
            if ((fragment instanceof BaseShopDialog) && TextUtils.equals(str, ((BaseShopDialog) fragment).getPageName())) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                return true;
            } else if (popFragmentByPageId(str, fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search, but whether to remove a fragment is decided by the FragmentInterceptor
     * service's shouldIntercept; the service is fetched again for every fragment checked.
     */
    public final boolean popHalfH5Fragment(FragmentManager fragmentManager) {
        Object applyOneRefs = PatchProxy.applyOneRefs(fragmentManager, this, MerchantBridgeImpl.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (boolean) applyOneRefs;
        }
        if (fragmentManager == null) {
            return false;
        }
        List fragments = fragmentManager.getFragments();
        if (fragments.size() == 0) {
            return false;
        }
        for (int size = fragments.size() - 1; size >= 0; size--) {
            Fragment fragment = (Fragment) fragments.get(size);
            if (((FragmentInterceptor) ServiceRegistry.getService(-114938073)).shouldIntercept(fragment)) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                return true;
            } else if (popHalfH5Fragment(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes a dialog fragment from the page's Activity, which must be a FragmentActivity since
     * it is cast without a check. A KRN context with a non-empty pageId launch option removes only
     * the dialog with that page name; otherwise the first BaseShopDialog found is removed. Replies
     * result 1 if a fragment was removed, 0 if not.
     */
    @Override
    public void dismissBottomSheetRnDialog(BridgeContext bridgeContext, Activity activity, ResultCallback<Object> resultCallback) {
        String str2;
        if (!PatchProxy.applyVoidThreeRefs(bridgeContext, activity, resultCallback, this, MerchantBridgeImpl.class, "14")) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            boolean z;
            if (bridgeContext instanceof ElvoToContext) {
                LaunchModel launchModel = ((ElvoToContext) bridgeContext).getLaunchModel();
                if (launchModel != null) {
                    str2 = launchModel.getLaunchOptions().getString("pageId");
                } else {
                    str2 = "";
                }
                // An empty pageId, including the empty value used when there is no launch model,
                // falls back to the page-independent search.
                if (!TextUtils.isEmpty(str2)) {
                    z = popFragmentByPageId(str2, supportFragmentManager);
                } else {
                    z = popMerchantFragment(supportFragmentManager);
                }
            } else {
                z = popMerchantFragment(supportFragmentManager);
            }
            if (z) {
                replyPositive(resultCallback);
            } else {
                replyNegative(resultCallback);
            }
        }
    }

    /**
     * The dismissHalfH5Switch config, true by default, picks the search: the interceptor-based
     * popHalfH5Fragment when on, the BaseShopDialog-based popMerchantFragment when off. Replies
     * result 1 or 0 as dismissBottomSheetRnDialog does.
     */
    @Override
    public void dismissHalfH5(BridgeContext bridgeContext, Activity activity, ResultCallback<Object> resultCallback) {
        if (!PatchProxy.applyVoidThreeRefs(bridgeContext, activity, resultCallback, this, MerchantBridgeImpl.class, "17")) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            boolean z = false;
            if (SwitchConfigManagerImpl.getInstance().getBooleanValue("dismissHalfH5Switch", true)) {
                z = popHalfH5Fragment(supportFragmentManager);
            } else {
                z = popMerchantFragment(supportFragmentManager);
            }
            if (z) {
                replyPositive(resultCallback);
            } else {
                replyNegative(resultCallback);
            }
        }
    }

    /**
     * Reports failure through onError with code 412 and the given message.
     */
    public final void replyFail(ResultCallback<Object> resultCallback, String str) {
        if (!PatchProxy.applyVoidTwoRefs(resultCallback, str, this, MerchantBridgeImpl.class, "23")) {
            resultCallback.onError(412, str, null);
        }
    }

    /**
     * Stores mValue under mKey in the shared KeyValueCache and replies result 1; an empty key
     * replies onError(-1, "") and stores nothing. getWebConfig reads from the same cache.
     */
    @Override
    public void setWebConfig(JsWebConfigParams jsWebConfigParams, ResultCallback<Object> resultCallback) {
        if (!PatchProxy.applyVoidTwoRefs(jsWebConfigParams, resultCallback, this, MerchantBridgeImpl.class, "19")) {
            if (TextUtils.isEmpty(jsWebConfigParams.mKey)) {
                resultCallback.onError(-1, "", null);
                return;
            }
            KeyValueCache.getInstance().put(jsWebConfigParams.mKey, jsWebConfigParams.mValue);
            replyPositive(resultCallback);
        }
    }

    /**
     * Opens ImageDetailActivity for the given image. A missing or finishing Activity, or null
     * params, replies onError(-1, ...) and opens nothing.
     */
    @Override
    public void previewImage(BridgeContext bridgeContext, Activity activity, JsPreviewImageParams jsPreviewImageParams, ResultCallback<Object> resultCallback) {
        if (!PatchProxy.applyVoidFourRefs(bridgeContext, activity, jsPreviewImageParams, resultCallback, this, MerchantBridgeImpl.class, "24")) {
            if (activity == null || activity.isFinishing()) {
                resultCallback.onError(-1, "rootTag is not null or is finishing", null);
            } else if (jsPreviewImageParams == null) {
                resultCallback.onError(-1, "params is must not null", null);
            } else {
                // Zero-size rect at (1,1) that is kept when the context is not KRN, the React
                // instance is unavailable or the view tag resolves to no view.
                Rect rect = new Rect(1, 1, 1, 1);
                Integer viewTag = jsPreviewImageParams.getViewTag();
                // Use the on-screen bounds of the tapped React view as the preview's starting rect.
                if (bridgeContext instanceof ElvoToContext) {
                    ElvoToContext elvoToContext = (ElvoToContext) bridgeContext;
                    Object krnContext = elvoToContext.getKrnContext();
                    if (krnContext instanceof MelvaNixContext) {
                        MelvaNixContext melvaNixContext = (MelvaNixContext) krnContext;
                        if (!(melvaNixContext.getReactInstanceManager() == null || melvaNixContext.getReactInstanceManager().removeInspectors() == null)) {
                            View resolveView = melvaNixContext.getReactInstanceManager().removeInspectors().getNativeModule(UIManagerModule.class).resolveView(viewTag);
                            if (resolveView != null) {
                                resolveView.getGlobalVisibleRect(rect);
                            }
                        }
                    }
                }
                // The reply is sent as soon as the preview is started, not when it closes.
                ImageDetailActivity.openActivity(activity, rect, jsPreviewImageParams);
                replyPositive(resultCallback);
            }
        }
    }

    /**
     * Replies with mResult 1 and the value cached under mKey; mResult is 1 whether or not a value
     * was ever stored. An empty key replies onError(-1, "").
     */
    @Override
    public void getWebConfig(JsWebConfigParams jsWebConfigParams, ResultCallback<JsWebConfigResult> resultCallback) {
        if (!PatchProxy.applyVoidTwoRefs(jsWebConfigParams, resultCallback, this, MerchantBridgeImpl.class, "20")) {
            if (TextUtils.isEmpty(jsWebConfigParams.mKey)) {
                resultCallback.onError(-1, "", null);
                return;
            }
            String str = KeyValueCache.getInstance().get(jsWebConfigParams.mKey);
            JsWebConfigResult jsWebConfigResult = new JsWebConfigResult();
            jsWebConfigResult.mResult = 1;
            jsWebConfigResult.mValue = str;
            resultCallback.onSuccess(jsWebConfigResult);
        }
    }

    /**
     * Returns the bridge context's Context when it is an Activity, else null; checkKybCode turns
     * that null into an error reply.
     */
    @Nullable
    public final Activity getActivity(@NonNull BridgeContext bridgeContext) {
        Object applyOneRefs = PatchProxy.applyOneRefs(bridgeContext, this, MerchantBridgeImpl.class, "30");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Activity) applyOneRefs;
        }
        Context context = bridgeContext.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }
}
