/*
 * Turns analytics calls into page navigation events and agreement data for the link layer.
 * reportCustom becomes a PAGE_ENTER and reportEvent a PAGE_LEAVE through PageEventHandler, keyed
 * only by the name string. showAgreement converts the agreement model into a BowlData and stores
 * it as the current one in LinkDataCenter. Lifecycle and login callbacks go to shared static
 * helpers.
 */
package app.merchant;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kuaishou.link.ShowEvent;
import com.kuaishou.link.model.BowlData;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.AgreementInfo;
import com.kwai.robust.PatchProxy;

import app.account.AnalyticsBridge;
import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.link.router.PageEventHandler;
import app.api2.LinkDataCenter;
import app.json.GsonProvider;

import java.util.Map;

public class PageEventPlugin implements AnalyticsBridge {
    @Override
    public void reportCustom(@NonNull String str, @Nullable Map<String, Object> map) {
        if (PatchProxy.applyVoidTwoRefs(str, map, this, PageEventPlugin.class, "1")) {
            return;
        }
        // Only the name reaches the handler. The map's entries are not passed on, and the third
        // argument is null.
        PageEventHandler.INSTANCE.onPageEvent(str, ShowEvent.PAGE_ENTER, null);
    }

    @Override
    public void reportPage(@NonNull String str, @Nullable Map<String, Object> map) {
    }

    @Override
    public void reportEvent(@NonNull String str, @Nullable Map<String, Object> map) {
        if (PatchProxy.applyVoidTwoRefs(str, map, this, PageEventPlugin.class, "2")) {
            return;
        }
        // Uses PAGE_LEAVE where reportCustom uses PAGE_ENTER. The map is likewise not forwarded.
        PageEventHandler.INSTANCE.onPageEvent(str, ShowEvent.PAGE_LEAVE, null);
    }

    @Override
    public void reportClick(@NonNull String str, @Nullable Map<String, Object> map) {
    }

    @Override
    public void showAgreement(@NonNull AgreementInfo agreementInfo) {
        if (PatchProxy.applyVoidOneRefs(agreementInfo, this, PageEventPlugin.class, "3")) {
            return;
        }
        // Converts between two unrelated types by a JSON round trip with the shared Gson. Fields
        // are matched by serialized name, so a field declared under the same name in both classes
        // carries its value over, and any other AgreementInfo field is lost. Gson leaves null
        // fields out when writing, so those never reach BowlData.
        Gson gson = GsonProvider.GSON;
        LinkDataCenter.INSTANCE.setCurrentBowlData(gson.fromJson(gson.toJson(agreementInfo), BowlData.class));
    }

    @Override
    public void onAppCreate(Application application) {
        // The remaining callbacks pass this plugin to AppLifecycleHelper or LoginNotifier and keep
        // no state.
        AppLifecycleHelper.onAppCreate(this, application);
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
    public void reportError(@NonNull String str, @Nullable Map<String, Object> map) {
    }

    @Override
    public void reportExposure(@NonNull String str, @Nullable Map<String, Object> map) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration);
    }

    @Override
    public void onLoginInfoChange(AccountInfo accountInfo) {
        LoginNotifier.notifyLogin(this, accountInfo);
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
    public void onTrimMemory(int i) {
        AppLifecycleHelper.handleTrimMemory(this, i);
    }
}
