/*
 * Installs the qrcode plugin through Dva and then loads its four native libraries. startInstall
 * schedules installPlugin on the background scheduler, which starts an asynchronous install whose
 * InstallListener loads the libraries and clears the installing flag; requireLoadSync does the
 * install and load on the calling thread instead. Both paths do nothing when the plugin is already
 * loaded, an install is in progress, or QrPluginChecker.isReady() is true.
 */
package app.debug2;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.work.Task;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import nativelib.NativeLibLoader;

import async.SchedulerHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import task.TaskListenerHelper;

/**
 * Installs the qr code plugin and loads its so libraries.
 *
 */
public final class QrSoInstaller implements SoInstaller {

    @NotNull
    public static final String TAG = "QRSoInstaller: ";

    @NotNull
    public static final String PLUGIN_NAME = "qrcode";

    /**
     * Set by installPlugin before the asynchronous install and cleared through setInstalling when
     * InstallListener finishes; volatile so the background and calling threads see the same value.
     */
    public static volatile boolean installing = false;

    /**
     * Names passed to NativeLibLoader on both install paths.
     */
    @NotNull
    public static final List<String> SO_LIBRARIES = CollectionsKt.listOf(new String[]{
            "tensorflow-lite", "iconv", "mmu_new_lib", "ykit"});

    @NotNull
    public static final QrSoInstaller INSTANCE = new QrSoInstaller();

    public static final List getSoLibraries() {
        return SO_LIBRARIES;
    }

    public static final void setInstalling(boolean installing) {
        QrSoInstaller.installing = installing;
    }

    @Override
    public void requireLoadSync() {
        if (PatchProxy.applyVoid(null, this, QrSoInstaller.class, "4")) return;
        if (isLoaded2() || installing) {
            return;
        }
        // When both config flags are on, no install is attempted.
        if (QrPluginChecker.isReady()) {
            return;
        }

        try {
            // A failed install returns before loading, so libraries are not loaded without the
            // plugin.
            Dva.instance().getPluginInstallManager().r(PLUGIN_NAME).f();
        } catch (Exception e) {
            ShopErrorLog.logError(TAG, "requireLoadSync install erro ", e);
            return;
        }
        try {
            // Load errors are only logged; the method returns normally either way.
            NativeLibLoader.loadLibraries(SO_LIBRARIES);
        } catch (Exception e2) {
            ShopErrorLog.logError(TAG, "requireLoadSync load erro ", e2);
        }
    }

    @Override
    public void startInstall() {
        if (PatchProxy.applyVoid(null, this, QrSoInstaller.class, "2")) return;
        ShopCodebaseLog.info(TAG, "start install so");
        // Returns at once; the checks and install run later on the background scheduler.
        SchedulerHolder.BACKGROUND.scheduleDirect(QrSoInstaller::scheduleInstall);
    }

    @Override
    public boolean isLoaded2() {
        Object proxy = PatchProxy.apply(null, this, QrSoInstaller.class, "1");
        if (proxy != PatchProxyResult.class) return (Boolean) proxy;

        return Dva.instance().isLoaded(PLUGIN_NAME);
    }

    public final void installPlugin() {
        if (PatchProxy.applyVoid(null, this, QrSoInstaller.class, "3")) return;
        if (isLoaded2() || installing) {
            return;
        }
        if (QrPluginChecker.isReady()) {
            return;
        }

        // Set before the asynchronous install starts so repeat calls return early until the
        // listener clears it.
        installing = true;
        Dva.instance().getPluginInstallManager().r(PLUGIN_NAME).d(new InstallListener());
    }

    public static final class InstallListener implements Task.TaskListener<String> {
        @Override
        public void onStart() {
            TaskListenerHelper.notifyStart(this);
        }

        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onSucceed(@Nullable String plugin) {
            if (PatchProxy.applyVoidOneRefs(plugin, this, InstallListener.class, "1")) return;
            ShopCodebaseLog.info(TAG, "onSucceed load success: " + plugin);
            try {
                NativeLibLoader.loadLibraries(getSoLibraries());
            } catch (Throwable e) {
                ShopErrorLog.logError(QrSoInstaller.TAG, "onSucceed load erro ", e);
            }
            QrSoInstaller.setInstalling(false);
        }

        @Override
        public void onFailed(@Nullable Exception exception) {
            if (PatchProxy.applyVoidOneRefs(exception, this, InstallListener.class, "2")) return;
            ShopErrorLog.logError(QrSoInstaller.TAG, "onFailed ", exception);
            QrSoInstaller.setInstalling(false);
        }
    }

    public static final void scheduleInstall() {
        if (PatchProxy.applyVoid(null, null, QrSoInstaller.class, "5")) return;
        INSTANCE.installPlugin();
    }
}
