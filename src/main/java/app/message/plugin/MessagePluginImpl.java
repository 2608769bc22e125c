/*
 * Implements the message plugin contract by forwarding each call to shared IM services: a message
 * manager and an in-app notice manager looked up by numeric key from SingletonLocator, a message
 * center config manager, the sync manager and a red-dot helper. Login and logout paths drive the
 * message manager's session and signal account changes, while setEnabled also starts syncing and,
 * for a logged-in user, fetches message center configs. A static helper installs a cookie provider
 * that adds IM credentials only to urls matching a known resource host. Android lifecycle
 * callbacks go to MessagePluginDefaults with this instance.
 */
package app.message.plugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import app.message.container.ConversationContainerFragment;

import center.MessageCenterConfigManager;

import codelog.ErrorLog;
import codelog.InfoLog;

import collections.CollectionUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.api.bridge.beans.CooperationUnReadCountParam;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.core.init.AccountInitModule;
import com.kuaishou.merchant.core.init.CookieInitModule;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchant.message.sdk.core.MessageManager;
import com.kuaishou.merchant.message.util.RedDotHelper;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.internal.util.FileResourceHelper;
import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.velbeno.gifshow.message.conversation.ConversationManager;

import cookie.CookieProvider;

import device.DeviceIdUtils;

import host.ResourceHostMatcher;

import imlog.ImLogger;

import app.inapp.InAppFilter;
import app.inapp.InAppRenderer;
import app.inapp.Tracker;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

import locator.PluginLocator;

import notice.InAppNoticeManager;

import okhttp3.Cookie;

import app.account.LoginPlugin;
import plugin.MessagePlugin;
import plugin.MessagePluginDefaults;

import schedulers.SchedulerHolder;

import singleton.SingletonLocator;

import sync.MessageSyncManager;

import imkey.ConversationIdResolver;

public class MessagePluginImpl implements MessagePlugin {
    /**
     * Tag for the log lines written by this class.
     */
    public static final String TAG = "IMessagePluginImpl";

