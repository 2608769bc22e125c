/*
 * Connects MainActivity to the app's auth, startup and lifecycle callbacks. showAuth and hideAuth
 * refresh the activity only when it is a MainActivity. onAppCreate initialises a data-binding
 * inflater and, on API 23 and above, queues a one-time idle preload of component icons. initAuth
 * fetches user info, wraps it in a bean and starts MainActivity with extras derived from it. The
 * remaining callbacks forward this plugin to AppLifecycleHelper or LoginNotifier.
 */
package com.kuaishou.biz_misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;

import app.account.AppLifecycleHelper;
import app.account.AuthPlugin;
import app.account.LoginNotifier;

import app.util.ErrorUtil;

import app.inflater.DataBindingInflater;

import io.reactivex.functions.Consumer;
import app.main.ComponentIcons;

import app.chunk.ResultWrapper;

import network.MerchantNetworkClient;

import app.registry.ProviderRegistry;

public class MainPagePluginImpl implements AuthPlugin {
    
    @Override
    public boolean canAuthorize(Activity activity) {
        // Only a MainActivity passes; showAuth and hideAuth check this before casting, so their
        // casts cannot fail.
        return activity instanceof MainActivity;
    }
    
    @Override
    public void showAuth(Activity activity, boolean avoidRisk) {
        // isSupport is checked before applying the patch; a true result means the patch handled
        // the call.
        if (PatchProxy.isSupport(MainPagePluginImpl.class) && PatchProxy.applyVoidTwoRefs(activity, avoidRisk, this, MainPagePluginImpl.class, "2")) {
            return;
        }
        // showAuth passes avoidRisk to refreshEvroZa, while hideAuth triggers a plain refresh().
        if (canAuthorize(activity)) {
            ((MainActivity) activity).refreshEvroZa(avoidRisk);
        }
    }
    
    @Override
    public void hideAuth(Activity activity) {
        // No isSupport guard here; applyVoidOneRefs is called directly.
        if (PatchProxy.applyVoidOneRefs(activity, this, MainPagePluginImpl.class, "1")) {
            return;
        }
        if (canAuthorize(activity)) {
            ((MainActivity) activity).refresh();
        }
    }
    
    @Override
    public void onAppCreate(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, MainPagePluginImpl.class, "4")) {
            return;
        }
        ((DataBindingInflater) ProviderRegistry.get(-878156784)).init(application);
        // Looper.getQueue exists only from API 23 (M), so older devices skip the icon preload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The handler runs when the main queue goes idle; runIdleTask returns false, so it is
            // removed after one run.
            Looper.getMainLooper().getQueue().addIdleHandler(() -> runIdleTask());
        }
    }
    
    @Override
    public void initAuth(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, MainPagePluginImpl.class, "3")) {
            return;
        }
        // The response is mapped by toUserInfoBean and delivered to the consumer; any error,
        // including one thrown while mapping, goes to logUserInfoError.
        MerchantNetworkClient.get().getUserInfo()
                .map(MainPagePluginImpl::toUserInfoBean)
                .subscribe(new Consumer<UserInfoDataBean>() {
                    @Override
                    public void accept(UserInfoDataBean bean) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(bean, this, getClass(), "1")) {
                            return;
                        }
                        // A null bean or null data starts nothing.
                        if (bean != null && bean.mData != null) {
                            Intent intent = new Intent(context, MainActivity.class);
                            // NEW_TASK lets a non-Activity context start the activity; CLEAR_TOP
                            // drops activities above an existing MainActivity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("tabPosition", "main");
                            // Only a value of 1 hides the plan: 1 gives isShowLivePlan false,
                            // while 0 or any other value gives true.
                            if (1 == bean.mData.mHideLiveAssistant) {
                                intent.putExtra("isShowLivePlan", false);
                            } else {
                                intent.putExtra("isShowLivePlan", true);
                            }
                            context.startActivity(intent);
                        }
                    }
                }, error -> logUserInfoError(error));
    }
    
    /**
     * Fills fixed component fields and takes mData from the response; a response whose data is not
     * a BaseResponseAdapter throws ClassCastException, which reaches the error consumer.
     */
    public static UserInfoDataBean toUserInfoBean(ResultWrapper response) throws Exception {
        UserInfoDataBean bean = new UserInfoDataBean();
        bean.mComponent = "info";
        bean.mComponentResult = 1;
        bean.mData = (UserInfoDataBean.Data) ((BaseResponseAdapter) response.getData()).mData;
        return bean;
    }
    
    public static void logUserInfoError(Throwable error) throws Exception {
        ErrorUtil.logErrorWithMessage("MainPagePluginImpl", "requestUserInfo", error);
    }
    
    /**
     * Returning false tells the MessageQueue to drop this idle handler, so the preload happens
     * once.
     */
    public static boolean runIdleTask() {
        ((DataBindingInflater) ProviderRegistry.get(-878156784)).preload(ComponentIcons.icons);
        return false;
    }
    
    @Override
    public void attachContext(Context context) {
        AppLifecycleHelper.attachContext(this, context);
    }
    
    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }
    
    @Override
    public boolean isEnabled() {
        // Always reports the plugin as enabled.
        return true;
    }
    
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration);
    }
    
    @Override
    public void onLoginInfoChange(AccountInfo info) {
        LoginNotifier.notifyLogin(this, info);
    }
    
    @Override
    public void onLogout() {
        LoginNotifier.notifyLogout(this);
    }
    
    @Override
    public void onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this);
    }
    
    @Override
    public void onTrimMemory(int level) {
        AppLifecycleHelper.handleTrimMemory(this, level);
    }
    
}
