/*
 * Implements the login plugin contract mostly by forwarding to account, login, passport and verify
 * helpers, and wraps their asynchronous results in RxJava Observables. Login state reads go to
 * AccountHelper, session actions go to the LoginManager singleton, and the stored-user queries
 * combine MerchantPassportManager tokens with profiles saved through LoginHelper.
 * handleLoginResult and dispatchIntent first check whether a given package is installed. They then
 * either start the target intent directly or ask KwaiOrNebulaJumpHelper to open an app, and the
 * static result handlers map the returned code to an action. Application lifecycle and login
 * notifications are passed on to AppLifecycleHelper and LoginNotifier with this plugin as the
 * first argument.
 */
package com.kuaishou.biz_account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_account.verifysubaccount.VerifyManager;
import com.kuaishou.biz_account.verifysubaccount.network.VerifyService;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener;
import com.kuaishou.merchant.core.util.AppUtils2;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.auth.login.kwailogin.h5login.KwaiH5LoginActivity;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;

import com.velbeno.passport.UserTokenStore;

import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.account.LoginPlugin;
import app.account.LoginPluginDefaults;
import app.account2.AccountHelper;
import app.account2.ResourceStrings;
import app.executor.BackgroundExecutor;
import app.json.JsonUtils;
import app.resource2.ResourceUtils;
import app.storage.CredentialInfo;
import app.task.BaseTask;
import app.util.UrlRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import merchant.KwaiOrNebulaJumpHelper;

import org.jetbrains.annotations.NotNull;

