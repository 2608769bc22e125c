/*
 * Serves the platform bridge that web pages call for face verification, device details, clipboard,
 * toasts, dialogs, bottom sheets, page opening and JS events. register hands an instance to
 * BridgeCenter.n and a BridgeModuleProvider built on the application to BridgeCenter.o. Most UI
 * and clipboard calls fetch a provider with BridgeCenter.d on each call and forward their
 * arguments unchanged. Face verification wires the page's callback into a listener, and
 * getDeviceInfo assembles a DeviceInfo from Build, MerchantAppConfig and screen utilities. Events
 * go out as JsEmitParameter objects on the default EventBus.
 */
package app.ui.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import bridge2.MerchantUiBridge;
import bridge2.PlatformBridge;
import bridge2.PlatformModuleName;
import bridge2.SollaRix;
import app.bridge4.ResultCallback;
import bridgecontext.BridgeContext;
import app.bridge2.BridgeModuleProvider;
import app.bridge3.NativeBridgeProvider;
import app.bridge3.UiBridgeProvider;
import app.config9.MerchantAppConfig;
import app.facerecognition.FaceVerifyConfig;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.merchant.DimenIds;
import app.printer2.DeviceInfo;
import app.resource2.ResourceUtils;
import app.utils.NetworkUtils2;
import app.utils.ScreenUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.api.bridge.beans.DialogParams;
import com.kuaishou.merchant.core.api.bridge.beans.DialogResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsPageWXMiniProgramParams;
import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.bridge.BridgeCenter;
import com.kwai.feature.bridges.common.beans.JsBottomSheetParams;
import com.kwai.feature.bridges.common.beans.JsBottomSheetResult;
import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gateway.pay.params.webview.JsEmitParameter;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PlatformBridgeModule implements PlatformBridge {

    public static final String TAG = "PlatformBridgeModuleImpl";

    public static void register () {
        if (PatchProxy.applyVoid(null, null, PlatformBridgeModule.class, "1")) return;
        BridgeCenter.n(PlatformBridge.class, new PlatformBridgeModule());
        // register relies on the app instance already being available, since the provider is built
        // on its application.
        BridgeCenter.o(new BridgeModuleProvider(App.Companion.requireInstance().getApplication()));
    }

    @Override
    public void startFaceRecognition(@NonNull Activity activity, String bizCode, final ResultCallback<HashMap<String, String>> callback) {
        if (PatchProxy.applyVoidThreeRefs(activity, bizCode, callback, this, PlatformBridgeModule.class, "3")) return;

        // A null callback leaves no way to answer the page, so the request is only logged and
        // dropped.
        if (callback == null) {
            ShopErrorLog.logMessage(TAG, "传入callback为空");
            return;
        }

        // A finishing activity gets error 125002 instead of a verification. The bizCode check with
        // error 125007 is made only for a live activity.
        if (!activity.isFinishing()) {
            if (TextUtils.k(bizCode)) {
                callback.onError(125007, "errorUrl参数为空", null);
                return;
            }

            // The builder ties the verification to this activity and bizCode. The anonymous
            // listener below converts each failure or validation into a call on the page's
            // callback.
            FaceVerifyConfig faceVerifyConfig =
                    new FaceVerifyConfig.Builder()
                            .activity(activity)
                            .bizName(bizCode)
                            .listener(new DefaultOnFaceRecognitionListener() {

                                // These two keys are read from the map handed to onValidated.
                                public final static String identityTypeKey = "ztIdentityVerificationType";
                                public final static String identityCheckTokenKey = "ztIdentityVerificationCheckToken";

                                @Override
                                public void onFailed(int errorCode, String errorMessage) {
                                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMessage, this, getClass(), "2")) return;

                                    // The superclass handler runs first. The failure is then
                                    // logged with its code and reported to the page as -1, with a
                                    // null message turned into "".
                                    super.onFailed(errorCode, errorMessage);
                                    ShopCodebaseLog.errorFormatted(TAG, "onFailed call " + errorCode);
                                    callback.onError(-1, errorMessage == null ? "" : errorMessage, null);
                                }

                                @Override
                                public void onValidated(HashMap<String, String> hm) {
                                    if (PatchProxy.applyVoidOneRefs(hm, this, getClass(), "1")) return;

                                    super.onValidated(hm);

                                    // The reply always contains "result" = "1". token and type are
                                    // added only when hm is not null, each falling back to "" if
                                    // its key is absent. Example: hm
                                    // {ztIdentityVerificationCheckToken=abc} gives {result=1,
                                    // token=abc, type=""}.
                                    HashMap<String, String> data = new HashMap<>();
                                    data.put("result", String.valueOf(1));
                                    if (hm != null) {
                                        String token = hm.getOrDefault(identityCheckTokenKey, "");
                                        String type = hm.getOrDefault(identityTypeKey, "");
                                        data.put("token", token);
                                        data.put("type", type);
                                    }
                                    callback.onSuccess(data);
                                }
                            })
                            .build();

            // The page's callback is answered from the listener above, not from this method.
            AntispamUtil.INSTANCE.startFaceVerify(faceVerifyConfig);
        } else {
            callback.onError(125002, "当前页面（Activity）已关闭，处于finished的状态", null);
        }
    }

    @Override
    public void openWechatMiniProgram(JsPageWXMiniProgramParams jsPageWXMiniProgramParams) {
    }

    @Override
    public void showBottomSheet(Context context, JsBottomSheetParams jsBottomSheetParams, ResultCallback<JsBottomSheetResult> resultCallback) {
        if (PatchProxy.applyVoidThreeRefs(context, jsBottomSheetParams, resultCallback, this, PlatformBridgeModule.class, "12")) return;

        // The result of BridgeCenter.d is used unchecked, so it must be non-null here; the same
        // holds for every provider lookup below.
        UiBridgeProvider api = BridgeCenter.d(UiBridgeProvider.class);
        api.showBottomSheet(context, jsBottomSheetParams, resultCallback);
    }

    @Override
    public void sendSms(String phone, String content, String id) {
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        Object patchResult = PatchProxy.apply(null, this, PlatformBridgeModule.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (DeviceInfo) patchResult;
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        // All lookups use the application context rather than an activity, so the values do not
        // depend on the calling page.
        Context context = App.Companion.requireInstance().getApplication();
        deviceInfo.appVersion = MerchantAppConfig.getAppVersion();
        // manufacturer runs maker and model together with no separator: "Acme" and "X1" give
        // "AcmeX1".
        deviceInfo.manufacturer = Build.MANUFACTURER + Build.MODEL;
        deviceInfo.model = Build.MODEL;
        deviceInfo.systemVersion = "ANDROID_" + Build.VERSION.RELEASE;
        deviceInfo.uuid = MerchantAppConfig.getDeviceIdentifier(context);
        deviceInfo.locale = MerchantAppConfig.getSystemLocale();
        deviceInfo.networkType = NetworkUtils2.getNetworkType(context);
        // imei, oaid, androidId and mac come from TextUtils and SystemUtil helpers; androidId
        // passes "" as its second argument.
        deviceInfo.imei = TextUtils.o(SystemUtil.h(context));
        deviceInfo.oaid = TextUtils.e(MerchantAppConfig.getOaid());
        deviceInfo.androidId = SystemUtil.c(context, "");
        deviceInfo.mac = TextUtils.o(SystemUtil.k(context, false));
        deviceInfo.screenWidth = ScreenUtils.getScreenWidth(context);
        deviceInfo.screenHeight = ScreenUtils.getScreenHeight(context);
        deviceInfo.statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        // The same dimension resource feeds both title bar fields.
        int titleBarDimen = DimenIds.dimenMain;
        deviceInfo.titleBarHeight = ResourceUtils.getDimensionPixelSize(titleBarDimen);
        // The WithoutDPI fields divide pixels by display density and truncate: 72 px at density
        // 2.75 is 26.18, stored as 26.
        deviceInfo.statusBarHeightWithoutDPI = (int) (ScreenUtils.getStatusBarHeight(context) / context.getResources().getDisplayMetrics().density);
        deviceInfo.titleBarHeightWithoutDPI = (int) (ResourceUtils.getDimensionPixelSize(titleBarDimen) / context.getResources().getDisplayMetrics().density);
        // globalId is filled from getDeviceModel.
        deviceInfo.globalId = MerchantAppConfig.getDeviceModel();
        return deviceInfo;
    }

    @Override
    public String getClipboardText() {
        Object patchResult = PatchProxy.apply(null, this, PlatformBridgeModule.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // Both clipboard methods forward to NativeBridgeProvider, as does setClientLog.
        NativeBridgeProvider api = BridgeCenter.d(NativeBridgeProvider.class);
        return api.getClipboardText();
    }

    @Override
    public void setClientLog(BridgeContext bridgeContext, Activity activity, String logId) {
        if (PatchProxy.applyVoidThreeRefs(bridgeContext, activity, logId, this, PlatformBridgeModule.class, "11")) return;

        NativeBridgeProvider api = BridgeCenter.d(NativeBridgeProvider.class);
        api.setClientLog(bridgeContext, activity, logId);
    }

    @Override
    public void showToast(String toastId, String message) {
        if (PatchProxy.applyVoidTwoRefs(toastId, message, this, PlatformBridgeModule.class, "7")) return;

        UiBridgeProvider api = BridgeCenter.d(UiBridgeProvider.class);
        api.showToast(toastId, message);
    }

    @Override
    public void clearClipboard() {
        if (PatchProxy.applyVoid(null, this, PlatformBridgeModule.class, "5")) return;

        NativeBridgeProvider api = BridgeCenter.d(NativeBridgeProvider.class);
        api.clearClipboard();
    }

    @Override
    public void loadUrlOnNewPage(Context context, String url, String sourcePage) {
        if (PatchProxy.applyVoidThreeRefs(context, url, sourcePage, this, PlatformBridgeModule.class, "6")) return;

        SollaRix sollaRix = BridgeCenter.d(SollaRix.class);
        // The fourth argument is fixed to false for every page opened here.
        sollaRix.openUrlOnNewPage(context, url, sourcePage, false);
    }

    @Override
    public boolean loadUri(Context context, String url, boolean isInner) {
        // Here the patch is consulted only when PatchProxy.isSupport is true for this class;
        // otherwise the scheme helper runs.
        if (PatchProxy.isSupport(PlatformBridgeModule.class)) {
            Object patchResult = PatchProxy.applyThreeRefs(context, url, isInner, this, PlatformBridgeModule.class, "8");
            if (patchResult != PatchProxyResult.class) return (Boolean) patchResult;
        }
        // Returns whatever SchemeIntentHelper.openWebOrScheme reports for the url.
        return SchemeIntentHelper.openWebOrScheme(context, url);
    }

    @Override
    public void postJsEvent(String mType, String mData) {
        if (PatchProxy.applyVoidTwoRefs(mType, mData, this, PlatformBridgeModule.class, "9")) return;
        // A posted event carries no callback name, so postJsEvent is dispatchJsEvent with a null
        // mCallback.
        dispatchJsEvent(mType, mData, null);
    }

    @Override
    public boolean isLowPerformanceDevice() {
        return false;
    }

    @Override
    public void dispatchJsEvent(String mType, String mData, String mCallback) {
        if (PatchProxy.applyVoidThreeRefs(mType, mData, mCallback, this, PlatformBridgeModule.class, "10")) return;

        JsEmitParameter event = new JsEmitParameter();
        event.mType = mType;
        event.mData = mData;
        event.mCallback = mCallback;
        // EventBus.getDefault delivers the event to subscribers of JsEmitParameter on the shared
        // bus; nothing here waits for or checks delivery.
        EventBus.getDefault().post(event);
    }

    @Override
    public void showDialog(Activity activity, DialogParams dialogParams, ResultCallback<DialogResult> listener) {
        if (PatchProxy.applyVoidThreeRefs(activity, dialogParams, listener, this, PlatformBridgeModule.class, "13")) return;

        MerchantUiBridge merchantUiBridge = BridgeCenter.d(MerchantUiBridge.class);
        // Showing the dialog and returning its result go entirely through MerchantUiBridge, with
        // the listener passed through unchanged.
        merchantUiBridge.showDialog(activity, dialogParams, listener);
    }

    @Override
    public String getName() {
        return PlatformModuleName.getModuleName(this);
    }
}
