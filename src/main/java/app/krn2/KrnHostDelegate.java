/*
 * Implements the HostDelegate that the KRN runtime calls back into for request listeners,
 * downloads, React packages, URL routing, degrade handling, preload settings, logging and common
 * parameters. Most methods first let PatchProxy supply a replacement result; otherwise they build
 * a fresh object on each call rather than caching one. Several methods just forward to
 * HostDelegate.DefaultImpls. The static loadMinBundleVersions fills the shared minBundleVersions
 * table from a bundled JSON asset and needs no instance.
 */
package app.krn2;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;

import app.album3.IoUtils;
import app.config2.SwitchConfigManagerImpl;
import app.context.AppContextHolder;
import app.degrade.DegradeHandler;
import app.download5.KrnDownloader;
import app.gson.GsonProvider;
import app.krnlog.KrnLogger;
import app.krnlog.LogSink;
import app.krnlog.LogSinkUtils;
import app.log3.ShopCodebaseLog;
import app.logging.LogRouter;
import app.page.PageHost;
import app.plugin2.MinBundleVersion;
import app.preload.PreloadBundle;
import app.react.NsrViewPackage;
import app.reflect.TypeReference;
import app.ixbetra.AppInfo;
import app.ixbetra.HostDelegate;
import app.util.StatLogger2;
import app.util.UrlRouter;
import bundle.download.KrnDownloadDispatcher;

import com.kuaishou.base_rn.init.exception.KwaiExceptionCluesListener;
import com.kuaishou.krn.bridges.KrnBasicReactPackage;
import com.kuaishou.krn.instance.JsFramework;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.App;
import com.kwai.middleware.velvara.logger.i_2;
import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;

