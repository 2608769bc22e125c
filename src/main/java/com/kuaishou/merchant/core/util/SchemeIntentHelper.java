/*
 * Routes jump URLs by scheme. Web links (http/https) go to a notification plugin. Links whose path
 * is the React dialog or bottom-sheet path go to a tab plugin. Other links are parsed into Intents
 * and started from the given Activity, or from the Application when no Activity is given. Before
 * parsing, toPlatformScheme rewrites ksshop to the host app's scheme based on the Application
 * package name, and parseIntent removes URI-permission grant flags. The class also builds
 * confirmation dialogs that start a prepared Intent from the Application, falling back to an error
 * or warning toast posted to the main thread.
 */
package com.kuaishou.merchant.core.util;

import strings.MerchantStrings;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DefaultDialogStyle;
import com.kwai.library.widget.popup.dialog.DialogHandle;
import com.kwai.library.widget.popup.toast.Toasts;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.util.ThreadUtils;
import com.velbeno.utility.TextUtils;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.account.LoginPlugin;
import app.account.NotificationPlugin;
import app.account.TabPlugin;

import app.config2.SwitchConfigManagerImpl;

import app.resource2.ResourceUtils;

import uri.UriParamUtils;
import uri.UriQueryUtils;

import java.net.URISyntaxException;
import java.util.List;

import app.activity.ActivityProvider;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;

public class SchemeIntentHelper {

    public static final String LOG_TAG = "SchemeIntentHelper";

    public static final String ALIPAY_SCHEME = "alipays";

    public static final String WEIXIN_SCHEME = "weixin";

    public static final String MAIN_APP_SCHEME = "kwai";

    public static final String LITE_APP_SCHEME = "ksnebula";

    public static final String HTTP_SCHEME = "http";

    public static final String HTTPS_SCHEME = "https";

    public static final String TEL_SCHEME = "tel";

    /**
     * Package names compared with the running Application's package in toPlatformScheme to pick
     * which scheme replaces ksshop.
     */
    public static final String MAIN_APP_PACKAGE_NAME = "com.smile.gifmaker";

    public static final String LITE_APP_PACKAGE_NAME = "com.kuaishou.nebula";

    public static final String MERCHANT_SHOP_PACKAGE_NAME = "com.kuaishou.merchantshop";


    /**
     * 商家小商店的 scheme
     */
    public static final String MERCHANT_SHOP_SCHEME = "ksshop";
    public static final String URL_PARAM_KEY = "url";
    public static final String REACT_DIALOG_PATH = "/react/dialog";
    public static final String REACT_BOTTOM_SHEET_PATH = "/react/bottom_sheet";
    public static final String ERROR_AUTO_CLOSE_KEY = "merchantSellerDialogErrorAutoClose";
    /**
     * Bound to the main looper when the class loads; used to post the fallback toasts so they show
     * on the main thread even when the start attempt ran on another thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 处理跳转链接，http/https 链接交由插件处理，其余按 scheme 跳转
     *
     * @return true 已经完成跳转，没有后续动作。
     * false 由后续web流程处理 activity->application。
     */
    public static boolean openWebOrScheme(@NonNull Context context, String jumpUrl) {
        // A result other than the PatchProxyResult.class sentinel replaces the rest of the method;
        // the same check opens most methods below.
        Object top = PatchProxy.applyTwoRefs(context, jumpUrl, null, SchemeIntentHelper.class, "1");
        if (top != PatchProxyResult.class) {
            return (boolean) top;
        }
        // When TextUtils.k reports true for the URL, false hands the URL back to the caller's own
        // web flow.
        if (TextUtils.k(jumpUrl)) {
            return false;
        }
        String scheme = getUrlScheme(jumpUrl);
        // An http or https link is handed to the notification plugin and counts as handled, so the
        // caller does nothing more; every other scheme, including a null one, goes through
        // openScheme.
        if (isWebScheme(scheme)) {
            NotificationPlugin notificationPlugin = (NotificationPlugin) ServiceRegistry.getService(1595568168);
            notificationPlugin.notifyUpdate(jumpUrl);
            return true;
        }
        return openScheme(context, jumpUrl);
    }

