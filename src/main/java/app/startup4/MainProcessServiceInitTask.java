/*
 * Main-process task that fetches a service from ServiceRegistry and calls its onAppCreate with the
 * application.
 */
package app.startup4;

import app.account.AuthPlugin;
import app.service2.ServiceRegistry;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

/**
 * @description 主进程的service初始化
 */
public final class MainProcessServiceInitTask extends MainProcessCommonTask {
    @NotNull
    public static final MainProcessServiceInitTask INSTANCE = new MainProcessServiceInitTask();

    @Override
    public void runOnMainProcess() {
        if (PatchProxy.applyVoid((Object[]) null, this, MainProcessServiceInitTask.class, "1")) {
            return;
        }
        // The lookup key is a fixed int. The result is cast to AuthPlugin, so a registered object
        // of another type throws ClassCastException, and a null result throws NullPointerException
        // at the call.
        Object service = ServiceRegistry.getService(-1625556673);
        ((AuthPlugin) service).onAppCreate(App.Companion.getInstance().getApplication());
    }
}