public class AccountPlugin implements LoginPlugin {
    public static final String TAG = "AccountPluginImpl";

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return AccountHelper.isLoggedIn();
    }

    @Override
    public boolean isAuthorized() {
        return AccountHelper.isPassportLoggedIn();
    }

    @Override
    public String getUserId() {
        return AccountHelper.getUserId();
    }

    @Override
    public String getSessionKey() {
        return AccountHelper.getBUserId2();
    }

    @Override
    public String getPhone() {
        return AccountHelper.getUserId();
    }

    @Override
    public String getAvatarUrl() {
        return AccountHelper.getAvatarUrl();
    }

    @Override
    public String getAccessKey() {
        // getAccessKey, getToken and getServiceToken all return the same
        // AccountHelper.getServiceToken3 value, so changing that source changes all three.
        return AccountHelper.getServiceToken3();
    }

    @Override
    public String getToken() {
        return AccountHelper.getServiceToken3();
    }

    @Override
    public String getRefreshToken() {
        // getRefreshToken and getPassToken both read getPassToken3.
        return AccountHelper.getPassToken3();
    }

    @Override
    public String getSavedUserId() {
        return AccountHelper.getLoginUserId();
    }

    @Override
    public String getServiceToken() {
        return AccountHelper.getServiceToken3();
    }

    @Override
    public String getSecurity() {
        return AccountHelper.getSecurity2();
    }

    @Override
    public String getPassToken() {
        return AccountHelper.getPassToken3();
    }

    @Override
    public void refreshSession() {
        LoginManager.getInstance().retryLogin();
    }

    @Override
    public void requestLogin(LoginCallback callback) {}

    @Override
    public void saveToken(String token) {
        // The token is not stored here; it is handed to LoginManager.startRetry, which decides
        // what to do with it.
        LoginManager.getInstance().startRetry(token);
    }

    @Override
    public void setAutoLogin(boolean enable) {
        LoginHelper.gotoLoginPageWithFrom(enable);
    }

    @Override
    public void clearCache() {}

    @Override
    public void resetState() {}

    @Override
    public KSMUserProfileInfo getUserProfile(String userId) {
        return LoginHelper.getSharedProfileInfo(userId);
    }

    @Override
    public void logoutUser() {
        LoginHelper.logoutAllUser();
    }

    @Override
    public Observable<Boolean> observeLoginState() {
        // Each login task emitted by the app-launch flow passes through checkLoginResult, so a
        // task carrying an error becomes onError and a clean task emits true.
        return LoginManager.getInstance().startAppLaunch(true)
            .map(AccountPlugin::checkLoginResult);
    }

    @Override
    public void addLoginListener(@NonNull ILoginStatusChangeListener listener) {
        LoginHelper.addLoginStatusListener(listener);
    }

    @Override
    public String getCookie() {
        return MerchantPassportManager.INSTANCE.getUserId();
    }

    @Override
    public Observable<Integer> getCount(String url) {

        return KwaiOrNebulaJumpHelper.jumpWithScheme(url);
    }

    @Override
    public String buildLoginUrl(@NonNull @NotNull String cookie,
                                @NonNull @NotNull String buttonTitle, @Nullable @org.jetbrains.annotations.Nullable Map<String, String> loginParams, @Nullable @org.jetbrains.annotations.Nullable Map<String, String> senderParams) {
        // The first argument is this plugin's getCookie value, the passport user id, and the
        // caller's cookie parameter is passed second, so the two must not be swapped.
        return MerchantPassportManager.INSTANCE.signParams(getCookie(), cookie, buttonTitle, loginParams, senderParams);
    }

    @Override
    public boolean tryLaunchLogin(Activity currentActivity) {
        // This is only a type check, true when the current activity is KwaiH5LoginActivity; no
        // activity is started here.
        return currentActivity instanceof KwaiH5LoginActivity;
    }

    @Override
    public void handleLoginResult(Intent targetIntent) {
        boolean installed = AppUtils2.isPackageInstalled(App.Companion.requireInstance().getApplication(), "com.smile.gifmaker");
        if (!installed) {
            // When the package is missing, the download prompt is queued with zero delay instead
            // of running inside this call.
            App.Companion.requireInstance().postDelayed(() -> {
                showDownloadPrompt(targetIntent);
            }, 0);
        } else {
            String dataString = targetIntent.getDataString();
            // A non-null data string that is not a chat or post scheme is started directly. A null
            // data string or a chat or post scheme goes through the jump helper, and its result
            // code picks the action.
            if (dataString != null && !SchemeIntentHelper.isChatOrPostScheme(dataString)) {
                SchemeIntentHelper.startIntentOrShowError(targetIntent);
            } else {
                KwaiOrNebulaJumpHelper.openAppOrNebula(App.Companion.requireInstance().getLastCreatedActivity(), "kwai_app").subscribe(r -> onSmileResult(targetIntent, r), e -> onSmileError(targetIntent, e));
            }
        }
    }

    public static void onSmileResult(Intent targetIntent, Integer result) throws Exception {
        // Result codes are checked in order. 100681 starts the intent and 100680 shows the
        // merchant dialog with false. 10002 does nothing, and any other code shows the intent
        // dialog, so for example 5 ends in showIntentDialog.
        if (result == 100681) {
            SchemeIntentHelper.startIntentOrShowError(targetIntent);
        } else if (result == 100680) {
            SchemeIntentHelper.showMerchantDialog(false);
        } else if (result != 10002) {
            SchemeIntentHelper.showIntentDialog(targetIntent);
        }
    }

    public static void onSmileError(Intent targetIntent, Throwable e) throws Exception {
        // A failed jump falls back to the same dialog used for an unrecognised result code.
        SchemeIntentHelper.showIntentDialog(targetIntent);
    }

    @Override
    public void dispatchIntent(Intent targetIntent) {
        boolean installed = AppUtils2.isPackageInstalled(App.Companion.requireInstance().getApplication(), "com.kuaishou.nebula");
        // Unlike handleLoginResult, a missing package here returns silently without any prompt or
        // store page.
        if (!installed) {
            return;
        }
        String dataString = targetIntent.getDataString();
        if (dataString != null && !SchemeIntentHelper.isChatOrPostScheme(dataString)) {
            // This path uses the warning variant rather than the error variant used by
            // handleLoginResult.
            SchemeIntentHelper.startIntentOrShowWarning(targetIntent);
        } else {
            KwaiOrNebulaJumpHelper.openAppOrNebula(App.Companion.requireInstance().getLastCreatedActivity(), "nebula_app").subscribe(r -> onNebulaResult(targetIntent, r), e -> onNebulaError(targetIntent, e));
        }
    }

    private void showDownloadPrompt(Intent targetIntent) {
        // The resource hint is the default. It is replaced by a fixed message only when the
        // intent's data string contains that sessionId parameter, and the isEmpty check keeps the
        // later contains call off a null string.
        String str = ResourceUtils.getString(ResourceStrings.installKwaiAppHint);
        if (targetIntent != null && !TextUtils.isEmpty(targetIntent.getDataString()) && targetIntent.getDataString().contains("sessionId=40300103")) {
            str = "请下载快手APP，快手客服官方账号：40300103";
        }
        // The toast is shown first, then the store page is opened.
        ToastUtils.show(str);
        openMarketPage();
    }

    public static void onNebulaResult(Intent targetIntent, Integer result) throws Exception {
        // This mirrors onSmileResult with the same codes, but it calls the warning variant and
        // passes true to showMerchantDialog.
        if (result == 100681) {
            SchemeIntentHelper.startIntentOrShowWarning(targetIntent);
        } else if (result == 100680) {
            SchemeIntentHelper.showMerchantDialog(true);
        } else if (result != 10002) {
            SchemeIntentHelper.showIntentDialog(targetIntent);
        }
    }

    public static void onNebulaError(Intent targetIntent, Throwable e) throws Exception {
        SchemeIntentHelper.showIntentDialog(targetIntent);
    }

    public final void openMarketPage() {
        // Any exception from parsing or starting the store intent, including one from
        // getLastCreatedActivity or startActivity, falls through to opening a web page through
        // UrlRouter instead.
        try {
            Uri uri = Uri.parse("market://details?id=com.smile.gifmaker");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.Companion.requireInstance().getLastCreatedActivity().startActivity(intent);
        } catch (Exception e) {
            UrlRouter.openUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.smile.gifmaker");
        }
    }

    @Override
    public Observable<Boolean> checkBlocked(String targetUserId) {
        return LoginHelper.logoutSpecifiedUser(targetUserId);
    }

    @Override
    public Observable<Integer> observeUnreadCount() {
        // Observable.create runs emitLoginCountAsync once per subscriber, so each subscription
        // counts the tokens again on the background executor.
        return Observable.create(AccountPlugin::emitLoginCountAsync);
    }

    public static void emitLoginCountAsync(@NonNull @NotNull ObservableEmitter<Integer> emitter) throws Exception {
        BackgroundExecutor.execute(() -> {
            AccountPlugin.emitLoginCount(emitter);
        });
    }

    public static void emitLoginCount(@NonNull @NotNull ObservableEmitter<Integer> emitter) {
        // The emitted value is the number of entries in LoginHelper.getAllUserTokens at the moment
        // it runs.
        emitter.onNext(LoginHelper.getAllUserTokens().size());
    }

    @Override
    public boolean isExpired() {
        return LoginHelper.isSpecialUserType(getUserId());
    }

    @Override
    public void updateProfile(String uid, KSMUserProfileInfo userInfo) {
        // An empty uid or a null profile is ignored. Otherwise the profile is saved as JSON under
        // the uid, and the same object updates the verify red dot.
        if (!TextUtils.isEmpty(uid) && userInfo != null) {
            LoginHelper.setSharedProfileInfo(uid, JsonUtils.toJson(userInfo));
            VerifyManager.getInstance().updateRedDot(userInfo);
        }
    }

    @Override
    public boolean isGuest() {
        // Reports true while LoginManager holds a task whose name contains startAppLaunchTask.
        return LoginManager.getInstance().hasTaskContaining("startAppLaunchTask");
    }

    @Override
    public boolean isForeground() {
        return false;
    }

    @Override
    public String getNickname() {
        return AccountHelper.getNickName();
    }

    @Override
    public boolean isRealName() {
        return false;
    }

    @Override
    public Observable<Boolean> updateSetting(String item, boolean enable) {
        // Switches to the item using the current user id and the enable flag, then maps the
        // resulting LoginInfo through isValidLogin.
        return LoginManager.getInstance().startSwitchUserFull(item, getUserId(), true, enable)
                .map(AccountPlugin::isValidLogin);
    }

    @Override
    public Observable<List<KSMUserProfileInfo>> getFriendList() {
        return Observable.create(this::fetchUserProfiles);
    }

    public static Boolean isValidLogin(LoginInfo login) throws Exception {
        // A null LoginInfo maps to false, and any non-null one maps to true.
        return login != null;
    }

    // Emits the stored profiles of all users that have a saved token.
    private void fetchUserProfiles(@NonNull @NotNull ObservableEmitter<List<KSMUserProfileInfo>> emitter) throws Exception {
        // Nothing is emitted until the passport manager calls back this listener with its loaded
        // token map.
        MerchantPassportManager.INSTANCE.addListener(new UserTokenStore.TokenLoadCallback() {
            @Override
            public void onLoaded(Map<String, TokenInfo> map) {
                // A null or empty map returns without calling the emitter.
                if (map == null || map.size() == 0) {
                    return;
                }
                // Each token's user id is looked up in the saved profiles, and users with no saved
                // profile are skipped. For example, three tokens where one user has no profile
                // produce a list of two.
                List<TokenInfo> values = new ArrayList<>(map.values());
                List<KSMUserProfileInfo> result = new ArrayList<>();
                for (TokenInfo info : values) {
                    KSMUserProfileInfo userInfo = LoginHelper.getSharedProfileInfo(info.getUserID());
                    if (userInfo != null) {
                        result.add(userInfo);
                    }
                }
                emitter.onNext(result);
                emitter.onComplete();
            }

            @Override
            public void onFailed(String s) {
                // The failure message is wrapped in a plain Throwable and delivered as the stream
                // error.
                emitter.onError(new Throwable(s));
            }
        });
    }

    public static Boolean checkLoginResult(BaseTask loginTask) throws Exception {
        // A task with no output, or with output whose error is null, yields true. An error that is
        // already an Exception is rethrown as is, and anything else is wrapped in a new Exception.
        if (loginTask.getOutput() != null && loginTask.getOutput().error != null) {
            if (loginTask.getOutput().error instanceof Exception) {
                throw ((Exception) loginTask.getOutput().error);
            }
            throw new Exception(loginTask.getOutput().error);
        }
        return true;
    }

    @Override
    public Observable<CredentialInfo> queryRecord(Long accountId) {
        return VerifyService.INSTANCE.queryAccountCredential(accountId);
    }

    @Override
    public Observable bindAccount(String enterpriseId, String origin) {
        // bindAccount and isFollowing use the interface's default helpers and pass this plugin in.
        return LoginPluginDefaults.queryBindResult(this, enterpriseId, origin);
    }

    @Override
    public Observable isFollowing(String enterpriseId) {
        return LoginPluginDefaults.checkPermission(this, enterpriseId);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The lifecycle callbacks here and below are forwarded unchanged to AppLifecycleHelper
        // together with this plugin.
        AppLifecycleHelper.onConfigChanged(this, configuration);
    }

    @Override
    public void onTrimMemory(int level) {
        AppLifecycleHelper.handleTrimMemory(this, level);
    }

    @Override
    public void attachContext(Context context) {
        AppLifecycleHelper.attachContext(this, context);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onAppCreate(this, application);
    }

    @Override
    public void onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this);
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public void onLogout() {
        // Logout and login-info changes are broadcast through LoginNotifier, with this plugin as
        // the source.
        LoginNotifier.notifyLogout(this);
    }

    @Override
    public void onLoginInfoChange(AccountInfo account) {
        LoginNotifier.notifyLogin(this, account);
    }
}