import krn.request.KrnRequestProvider;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KrnHostDelegate implements HostDelegate {

    public static final String ENABLE_PRELOAD_BUNDLE = "enablePreloadBusinessBundle";

    /**
     * A two-level lookup: JS framework, then bundleId, then its MinBundleVersion entry. It is
     * static, so every caller sees the same table, and it stays empty until loadMinBundleVersions
     * merges data in.
     */
    public static HashMap<JsFramework,
            HashMap<String, MinBundleVersion>> minBundleVersions = new HashMap<>();

    /**
     * Created once per delegate in the constructor and used by logPageEvent.
     */
    public i_2 logger;

    public KrnHostDelegate() {
        logger = new i_2();
    }

    public static KrnRequestListener createRequestListener() {
        return new KwaiExceptionCluesListener();
    }

    /**
     * Reads krn_min_bundle_versions.json from assets and parses it as a list of MinBundleVersion.
     * It groups the entries by framework and bundleId, then merges the result into
     * minBundleVersions. Any exception, such as a missing asset or bad JSON, is only logged and
     * leaves the table as it was.
     */
    public static void loadMinBundleVersions() {
        if (PatchProxy.applyVoid(null, null, KrnHostDelegate.class, "15")) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            // Entries are collected in a local map first, so a failure part way through publishes
            // nothing.
            HashMap<JsFramework, HashMap<String, MinBundleVersion>> versions = new HashMap<>();
            AssetManager assets = AppContextHolder.getContext().getAssets();
            String json = IoUtils.readReaderToString(new InputStreamReader(SplitAssetHelper.open(assets, "krn_min_bundle_versions.json")));
            // An anonymous TypeReference subclass carries the generic list type to Gson. For an
            // empty file Gson yields null, and list.size() then throws into the catch below.
            ArrayList<MinBundleVersion> list = GsonProvider.GSON.fromJson(json,
                    new TypeReference<ArrayList<MinBundleVersion>>() { }.getType());
            for (int i = 0; i < list.size(); i++) {
                MinBundleVersion version = list.get(i);
                // Creates each framework's inner map the first time that framework appears.
                // Example: entries (F, a), (F, b), (G, a) give {F: {a, b}, G: {a}}. A repeated
                // bundleId under one framework keeps the later entry.
                if (versions.get(version.getJsFramework()) == null) {
                    versions.put(version.getJsFramework(), new HashMap<>());
                }
                versions.get(version.getJsFramework()).put(version.bundleId, version);
            }
            // Logs the parse time in milliseconds, measured with elapsedRealtime from the start of
            // the method.
            ShopCodebaseLog.i("KDSReact",
                    "readMinBundleVersionsConfigFromFile: " + (SystemClock.elapsedRealtime() - elapsedRealtime));
            // putAll replaces a framework's whole inner map, so rerunning this drops any bundleIds
            // that the new file lacks for that framework.
            minBundleVersions.putAll(versions);
        } catch (Exception e) {
            ShopCodebaseLog.warnWithThrowable("KDSReact", "KRN get local krn_min_bundle_versions fail fail \uff1a", e);
        }
    }

    @Override
    public void reportException(Throwable th) {
        if (!PatchProxy.applyVoidOneRefs(th, this, KrnHostDelegate.class, "3")) {
            // Runs only when PatchProxy did not handle the call; an applyVoid* call returning true
            // means the body is skipped.
            com.kuaishou.base_rn.init.exception.KrnExceptionReporter.report(th);
        }
    }

    @Override
    public boolean isImageFlagEnabled() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "12");
        return apply != PatchProxyResult.class ? (Boolean) apply : ImageManager.isKrnImageEnabled();
    }

    @Override
    public List<KrnRequestProvider> getRequestProviders() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "13");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        ArrayList arrayList = new ArrayList();
        // Each call builds a new list of two providers. The first is the preconnect listener
        // singleton, passed by method reference. The second is a lambda that makes a new
        // KwaiExceptionCluesListener every time it is invoked.
        arrayList.add((KrnRequestProvider) com.kuaishou.base_rn.init.preload.KrnPreconnectListener::getInstance);
        arrayList.add((KrnRequestProvider) () -> createRequestListener());
        return arrayList;
    }

    @Override
    public KrnDownloader getDownloader() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "2");
        // A new KrnDownloadDispatcher is made per call, and the delegate keeps no reference to it.
        return apply != PatchProxyResult.class ? (KrnDownloader) apply : new KrnDownloadDispatcher();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getMode() {
        // Falls back to the interface's default behavior held in DefaultImpls.
        return HostDelegate.DefaultImpls.getMode(this);
    }

    @Override
    public void logPageEvent(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, KrnHostDelegate.class, "5")) {
            // Passes the most recently created activity from the App singleton, the event string
            // and false to the logger.
            this.logger.a(App.Companion.getInstance().getLastCreatedActivity(), str, false);
        }
    }

    @Override
    public List<NsrViewPackage> getReactPackages() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "4");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        List<NsrViewPackage> arrayList = new ArrayList<>();
        // KrnBasicReactPackage always comes first, followed by a copy of the registry's packages,
        // whose order is not fixed.
        arrayList.add(new KrnBasicReactPackage());
        arrayList.addAll(KrnPackageRegistry.getPackageList());
        return arrayList;
    }

    @Override
    public boolean openUrl(Context context, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(context, str, this, KrnHostDelegate.class, "14");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Boolean) applyTwoRefs;
        }
        // The context argument is unused, and the result is true whenever PatchProxy did not
        // answer, regardless of what UrlRouter does.
        UrlRouter.openUrl(str);
        return true;
    }

    @Override
    public boolean handleDegrade(PageHost pageHost, LaunchModel launchModel, String str) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(pageHost, launchModel, str, this, KrnHostDelegate.class, "9");
        // Degrade decisions are passed unchanged to DegradeHandler.
        return applyThreeRefs != PatchProxyResult.class ? (Boolean) applyThreeRefs : DegradeHandler.handleDegrade(pageHost, launchModel, str);
    }

    @Override
    public List<Map<String, String>> getExtraParams() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "8");
        // Without a patch result this always reports no extra params.
        return apply != PatchProxyResult.class ? (List) apply : new ArrayList();
    }

    @Override
    public List<PreloadBundle> getPreloadBundles() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "10");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        List<PreloadBundle> arrayList = new ArrayList<>();
        try {
            // The empty list doubles as the default passed to the switch config. If parsing
            // throws, the error is logged and that empty list is returned.
            arrayList = SwitchConfigManagerImpl.getInstance().getValue("krnBundlePreLoadList",
                    new TypeReference<List<PreloadBundle>>() { }.getType(),
                    arrayList
            );
        } catch (Exception e) {
            KrnLogger.logError("解析预加载业务Bundle列表错误", e);
        }
        return arrayList;
    }

    @Override
    public boolean isPreloadBundleEnabled() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "11");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // Preloading stays off unless the enablePreloadBusinessBundle switch is set, and the value
        // read is logged on each call.
        boolean booleanValue = SwitchConfigManagerImpl.getInstance()
                .getBooleanValue(ENABLE_PRELOAD_BUNDLE, false);
        KrnLogger.log("KRN开启预加载Bundle配置：" + booleanValue);
        return booleanValue;
    }

    @Override
    public void logEvent(String str, String str2) {
        if (!PatchProxy.applyVoidTwoRefs(str, str2, this, KrnHostDelegate.class, "7")) {
            // logEvent and logStat both end in StatLogger2.logPair with the same two strings; they
            // differ only in their PatchProxy key.
            StatLogger2.logPair(str, str2);
        }
    }

    @Override
    public void reportEvent(String str, String str2) {
        HostDelegate.DefaultImpls.reportEvent(this, str, str2);
    }

    @Override
    public void logStat(String str, String str2) {
        if (!PatchProxy.applyVoidTwoRefs(str, str2, this, KrnHostDelegate.class, "6")) {
            StatLogger2.logPair(str, str2);
        }
    }

    @Override
    public void handleCaughtException(Throwable th) {
        HostDelegate.DefaultImpls.handleCaughtException(this, th);
    }

    @Override
    public boolean isFeatureEnabled() {
        return HostDelegate.DefaultImpls.isFeatureEnabled(this);
    }

    @Override
    public String getExtraInfo() {
        return HostDelegate.DefaultImpls.getExtraInfo(this);
    }

    @Override
    public LogSink getLogSink() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "16");
        if (apply != PatchProxyResult.class) {
            return (LogSink) apply;
        }
        // A fresh anonymous sink is built on each call. Its three-argument methods forward to the
        // matching LogRouter level. Its two-argument methods call LogSinkUtils and pass this sink
        // along.
        return new LogSink() {
            @Override
            public void d(String str, String str2, Throwable th) {
                if (!PatchProxy.applyVoidThreeRefs(str, str2, th, this, getClass(), "2")) {
                    LogRouter.InstanceHolder.getInstance().debug(str, str2, th);
                }
            }

            @Override
            public void e(String str, String str2, Throwable th) {
                if (!PatchProxy.applyVoidThreeRefs(str, str2, th, this, getClass(), "5")) {
                    LogRouter.InstanceHolder.getInstance().error(str, str2, th);
                }
            }

            @Override
            public void i(String str, String str2, Throwable th) {
                if (!PatchProxy.applyVoidThreeRefs(str, str2, th, this, getClass(), "3")) {
                    LogRouter.InstanceHolder.getInstance().info(str, str2, th);
                }
            }

            @Override
            public void v(String str, String str2, Throwable th) {
                if (!PatchProxy.applyVoidThreeRefs(str, str2, th, this, getClass(), "1")) {
                    LogRouter.InstanceHolder.getInstance().verbose(str, str2, th);
                }
            }

            @Override
            public void w(String str, String str2, Throwable th) {
                if (!PatchProxy.applyVoidThreeRefs(str, str2, th, this, getClass(), "4")) {
                    LogRouter.InstanceHolder.getInstance().warn(str, str2, th);
                }
            }

            @Override
            public void d(String str, String str2) {
                LogSinkUtils.debug(this, str, str2);
            }

            @Override
            public void e(String str, String str2) {
                LogSinkUtils.error(this, str, str2);
            }

            @Override
            public void i(String str, String str2) {
                LogSinkUtils.info(this, str, str2);
            }

            @Override
            public void v(String str, String str2) {
                LogSinkUtils.verbose(this, str, str2);
            }

            @Override
            public void w(String str, String str2) {
                LogSinkUtils.warn(this, str, str2);
            }
        };
    }

    @Override
    public AppInfo getCommonParams() {
        Object apply = PatchProxy.apply(null, this, KrnHostDelegate.class, "1");
        // A new KrnCommonParams is made per call; the class has no fields, so separate instances
        // read the same sources.
        return apply != PatchProxyResult.class ? (AppInfo) apply : new KrnCommonParams();
    }
}