    /**
     * Mutes or unmutes an already fetched conversation for subBiz; the outcome arrives later in
     * the callback, where a failure shows the error text as a toast and is logged. It declares
     * Exception so it can be called from the subscriber lambda in logEvent.
     */
    private void muteLoadedConversation(String subBiz, boolean mute, KwaiConversation conversation) throws Exception {
        KwaiIMManager.getInstance(subBiz).muteConversation(conversation, mute, new KwaiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                ErrorLog.error(TAG, "muteConversation error with errorCode: " + errorCode + " and errorMsg: " + errorMsg);
            }

            @Override
            public void onSuccess() {
                InfoLog.i(TAG, "muteConversation success");
            }
        });
    }

    // True when the IM resource config is loaded and one of the known resource hosts matches the url.
    public static boolean isResourceHost(String url) {
        // Both the config manager and its host list must be present, yet the answer comes from the
        // registered matchers, not from that list.
        if (KwaiIMManager.getInstance().getResourceConfigManager() != null
                && KwaiIMManager.getInstance().getResourceConfigManager().getHostList() != null) {
            Collection<ResourceHostMatcher> matchers = ResourceHostMatcher.getAll();
            if (CollectionUtils.isEmpty(matchers)) {
                return false;
            }
            // Null matchers are skipped and the first match wins.
            for (ResourceHostMatcher matcher : matchers) {
                if (matcher != null && matcher.matches(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Installs a cookie provider that builds cookies on each request from the signal client's
     * service token and user id plus the device id, and adds them only for urls that pass
     * isResourceHost.
     */
    public static void registerCookieProvider() {
        CookieInitModule.setCookieProvider(new CookieProvider() {
            @Override
            public List<Cookie> getCookies(String url) {
                return FileResourceHelper.addCookies(url,
                        KwaiSignalManager.getInstance().getClientUserInfo().getServiceToken(),
                        KwaiSignalManager.getInstance().getClientUserInfo().getUserId(),
                        DeviceIdUtils.getDeviceId(App.Companion.getInstance().getContext()));
            }

            @Override
            public boolean shouldAddCookies(String url) {
                return isResourceHost(url);
            }
        });
    }

    @Override
    public BizTypeConfig getBizConfig(String bizType) {
        // The in-app notice manager fetched here also backs getConfig, getSettings and getTracker.
        return ((InAppNoticeManager) SingletonLocator.get(289636875)).getBizTypeConfig(bizType);
    }

    @Override
    public void reportCs(CsReportParams params) {
        MessageActivity.startActivityFromReportCenter(params);
    }

    @Override
    public InAppRenderer getConfig() {
        return ((InAppNoticeManager) SingletonLocator.get(289636875)).getInAppRenderer();
    }

    @Override
    public void queryUnreadCount(@NonNull CooperationUnReadCountParam param) {
        // Pushes the request into RedDotHelper's cooperation unread stream; whatever subscribes to
        // that stream handles it.
        RedDotHelper.sCooperationUnreadCount.onNext(param);
    }

    @Override
    public InAppFilter getSettings() {
        return ((InAppNoticeManager) SingletonLocator.get(289636875)).getInAppFilter();
    }

    /**
     * Ends the message manager's session first, then stops the sync manager.
     */
    @Override
    public void clearData() {
        ((MessageManager) SingletonLocator.get(102370248)).logout();
        MessageSyncManager.getInstance().stop();
    }

    @Override
    public void setVisible(boolean foreground) {
        ((MessageManager) SingletonLocator.get(102370248)).setAppForeground(foreground);
    }

    @Override
    public void init() {
        ImLogger.d(TAG, "im init");
        ((MessageManager) SingletonLocator.get(102370248)).startInit();
    }

    @Override
    public void logEvent(String subBiz, String target, boolean mute, int targetType) {
        // Fetches the conversation for target and targetType, switches to the main scheduler, then
        // mutes or unmutes it as mute says; fetch errors are only logged.
        ConversationManager.getInstance(subBiz).fetchConversation(new ConversationIdResolver(0, targetType, target))
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(conversation -> muteLoadedConversation(subBiz, mute, conversation),
                        throwable -> ErrorLog.error(TAG, "fetchConversation error: " + throwable));
    }

    @Override
    public boolean isSupported(Context context) {
        // True when the message manager reports the given context as running in its message
        // process.
        return ((MessageManager) SingletonLocator.get(102370248)).isMessageProcess(context);
    }

    @Override
    public BaseFragment createFragment(Intent intent) {
        // Builds a new container fragment from the intent on every call.
        return ConversationContainerFragment.newInstance(intent);
    }

    @Override
    public void onLoginInfoChange(AccountInfo info) {
        ((MessageManager) SingletonLocator.get(102370248)).logout();
        AccountInitModule.onAccountChanged();
    }

    @Override
    public void onLogout() {
        ((MessageManager) SingletonLocator.get(102370248)).logout();
        AccountInitModule.onAccountChanged();
    }

    @Override
    public void prepare() {
        // Asks RedDotHelper to refresh; observeRedDot hands out that helper's event stream.
        RedDotHelper.refreshRedDot();
    }

    @Override
    public Observable<RedDotEventEntity> observeRedDot() {
        return RedDotHelper.observeRedDot();
    }

    @Override
    public Tracker getTracker() {
        return ((InAppNoticeManager) SingletonLocator.get(289636875)).getTracker();
    }

    @Override
    public void setEnabled(boolean force) {
        ((MessageManager) SingletonLocator.get(102370248)).login(force);
        ((MessageCenterConfigManager) SingletonLocator.get(-459026006)).onLogin();
        MessageSyncManager.getInstance().start();
        MessageSyncManager.getInstance().refresh();
        ImLogger.d(TAG, "im login");
        if (((LoginPlugin) PluginLocator.get(1005742908)).isLoggedIn()) {
            ImLogger.d(TAG, "im isLogined,requestMessageCenterConfigs ");
            ((MessageCenterConfigManager) SingletonLocator.get(-459026006)).requestMessageCenterConfigs();
        }
    }

    @Override
    public void onAppCreate(Application application) {
        // This and the lifecycle callbacks below forward to MessagePluginDefaults, passing this
        // plugin.
        MessagePluginDefaults.onApplicationCreate(this, application);
    }

    @Override
    public void attachContext(Context context) {
        MessagePluginDefaults.onAttachBaseContext(this, context);
    }

    @Override
    public void onTerminate() {
        MessagePluginDefaults.onTerminate(this);
    }

    @Override
    public boolean isEnabled() {
        // Always true; no state in this class can turn it off.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        MessagePluginDefaults.onConfigurationChanged(this, configuration);
    }

    @Override
    public void onLowMemory() {
        MessagePluginDefaults.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        MessagePluginDefaults.onTrimMemory(this, level);
    }

    /**
     * The plugin keeps nothing for the main screen: the conversation fragment belongs to the
     * screen that asked for it, so there is nothing to release here.
     */
    @Override
    public void release() {
    }
}
