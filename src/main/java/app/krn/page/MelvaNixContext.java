/*
 * Holds the state of one page run on a React Native engine: launch model, timestamps, bundle
 * metadata, engine instance, request dispatcher and optional funnel listener. The constructor
 * stamps timings and obtains the engine via createReactEngine, which takes its config from
 * buildEngineConfig and its instance from the shared EngineManager, then sets up devtools. It then
 * creates the session id, builds the RequestDispatcher, adds the funnel listener and fires the
 * create and engine-start events. Bundle load callbacks pass on to the funnel listener.
 * detachEngine and retryUnsafeReload share the detaching flag: a detach sets it and exits the
 * page, and a retry only runs while it is set.
 */
package app.krn.page;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import host.KrnPage;
import host.PageHost;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.systrace.Systrace;
import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kuaishou.krn.instance.KrnShareEngineUtils;
import com.kuaishou.krn.library.KdsPluginLibraryType;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.load.JsRuntimeState;
import com.kuaishou.krn.log.KrnBundleEventListener;
import com.kuaishou.krn.log.MelvaNixFunnelEventListener;
import com.kuaishou.krn.log.model.MelvaNixRenderTracker;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kuaishou.krn.model.PluginTrackInfo;
import com.kwai.kop.model.KopBundleCacheType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.plugin2.PluginBundleMeta;
import app.reflect.ReflectUtils;
import app.version.ActivityHolder;
import storage.DebugMonitor;
import engine.InstanceConfig;
import engine.EngineManager;
import request.RequestDispatcher;
import reactevents.ReactInstanceEventDispatcher;
import logging.KrnLogger;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class MelvaNixContext implements KrnBundleEventListener {
    /**
     * Random UUID made in the constructor and also written into the launch bundle under
     * "SessionId"; the funnel listener is built with it.
     */
    public final String sessionId;
    public final LaunchModel launchModel;
    /**
     * Elapsed-realtime milliseconds when the page launch began, read from the launch bundle or,
     * without a bundle, the moment of construction.
     */
    public final Long startTimeNodeSinceBoot;
    /**
     * Elapsed-realtime milliseconds when this context was built; its difference from
     * startTimeNodeSinceBoot is logged as the activity launch cost.
     */
    public final Long createTimeNodeSinceBoot;
    /**
     * Set later through setBundleMeta; while null, getBundleCode gives -1, the version is "", the
     * priority is 0 and getBundleId has nothing to fall back to.
     */
    public PluginBundleMeta bundleMeta;
    /**
     * Weak so this context does not keep the page alive; getHost and setupDevtools see null once
     * the page is collected.
     */
    public WeakReference<KrnPage> host;
    public LoadingStateTrack loadingStateTrack;
    public MelvaNixRenderTracker pageTrack;
    /**
     * pageLoadStarted and pageLoadResult are only read by toString in this class.
     */
    public boolean pageLoadStarted = false;
    public boolean pageLoadResult = false;
    public boolean detached = false;
    public boolean engineSwapped = false;
    /**
     * Bundle key that retryUnsafeReload sets to true just before an unsafe reload, marking the
     * launch as an engine rebuild.
     */
    public final String rebuildingKey = "isRebuildingEngine";
    /**
     * Ordinal of a JsRuntimeState value, starting at NOT_START; change it through
     * setJsRuntimeState so the loading track stays in step.
     */
    public int jsRuntimeState = JsRuntimeState.NOT_START.ordinal();
    /**
     * Engine bound to this page; each createReactEngine call replaces it, so rebuildEngine swaps
     * in a new instance. Several getters dereference it without a null check.
     */
    public KrnReactInstance reactInstance;
    public RequestDispatcher requestListener;
    public KopBundleCacheType bundleCacheType = KopBundleCacheType.UNKNOWN;
    /**
     * preloadAllowed and rebuildOnLoad are lazy caches: null means not yet computed, and
     * isPreloadAllowed and isRebuildOnLoad fill them on first call and reuse the answer
     * afterwards.
     */
    public Boolean preloadAllowed;
    public Boolean rebuildOnLoad;
    /**
     * Created only when the funnel switch is on at construction; every bundle event forward checks
     * it for null.
     */
    @Nullable
    public MelvaNixFunnelEventListener funnelListener;
    /**
     * Set when detachEngine goes ahead and cleared by retryUnsafeReload; a second detach while it
     * is set returns early.
     */
    public AtomicBoolean detaching = new AtomicBoolean(false);
    /**
     * Optional veto consulted by detachEngine, except when singleInstanceToo is true.
     */
    public DetachInterceptor detachInterceptor = null;
    public KdsPluginLibraryType pluginLibraryType;

    public KdsPluginLibraryType getPluginLibraryType() {
        return pluginLibraryType;
    }

    public void setPluginLibraryType(KdsPluginLibraryType pluginLibraryType) {
        this.pluginLibraryType = pluginLibraryType;
    }

    /**
     * Builds the context and runs the page start sequence. elapseTimestamp and systemTimestamp go
     * to the render tracker and the page-create event; elapseTimestamp is also stored in the
     * bundle as "onCreateTimestamp" and as the loading track's page create time.
     */
    public MelvaNixContext(KrnPage host, LaunchModel launchModel, LoadingStateTrack loadingStateTrack, long elapseTimestamp,
            long systemTimestamp) {
        this.host = new WeakReference<>(host);
        this.launchModel = launchModel;
        this.loadingStateTrack = loadingStateTrack;

        // The render tracker takes the plugin start and end times from the launch model's track
        // info, which must be non-null here.
        PluginTrackInfo trackInfo = launchModel.getPluginTrackInfo();
        pageTrack = new MelvaNixRenderTracker(elapseTimestamp, systemTimestamp,
                trackInfo.getPluginStartTime(), trackInfo.getPluginEndTime());

        pageTrack.setSchemeSource(launchModel);

        Bundle bundle = launchModel.getBundle();

        // Outside release mode, tracing is started by a reflective call; any exception is logged
        // and construction carries on.
        if (!KrnBridge2.getInstance().isReleaseMode()) {
            try {
                ReflectUtils.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsWebsocketManager", "tryStartTracing");
            } catch (Exception e) {
                KrnLogger.error("call KdsWebsocketManager.tryStartTracing() failed", e);
            }
        }

        // Uses the launch bundle's value when present, defaulting to the current elapsed time when
        // the key is missing.
        if (bundle != null) {
            startTimeNodeSinceBoot = bundle.getLong("startTimeNodeSinceBoot", SystemClock.elapsedRealtime());
        } else {
            // 容错
            startTimeNodeSinceBoot = SystemClock.elapsedRealtime();
        }

        createTimeNodeSinceBoot = SystemClock.elapsedRealtime();

        if (bundle != null) {
            bundle.putLong("onCreateTimestamp", elapseTimestamp);
        }

        // Example: a start of 1000 and a create of 1250 log a launch cost of 250 ms for the page
        // identifier.
        if (startTimeNodeSinceBoot != null && createTimeNodeSinceBoot != null) {
            KrnLogger.info("##### " + getPageIdentifier() + " activity启动耗时：" + (createTimeNodeSinceBoot - startTimeNodeSinceBoot));
        }

        // Engine start is stamped twice: wall-clock millis for both the loading track and the
        // engine-start event, and elapsed realtime for the event only.
        long engineStartSinceBoot = System.currentTimeMillis();
        long engineStartElaspeTime = SystemClock.elapsedRealtime();

        double performanceNodeSinceBoot = Systrace.q();

        // Runs before the session id and dispatcher exist; it depends only on the launch model,
        // loading track and host, which are already set.
        createReactEngine();

        sessionId = UUID.randomUUID().toString();
        if (bundle != null) {
            bundle.putString("SessionId", sessionId);
        }

        requestListener = new RequestDispatcher();

        // Must come after both the session id and the dispatcher are assigned, since the funnel
        // listener is built from the one and registered on the other.
        initFunnelListener();

        // 注册事件监听器
        requestListener.attach(this);

        // Event order: page-create-start first, then page create time and engine start on the
        // loading track, then engine start on the dispatcher.
        getRequestListener().onPageCreateStart(launchModel, elapseTimestamp, systemTimestamp);

        getLoadingStateTrack().setPageCreateTime(elapseTimestamp);
        getLoadingStateTrack().onEngineStart(engineStartSinceBoot, performanceNodeSinceBoot);
        getRequestListener().onEngineStart(engineStartSinceBoot, engineStartElaspeTime);
    }

    /**
     * When PatchProxy.apply yields anything other than the PatchProxyResult.class sentinel, that
     * value is returned in place of the body. The other methods here that begin with a PatchProxy
     * call follow the same pattern, the void ones returning early when the call reports true. This
     * getter and the ready time, id, readiness and instance manager getters need reactInstance set
     * by createReactEngine.
     */
    public long getEngineLoadTime() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "28");
        if (obj != PatchProxyResult.class) {
            return ((Number)obj).longValue();
        }
        return reactInstance.getLoadTime();
    }

    public long getEngineReadyTime() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "29");
        if (obj != PatchProxyResult.class) {
            return ((Number)obj).longValue();
        }
        return reactInstance.getReadyTime();
    }

    /**
     * @return ReactInstanceManager
     */
    public ReactInstanceManager getReactInstanceManager() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "10");
        if (obj != PatchProxyResult.class) {
            return (ReactInstanceManager)obj;
        }
        return getReactInstance().getReactInstanceManager();
    }

    /**
     * Describes the engine this page wants: the key from buildBundleKey, bundle id, module name,
     * engine options, the preload choice from isEnabledOption, engine group, a fixed true flag and
     * the DEFAULT instance type. createReactEngine requests an instance with it, and
     * isShareEngineReusable compares a fresh one with the bound instance's config.
     */
    @NotNull
    public final InstanceConfig buildEngineConfig() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "19");
        if (obj != PatchProxyResult.class) {
            return (InstanceConfig)obj;
        }
        return new InstanceConfig(buildBundleKey(launchModel),
                getLaunchModel().getBundleId(),
                getLaunchModel().getModuleName(),
                getLaunchModel().getEngineOptions(),
                isEnabledOption(),
                getLaunchModel().getEngineGroup(),
                true,
                KrnReactInstance.InstanceType.DEFAULT
        );
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getStartTimeNodeSinceBoot() {
        return startTimeNodeSinceBoot;
    }

    /**
     * versionCode is narrowed to int; -1 signals that no metadata has been set yet.
     */
    public int getBundleCode() {
        return bundleMeta != null ? (int) bundleMeta.versionCode : -1;
    }

    public void setBundleMeta(PluginBundleMeta bundleMeta) {
        this.bundleMeta = bundleMeta;
    }

    /**
     * Reads the funnel switch once; if the switch turns on later, this context still has no funnel
     * listener.
     */
    public final void initFunnelListener() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "5")) {
            return;
        }
        if (ExpConfigKt.isMelvaNixFunnelSwitchOn()) {
            funnelListener = new MelvaNixFunnelEventListener(sessionId);
            requestListener.addRequestListener(funnelListener);
        }
    }

    /**
     * A null or empty flag falls back to the global preload config; otherwise "true" in any letter
     * case or "1" enables preload, while "0", "false" or "yes" disable it.
     */
    public final boolean isEnabledOption() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "21");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        String preloadValue = this.launchModel.getPreloadFlag();
        if (TextUtils.isEmpty(preloadValue)) {
            return KrnBridge2.getInstance().getConfig().isPreloadEnabled();
        }
        return Boolean.parseBoolean(preloadValue) || TextUtils.equals(preloadValue, "1");
    }

    /**
     * Returns false rather than failing when no engine is bound.
     */
    public boolean isBundlePreloaded() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "25");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        KrnReactInstance reactInstance = getReactInstance();
        if (reactInstance == null){
            return false;
        }
        return reactInstance.isPreloaded();
    }

    /**
     * Computed on first call and cached in rebuildOnLoad, so later changes to debug or sampling
     * settings do not affect this context; isPreloadAllowed caches the same way.
     */
    public boolean isRebuildOnLoad() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "1");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        if (rebuildOnLoad == null) {
            rebuildOnLoad = computeRebuildOnLoad();
        }

        return rebuildOnLoad;
    }

    /**
     * True if the debug monitor forces load monitoring, if ActivityHolder matches this bundle id
     * and component, or if the launch sample value is at or below the launch-time sample ratio;
     * the comparison is inclusive, so a value equal to the ratio passes. First reached from
     * createReactEngine during construction, while bundleMeta is still null, so getBundleId then
     * uses only the launch model's id.
     */
    public final boolean computeRebuildOnLoad() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "2");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        if (DebugMonitor.get().isLoadMonitorForced()) {
            return true;
        }

        if (ActivityHolder.matches(getBundleId(), getComponentName())) {
            return true;
        }

        if ((launchModel.getSampleValue() <= ExpConfigKt.getKrnSdkLaunchTimeSampleRatio())) {
            return true;
        }

        return false;
    }

    public boolean isPreloadAllowed() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "3");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        if (preloadAllowed == null) {
            preloadAllowed = computePreloadAllowed();
        }

        return preloadAllowed;
    }

    /**
     * Non-release builds always allow it; in release builds the launch sample value must be at or
     * below the FMP sample ratio, equality included.
     */
    public final boolean computePreloadAllowed() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "4");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        if (!KrnBridge2.getInstance().isReleaseMode()) {
            return true;
        }

        return launchModel.getSampleValue() <= ExpConfigKt.getMelvaNixLoadTimeFmpSampleRatio();
    }

    /**
     * Reads the dispatcher's page load state, so it needs the constructor to have finished.
     */
    public boolean isPageLoadCompleted2() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "34");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        return requestListener.getPageLoadState().isPageLoadCompleted();
    }

    /**
     * 是否初始化完成
     *
     * @return boolean
     */
    public boolean isEngineReady() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "27");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        return reactInstance.isReady();
    }

    /**
     * Builds a fresh config for this page and compares it with the bound instance's config through
     * KrnShareEngineUtils.
     */
    public boolean isShareEngineReusable() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "22");
        if (obj != PatchProxyResult.class) {
            return ((Boolean)obj).booleanValue();
        }
        return KrnShareEngineUtils.INSTANCE.isReusable(buildEngineConfig(), getReactInstance().getConfig());
    }

    public int getEngineId() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "26");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        return reactInstance.getId();
    }

    /**
     * Connects devtools only when they are enabled and the bundle is either a debug bundle or
     * devtools are forced for exactly this bundle id. The manager is looked up by reflection, and
     * setup stops quietly when it is absent or stops with a warning when the host activity is
     * gone. After connecting and adding an agent, a listener on the instance manager adds
     * inspectors when a catalyst instance is created and removes them before teardown, both only
     * with developer support or forcing.
     */
    public final void setupDevtools() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "16")) {
            return;
        }
        if (!DebugMonitor.get().isDevtoolsEnabled()) {
            return;
        }

        final Bundle bundle = launchModel.getBundle();

        boolean isDebugBundle = KrnInternalManager.isDebugBundle(getBundleId(), bundle);
        // Forcing needs both the global force switch and a matching devtools bundle id; the
        // listener below captures this value.
        boolean forceDevtools =
                DebugMonitor.get().isDevtoolsForced() && DebugMonitor.get().getDevtoolsBundleId().equals(getBundleId());

        if (!isDebugBundle && !forceDevtools) {
            return;
        }

        Object service = ReflectUtils.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsDevtoolsManager", "getInstance");
        if (service == null) {
            return;
        }

        PageHost pageHost = host.get();
        Activity ctx = pageHost != null ? pageHost.getActivity() : null;
        if (ctx == null) {
            KrnLogger.warn("KdsDevtools: ctx is null");
            return;
        }

        KrnLogger.info("KdsDevtools: call connectDevtools......");
        ReflectUtils.invokeMethod(service, "connectDevtools", ctx, bundle);

        KrnLogger.info("KdsDevtools: call addAgent......");
        ReflectUtils.invokeMethod(service, "addAgent", getBundleId(), getLaunchModel().getModuleName());

        // Registered on the current instance's manager; each createReactEngine call registers
        // another one on the new instance.
        getReactInstance().getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                if (PatchProxy.applyVoidOneRefs(context, this, getClass(), "1")) {
                    return;
                }
                KrnLogger.log("KdsDevtools", "onReactContextInitialized: ctx=" + context, null);
            }

            @Override
            public void onReactContextCreateFailed(ReactInstanceManager manager, Throwable e) {
                if (PatchProxy.applyVoidTwoRefs(manager, e, this, getClass(), "4")) {
                    return;
                }

                KrnLogger.log("KdsDevtools", "onReactContextCreateFailed: ", e);
                // After a failed context creation the listener unregisters itself from whatever
                // instance this context holds at that moment.
                reactInstanceOf(MelvaNixContext.this).getReactInstanceManager().removeReactInstanceEventListener(this);
            }

            @Override
            public void onCatalystInstanceCreated(CatalystInstance catalyst) {
                if (PatchProxy.applyVoidOneRefs(catalyst, this, getClass(), "2")) {
                    return;
                }
                KrnLogger.log("KdsDevtools", "onCatalystInstanceCreated: catalyst=" + catalyst, null);
                // Besides adding inspectors, tells the catalyst whether to report load monitoring,
                // using the cached isRebuildOnLoad answer.
                if (catalyst.useDeveloperSupport() || forceDevtools) {
                    addInspectorsFor(MelvaNixContext.this, catalyst);
                    catalyst.setReportLoadMonitor(MelvaNixContext.this.isRebuildOnLoad());
                }
            }

            @Override
            public void beforeReactContextTornDown(ReactContext context) {
                if (PatchProxy.applyVoidOneRefs(context, this, getClass(), "3")) {
                    return;
                }
                KrnLogger.log("KdsDevtools", "beforeReactContextTornDown context=" + context, null);
                if (context.getCatalystInstance().useDeveloperSupport() || forceDevtools) {
                    removeInspectorsFor(MelvaNixContext.this);
                }
            }

            @Override
            public void onReactContextDestroyed(ReactContext context, CatalystInstance catalyst) {
                // Destruction handling goes to ReactInstanceEventDispatcher together with this
                // listener.
                ReactInstanceEventDispatcher.onReactContextDestroyed(this, context, catalyst);
            }
        });
    }

    /**
     * Needs a non-null catalyst, the reflective manager and an agent already registered for this
     * bundle id, as setupDevtools does through addAgent; when any is missing it returns, warning
     * only about the agent.
     */
    public final void addInspectorsIfEnabled(CatalystInstance catalyst) {
        if (PatchProxy.applyVoidOneRefs(catalyst, this, MelvaNixContext.class, "18")) {
            return;
        }
        if (catalyst == null) {
            return;
        }

        Object service = ReflectUtils.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsDevtoolsManager", "getInstance");
        if (service == null) {
            return;
        }

        Object agent = ReflectUtils.invokeMethod(service, "getAgent", getBundleId());
        if (agent == null) {
            KrnLogger.warn("addInspectorsIfEnabled: getAgent return null");
            return;
        }

        ReflectUtils.invokeMethod(service, "addInspectors", agent, getComponentName(), catalyst);
    }

    /**
     * Static bridges that let the anonymous listener in setupDevtools reach this context's members
     * through MelvaNixContext.this.
     */
    public static void addInspectorsFor(MelvaNixContext pageContext, CatalystInstance catalyst) {
        pageContext.addInspectorsIfEnabled(catalyst);
    }

    public static void removeInspectorsFor(MelvaNixContext pageContext) {
        pageContext.removeInspectors();
    }

    public static KrnReactInstance reactInstanceOf(MelvaNixContext pageContext) {
        return pageContext.reactInstance;
    }

    /**
     * Inspectors are removed by component name, the same name passed when they were added.
     */
    public final void removeInspectors() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "17")) {
            return;
        }
        Object service = ReflectUtils.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsDevtoolsManager", "getInstance");
        if (service == null) {
            return;
        }
        ReflectUtils.invokeMethod(service, "removeInspectors", getComponentName());
    }

    /**
     * Replaces reactInstance with a freshly obtained engine, which also reruns devtools setup,
     * then binds it in the engine manager and reloads it.
     */
    public void rebuildEngine() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "13")) {
            return;
        }
        createReactEngine();
        getEngineManager().bindInstance(getReactInstance());
        getReactInstance().reload();
    }

    public void setBundleCacheType(KopBundleCacheType bundleCacheType) {
        this.bundleCacheType = bundleCacheType;
    }

    /**
     * Keeps the field and the loading track in step; pass a JsRuntimeState ordinal.
     */
    public void setJsRuntimeState(int jsRuntimeState) {
        if (PatchProxy.isSupport(MelvaNixContext.class) && PatchProxy.applyVoidOneRefs(jsRuntimeState, this, MelvaNixContext.class, "12")) {
            return;
        }
        this.jsRuntimeState = jsRuntimeState;
        loadingStateTrack.setJsRuntimeState(jsRuntimeState);
    }

    /**
     * Asks the engine manager for an instance matching buildEngineConfig, passing the cached
     * rebuild-on-load flag. When the instance already has a catalyst, the loading track records
     * whether a JS bundle has already run on it; then devtools are set up for the new instance.
     */
    public final void createReactEngine() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "15")) {
            return;
        }
        reactInstance = getEngineManager().obtainInstance(buildEngineConfig(), loadingStateTrack, isRebuildOnLoad());
        CatalystInstance catalystInstance = reactInstance.getCatalystInstance();
        if (catalystInstance != null) {
            loadingStateTrack.setHasRunJsBundle(catalystInstance.hasRunJSBundle());
        }
        setupDevtools();
    }

    //key生成策略：bundleId + # + key
    public final String buildBundleKey(LaunchModel model) {
        Object obj = PatchProxy.applyOneRefs(model, this, MelvaNixContext.class, "20");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        // Reads the context's launchModel; for example, bundle id "home" with plugin key "" gives
        // "home", and with key "v2" gives "home#v2".
        String key = launchModel.getPluginKey();
        return key.isEmpty() ? launchModel.getBundleId() : (launchModel.getBundleId() + '#' + key);
    }

    /**
     * Exits the page and releases its engine. A normal detach can be vetoed by detachInterceptor,
     * and singleInstanceToo skips that check. The detaching flag makes repeat calls return early
     * until retryUnsafeReload clears it. The page exit runs only while the host is alive, but the
     * engine is released either way.
     */
    public void detachEngine(boolean singleInstanceToo) {
        if (PatchProxy.isSupport(MelvaNixContext.class) && PatchProxy.applyVoidOneRefs(singleInstanceToo, this, MelvaNixContext.class, "36")) {
            return;
        }
        if (!singleInstanceToo && detachInterceptor != null) {
            if (detachInterceptor.shouldIntercept()) {
                KrnLogger.info("detach engine intercepted");
                return;
            }
        }

        if (detaching.get()) {
            return;
        }

        detaching.set(true);

        KrnPage melvaNix = getHost();

        if (melvaNix != null) {
            melvaNix.getKrnDelegate().getPageController().exitPage();
        }

        KrnLogger.info("exit krn page by detach engine");

        getEngineManager().releaseInstance(getReactInstance(), false);
    }

    /**
     * Acts only after detachEngine has set the detaching flag and while the host page is alive,
     * and needs a non-null launch bundle. It prepares the delegate, marks the bundle as
     * rebuilding, clears the flag so a later detach can run again, then starts an unsafe reload.
     */
    public void retryUnsafeReload() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "38")) {
            return;
        }
        if (!detaching.get()) {
            return;
        }

        KrnPage melvaNix = getHost();
        if (melvaNix == null) {
            return;
        }
        KrnDelegate delegate = melvaNix.getKrnDelegate();
        delegate.prepareReload();
        getLaunchModel().getBundle().putBoolean(rebuildingKey, true);
        detaching.set(false);
        KrnLogger.info("krnDelegate retry by unsafeReload");
        delegate.unsafeReload(null, true);
    }

    /**
     * Prefers the launch model's id; when that is null or empty it falls back to bundleMeta, and
     * it can still return null or empty when neither has one.
     */
    public String getBundleId() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "6");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        String bundleId = getLaunchModel().getBundleId();
        if (TextUtils.isEmpty(bundleId) && bundleMeta != null) {
            bundleId = bundleMeta.bundleId;
        }
        return bundleId;
    }

    public PluginBundleMeta getBundleMeta() {
        return bundleMeta;
    }

    public String getBundleVersion() {
        return bundleMeta != null ? bundleMeta.versionName : "";
    }

    public int getBundlePriority() {
        return bundleMeta != null ? bundleMeta.priority : 0;
    }

    public KopBundleCacheType getBundleCacheType() {
        return bundleCacheType;
    }

    public String getComponentName() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "7");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        return getLaunchModel().getComponentName();
    }

    /**
     * Example: bundle "home" and component "Main" give "home_Main", the label used in the
     * launch-cost log.
     */
    public String getPageIdentifier() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "8");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        return getBundleId() + '_' + getComponentName();
    }

    /**
     * Unlike the other engine getters, this one and getReactInstanceStatus return 0 when no engine
     * is bound.
     */
    public int getInstanceRefCount() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "24");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        KrnReactInstance krnReactInstance = reactInstance;
        if (krnReactInstance == null) {
            return 0;
        }
        return krnReactInstance.getRefCount();
    }

    public int getReactInstanceStatus() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "23");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        KrnReactInstance krnReactInstance = reactInstance;
        if (krnReactInstance == null) {
            return 0;
        }
        return krnReactInstance.getStatus();
    }

    public int getJsRuntimeState() {
        return jsRuntimeState;
    }

    @Nullable
    public MelvaNixFunnelEventListener getFunnelListener() {
        return funnelListener;
    }

    public MelvaNixRenderTracker getPageTrack() {
        return pageTrack;
    }

    public KrnReactInstance getReactInstance() {
        return reactInstance;
    }

    /**
     * The four bundle load callbacks do nothing unless the funnel listener was created at
     * construction.
     */
    @Override
    public void onBundleInfoLoadStart() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "30")) {
            return;
        }
        if (funnelListener != null) {
            funnelListener.onBundleInfoLoadStart();
        }
    }

    @Override
    public void onBundleInfoLoadCompleted(long element, @Nullable Throwable throwable) {
        if (PatchProxy.isSupport(MelvaNixContext.class) && PatchProxy.applyVoidTwoRefs(element, throwable, this, MelvaNixContext.class, "31")) {
            return;
        }
        if (funnelListener != null) {
            funnelListener.onBundleInfoLoadCompleted(element, throwable);
        }
    }

    @Override
    public void onBusinessBundleJsLoadStart() {
        if (PatchProxy.applyVoid(null, this, MelvaNixContext.class, "32")) {
            return;
        }
        if (funnelListener != null) {
            funnelListener.onBusinessBundleJsLoadStart();
        }
    }

    @Override
    public void onBusinessBundleJsLoadCompleted(long element, @Nullable Throwable throwable) {
        if (PatchProxy.isSupport(MelvaNixContext.class) && PatchProxy.applyVoidTwoRefs(element, throwable, this, MelvaNixContext.class, "33")) {
            return;
        }
        if (funnelListener != null) {
            funnelListener.onBusinessBundleJsLoadCompleted(element, throwable);
        }
    }

    /**
     * Needs reactInstance bound, since it reads the instance's hash code and catalyst instance key
     * and calls isBundlePreloaded.
     */
    @Override
    public String toString() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "14");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        return "KrnContext{" +
                "mBundleId='" + getLaunchModel().getBundleId() +
                ", mComponentName='" + getLaunchModel().getComponentName() +
                ", mStartTimeNodeSinceBoot=" + startTimeNodeSinceBoot +
                ", mCreateTimeNodeSinceBoot=" + createTimeNodeSinceBoot +
                ", mBundleMeta=" + bundleMeta +
                ", mPageLoadStart=" + pageLoadStarted +
                ", mPageLoadResult=" + pageLoadResult +
                ", mJsRuntimeState=" + jsRuntimeState +
                ", mBundleType=" + bundleCacheType +
                ", mBundlePreloaded=" + isBundlePreloaded() +
                ", mSessionId=" + sessionId +
                ", mKrnReactInstance=" + reactInstance.hashCode() +
                ", catalystInstanceKey=" + reactInstance.getCatalystInstanceKey() +
                '}';
    }

    /**
     * All engine obtain, bind and release calls in this class go through this shared manager from
     * KrnInternalManager.
     */
    public final EngineManager getEngineManager() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "11");
        if (obj != PatchProxyResult.class) {
            return (EngineManager) obj;
        }
        return KrnInternalManager.INSTANCE.getEngineManager();
    }

    public KrnRequestListener getRequestListener() {
        return requestListener;
    }

    /**
     * Returns null once the page has been collected or when the host reference is null.
     */
    @Nullable
    public KrnPage getHost() {
        Object obj = PatchProxy.apply(null, this, MelvaNixContext.class, "9");
        if (obj != PatchProxyResult.class) {
            return (KrnPage) obj;
        }
        return this.host != null ? this.host.get() : null;
    }

    public LaunchModel getLaunchModel() {
        return launchModel;
    }

    public LoadingStateTrack getLoadingStateTrack() {
        return loadingStateTrack;
    }
}