    /**
     * 处理和平台相关的跳转，链接， 非web的链接
     *
     * @return true 已经完成跳转，没有后续动作。
     * false 由后续web流程处理 activity->application。
     */
    public static boolean openScheme(@NonNull Context context, String jumpUrl) {
        // Return contract: false means the caller should continue with its own flow; true means
        // the link was consumed, including the cases where it was only logged or dropped.
        Object top = PatchProxy.applyTwoRefs(context, jumpUrl, null, SchemeIntentHelper.class, "2");
        if (top != PatchProxyResult.class) {
            return (boolean) top;
        }
        if (TextUtils.k(jumpUrl)) {
            return false;
        }
        // The scheme comes from the original URL, before any ksshop rewrite, so a ksshop link
        // never equals MAIN_APP_SCHEME in the comparisons below.
        final String scheme = getUrlScheme(jumpUrl);

        if (isWebScheme(scheme)) {//页面内跳
            return false;
        }
        // A URL whose scheme cannot be read is treated as handled with no action, so the caller
        // does not retry it as a web page.
        if (scheme == null) {
            return true;
        }

        ShopCodebaseLog.debug("merchant_scheme", "scheme  = " + scheme);

        if (isDialogUrl(jumpUrl) || isBottomSheetUrl(jumpUrl)) {
            TabPlugin tabPlugin = (TabPlugin) ServiceRegistry.getService(413791123);
            tabPlugin.selectTab(toPlatformScheme(jumpUrl));
            return true;
        }

        Intent i = parseIntent(jumpUrl);
        // parseIntent returns null on a syntax error or an empty rewritten URL; this is logged and
        // still reported as handled.
        if (i == null) {
            ShopErrorLog.logMessage(LOG_TAG, "get intent fail");
            return true;
        }

        // A tel link becomes a dial intent, which opens the dialer with the number instead of
        // calling it. A kwai link is given to the login plugin and never started here.
        if (scheme.equals(TEL_SCHEME)) {
            i.setAction(Intent.ACTION_DIAL);
        } else if (scheme.equals(MAIN_APP_SCHEME)) {
            LoginPlugin plugin = (LoginPlugin) ServiceRegistry.getService(1005742908);
            plugin.handleLoginResult(i);
            return true;
        }
        // From an Activity the intent is started in the current task without NEW_TASK; any other
        // context needs the Application path below.
        if (context instanceof Activity) {
            try {
                // setViewAction resets the action to VIEW, which would overwrite the DIAL set
                // earlier, so DIAL is applied again afterwards.
                setViewAction(i);
                if (scheme.equals(TEL_SCHEME)) {
                    i.setAction(Intent.ACTION_DIAL);
                }
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // ActivityNotFoundException means no app handles the intent; for weixin links the
                // user sees a toast, other schemes are only logged. In both cases false lets the
                // caller fall back.
                if (scheme.equals(WEIXIN_SCHEME)) {
                    Toasts.info(MerchantStrings.open_weixin_failed);
                } else {
                    ShopCodebaseLog.errorFormatted("ProcessSchemeIntent", "intent activity no exist:" + i.getData());
                }
                return false;
            } catch (Exception e) {
                ShopCodebaseLog.errorFormatted("ProcessSchemeIntent", "intent activity no exist:" + i.getData());
                return false;
            }
        } else {
            // Here the action stays as parsed (or DIAL), but component and selector are cleared so
            // only implicit resolution applies. NEW_TASK is required because Android refuses to
            // start an activity from a non-Activity context without it.
            i.setComponent(null);
            i.setSelector(null);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
                Application app = activityProvider.getApplication();
                app.startActivity(i);
            } catch (Exception e) {
                ShopCodebaseLog.error("ProcessSchemeIntent", "application start intent failed :" + i.getData(),
                        e);
                return false;
            }
        }
        return true;
    }

    /**
     * 与 openScheme 相同，但解析出 intent 后先统一设为 VIEW 并清除 component 和 selector。
     *
     * @return true 已经完成跳转，没有后续动作。
     * false 由后续web流程处理 activity->application。
     */
    public static boolean openSchemeAsView(@NonNull Context context, String jumpUrl) {
        // Same flow and return contract as openScheme. The difference is that setViewAction runs
        // right after parsing on both paths, so every non-tel intent is started with ACTION_VIEW.
        Object top = PatchProxy.applyTwoRefs(context, jumpUrl, null, SchemeIntentHelper.class, "3");
        if (top != PatchProxyResult.class) {
            return (boolean) top;
        }
        if (TextUtils.k(jumpUrl)) {
            return false;
        }
        final String scheme = getUrlScheme(jumpUrl);

        if (isWebScheme(scheme)) {//页面内跳
            return false;
        }
        if (scheme == null) {
            return true;
        }

        ShopCodebaseLog.debug("merchant_scheme", "scheme  = " + scheme);

        if (isDialogUrl(jumpUrl) || isBottomSheetUrl(jumpUrl)) {
            TabPlugin tabPlugin = (TabPlugin) ServiceRegistry.getService(413791123);
            tabPlugin.selectTab(toPlatformScheme(jumpUrl));
            return true;
        }

        Intent i = parseIntent(jumpUrl);
        if (i == null) {
            ShopErrorLog.logMessage(LOG_TAG, "get intent fail");
            return true;
        }
        // Runs before the tel check so the DIAL action set next is not overwritten, and before the
        // kwai branch, so the login plugin also receives the VIEW intent with component and
        // selector cleared.
        setViewAction(i);

        if (scheme.equals(TEL_SCHEME)) {
            i.setAction(Intent.ACTION_DIAL);
        } else if (scheme.equals(MAIN_APP_SCHEME)) {
            LoginPlugin plugin = (LoginPlugin) ServiceRegistry.getService(1005742908);
            plugin.handleLoginResult(i);
            return true;
        }
        if (context instanceof Activity) {
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                if (scheme.equals(WEIXIN_SCHEME)) {
                    Toasts.info(MerchantStrings.open_weixin_failed);
                } else {
                    ShopCodebaseLog.errorFormatted("ProcessSchemeIntent", "intent activity no exist:" + i.getData());
                }
                return false;
            } catch (Exception e) {
                ShopCodebaseLog.errorFormatted("ProcessSchemeIntent", "intent activity no exist:" + i.getData());
                return false;
            }
        } else {
            // Component and selector were already cleared by setViewAction, so only NEW_TASK is
            // added for the Application start.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
                Application app = activityProvider.getApplication();
                app.startActivity(i);
            } catch (Exception e) {
                ShopCodebaseLog.error("ProcessSchemeIntent", "application start intent failed :" + i.getData(),
                        e);
                return false;
            }
        }
        return true;
    }

    /**
     * Forces ACTION_VIEW and drops any explicit component or selector, for example from an intent:
     * URI. The intent then resolves only by its data, type and categories. It mutates the Intent
     * in place.
     */
    public static void setViewAction(Intent i) {
        if (PatchProxy.applyVoidOneRefs(i, null, SchemeIntentHelper.class, "17")) {
            return;
        }
        i.setAction(Intent.ACTION_VIEW);
        i.setComponent(null);
        i.setSelector(null);
    }

    @Nullable
    public static Activity getTopActivity() {
        Object top = PatchProxy.apply(null, null, SchemeIntentHelper.class, "11");
        if (top != PatchProxyResult.class) {
            return (Activity) top;
        }
        Activity mActivity = null;
        // Scans the provider's activity list from the last entry back and returns the first one
        // that is non-null and not finishing. An empty list, or one where every entry is
        // finishing, gives null.
        ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
        final List<Activity> activityList = activityProvider.getActivities();
        for (int i = activityList.size() - 1; i >= 0; --i) {
            Activity activity = activityList.get(i);
            if (activity != null && !activity.isFinishing()) {
                mActivity = activity;
                break;
            }
        }
        return mActivity;
    }

    public static String toPlatformScheme(@NonNull String jumpUrl) {
        Object top = PatchProxy.applyOneRefs(jumpUrl, null, SchemeIntentHelper.class, "14");
        if (top != PatchProxyResult.class) {
            return (String) top;
        }
        // When TextUtils.k reports true for the URL, null is returned, which parseIntent turns
        // into a null Intent.
        if (TextUtils.k(jumpUrl)) {
            return null;
        }
        ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
        if (activityProvider.getApplication().getPackageName().equals(MAIN_APP_PACKAGE_NAME)) {
            jumpUrl = jumpUrl.replaceFirst(MERCHANT_SHOP_SCHEME, MAIN_APP_SCHEME);
        } else if (activityProvider.getApplication().getPackageName().equals(LITE_APP_PACKAGE_NAME)) {
            jumpUrl = jumpUrl.replaceFirst(MERCHANT_SHOP_SCHEME, LITE_APP_SCHEME);
        }
        return jumpUrl;
    }

    public static Intent parseIntent(@NonNull String jumpUrl) {
        Object top = PatchProxy.applyOneRefs(jumpUrl, null, SchemeIntentHelper.class, "15");
        if (top != PatchProxyResult.class) {
            return (Intent) top;
        }
        // Rewriting happens first so the intent targets the host app's scheme rather than ksshop.
        String platformJumpUrl = toPlatformScheme(jumpUrl);
        if (TextUtils.k(platformJumpUrl)) {
            return null;
        }
        Intent intent = null;
        try {
            Uri uri = UriQueryUtils.toUri(platformJumpUrl);
            // With these flags, parseUri accepts intent: and android-app: URIs as full intent
            // descriptions. Any other URI becomes an ACTION_VIEW intent whose data is that URI.
            intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME);
            // Clears the four URI-permission grant flags that an intent: URI could carry, so the
            // started activity gets no read, write, persistable or prefix URI grants through this
            // intent; all other parsed flags are kept.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        } catch (URISyntaxException e) {
            // 解析失败时返回 null
        }

        return intent;
    }

    @Nullable
    public static String getUrlScheme(String url) {
        Object top = PatchProxy.applyOneRefs(url, null, SchemeIntentHelper.class, "18");
        if (top != PatchProxyResult.class) {
            return (String) top;
        }
        String scheme = null;
        try {
            // Any exception while building the Uri is logged and yields null, which callers treat
            // as no readable scheme.
            scheme = UriQueryUtils.toUri(url).getScheme();
        } catch (Exception e) {
            ShopCodebaseLog.warn("MerchantYodaWebviewClient", "get url scheme error:" + url);
        }
        return scheme;
    }

    public static boolean isWebScheme(String scheme) {
        Object top = PatchProxy.applyOneRefs(scheme, null, SchemeIntentHelper.class, "4");
        if (top != PatchProxyResult.class) {
            return (boolean) top;
        }
        // The constants are on the left, so a null scheme simply gives false.
        return HTTP_SCHEME.equals(scheme) || HTTPS_SCHEME.equals(scheme);
    }

    public static boolean isBottomSheetUrl(final String url) {
        Object top = PatchProxy.applyOneRefs(url, null, SchemeIntentHelper.class, "6");
        if (top != PatchProxyResult.class) {
            return (boolean) top;
        }
        // Matches only when the parsed path equals /react/bottom_sheet exactly. The query string
        // is ignored, but a trailing slash or an extra segment makes it fail.
        if (!TextUtils.k(url)) {
            Uri uri = UriParamUtils.parseUri(url);
            if (uri != null && (REACT_BOTTOM_SHEET_PATH.equals(uri.getPath()))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDialogUrl(final String url) {
        Object top = PatchProxy.applyOneRefs(url, null, SchemeIntentHelper.class, "5");
        if (top != PatchProxyResult.class) {
            return (boolean) top;
        }
        // Same exact-path rule as isBottomSheetUrl, here for /react/dialog.
        if (!TextUtils.k(url)) {
            Uri uri = UriParamUtils.parseUri(url);
            if (uri != null && (REACT_DIALOG_PATH.equals(uri.getPath()))) {
                return true;
            }
        }
        return false;
    }

    public static void showErrorToast() {
        Toasts.error(ResourceUtils.getString(MerchantStrings.merchant_seller_home_dialog_error));
    }

    public static void showWarningToast() {
        Toasts.error(ResourceUtils.getString(MerchantStrings.merchant_seller_home_dialog_error_warning));
    }

    /**
     * boolParam is the same flag that chose the warning title in showIntentConfirmDialog, so
     * confirming a warning dialog falls back to the warning toast and otherwise to the error
     * toast.
     */
    public static void onPopupConfirm(boolean boolParam, Intent intentParam, final DialogHandle dialog,
                                      final View view) {
        if (boolParam) {
            startIntentOrShowWarning(intentParam);
        } else {
            startIntentOrShowError(intentParam);
        }
    }

    public static void showPopup(DialogHandle.Builder b) {
        DefaultDialogStyle.apply(b).N(PopupInterface.p);
    }

    /**
     * Lowercases first, so prefixes match regardless of case. The contains test looks for the
     * lowercase percent-encoded form, so an encoded %2F or %3F in the URL still matches after
     * lowercasing.
     */
    public static boolean isChatOrPostScheme(@NonNull String jumpUrl) {
        Object top = PatchProxy.applyOneRefs(jumpUrl, null, SchemeIntentHelper.class, "19");
        if (top != PatchProxyResult.class) {
            return (boolean) top;
        }
        jumpUrl = jumpUrl.toLowerCase();
        return (jumpUrl.startsWith("kwai://chat")
                || jumpUrl.startsWith("ksnebula://chat")
                || jumpUrl.startsWith("kwai://post")
                || jumpUrl.startsWith("ksnebula://post")
                || jumpUrl.startsWith("kwai://post/live")
                || jumpUrl.startsWith("ksnebula://post/live")
                || jumpUrl.startsWith("kwai://accountsecurity")
                || jumpUrl.contains("fanstop%2fseller-mid-page%3ffrom%3d51")
                || jumpUrl.startsWith("kwai://merchant/seller/home?subpage=seller")
                || jumpUrl.startsWith("ksnebula://merchant/seller/home?subpage=seller")
        );
    }

    public static void startIntentOrShowError(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, null, SchemeIntentHelper.class, "12")) {
            return;
        }
        try {
            // NEW_TASK is needed because the intent is started from the Application context. It is
            // added to the caller's Intent object itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
            Application app = activityProvider.getApplication();
            app.startActivity(intent);
        } catch (Throwable t) {
            ShopCodebaseLog.error(LOG_TAG, "", t);
            mainHandler.postDelayed(() -> showErrorToast(), 0L);
        }
    }

    public static void startIntentOrShowWarning(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, null, SchemeIntentHelper.class, "13")) {
            return;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
            Application app = activityProvider.getApplication();
            app.startActivity(intent);
        } catch (Throwable t) {
            ShopCodebaseLog.error(LOG_TAG, "", t);
            // Same as startIntentOrShowError except the fallback shows the warning toast text.
            mainHandler.postDelayed(() -> showWarningToast(), 0L);
        }
    }

    public static void showIntentDialog(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, null, SchemeIntentHelper.class, "9")) {
            return;
        }
        // Shows the non-warning variant of the confirmation dialog.
        showIntentConfirmDialog(intent, false);
    }

    public static void showIntentConfirmDialog(final Intent intent, boolean boolParam) {
        if (PatchProxy.isSupport(SchemeIntentHelper.class)
                && PatchProxy.applyVoidTwoRefs(intent, boolParam, null, SchemeIntentHelper.class, "10")) {
            return;
        }
        // The activity is first taken from getTopActivity and then from the same backward scan of
        // the provider list, each giving the last non-null, non-finishing entry.
        Activity activity = getTopActivity();
        ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
        final List<Activity> activityList = activityProvider.getActivities();
        for (int i = activityList.size() - 1; i >= 0; --i) {
            Activity mActivity = activityList.get(i);
            if (mActivity != null && !mActivity.isFinishing()) {
                activity = mActivity;
                break;
            }
        }

        boolean useTopActivity = SwitchConfigManagerImpl.getInstance()
                .getBooleanValue(
                        "MerchantDialogActivityTopStack", false);
        // When the switch MerchantDialogActivityTopStack is on (default off), the resumed activity
        // replaces the scanned one; if that is null, no dialog is shown.
        if (useTopActivity) {
            activity = ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getResumedActivity();
        }

        if (activity == null) {
            return;
        }
        // Texts are resolved through the Application. The lambda given to g0 runs onPopupConfirm
        // with boolParam and the intent, and the one given to f0 runs onPopupCancel.
        final DialogHandle.Builder b =
                new DialogHandle.Builder(activity)
                        .B0(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getString(boolParam ? MerchantStrings.merchant_seller_home_dialog_jump_title_warning
                                : MerchantStrings.merchant_seller_home_dialog_jump_title))
                        .v0(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getString(MerchantStrings.merchant_seller_home_dialog_error_cancel))
                        .x0(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getString(MerchantStrings.merchant_seller_home_dialog_confirm))
                        .g0((dialog, view) -> {
                            onPopupConfirm(boolParam, intent, dialog, view);
                        })
                        .f0((dialog, view) -> {
                            onPopupCancel(dialog, view);
                        })
                        .v(false)
                        .t(true)
                        .p()
                        .w(false)
                        .y(PopupInterface.Excluded.NOT_AGAINST);

        // The builder is created on the calling thread but shown through a post to the main
        // thread.
        ThreadUtils.mainThread().post(() -> showPopup(b));
    }

    public static void showMerchantDialog(boolean boolParam) {
        if (PatchProxy.isSupport(SchemeIntentHelper.class)
                && PatchProxy.applyVoidOneRefs(boolParam, null, SchemeIntentHelper.class, "8")) {
            return;
        }
        // Without a non-finishing activity nothing is shown. Unlike showIntentConfirmDialog, this
        // builds and shows the dialog on the calling thread without posting.
        Activity activity = getTopActivity();
        if (activity == null) {
            return;
        }

        DialogHandle.Builder b =
                new DialogHandle.Builder(activity)
                        .B0(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getString(boolParam ? MerchantStrings.merchant_seller_home_dialog_title_warning
                                : MerchantStrings.merchant_seller_home_dialog_title))
                        .x0(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication().getString(MerchantStrings.merchant_seller_home_dialog_confirm))
                        .g0((dialog, view) -> {
                            onPopupDismiss(dialog, view);
                        })
                        .v(false)
                        .t(true)
                        .p()
                        .w(false)
                        .y(PopupInterface.Excluded.NOT_AGAINST);

        DefaultDialogStyle.apply(b).N(PopupInterface.p);
    }

    /**
     * Called from the f0 callback of showIntentConfirmDialog; its body is empty, so that callback
     * adds no action of its own.
     */
    public static void onPopupCancel(final DialogHandle dialog,
                                     final View view) {

    }

    /**
     * Called from the g0 callback of showMerchantDialog; its body is empty, like onPopupCancel.
     */
    public static void onPopupDismiss(final DialogHandle dialog,
                                      final View view) {

    }
}
