/*
 * The single entry point that decides whether a page launch gets an NSR manager, of which kind,
 * and how it is prepared. createNsrManager applies a fold-screen rule, debug force settings and
 * the launch model's switch, then picks the template or UI type. It reuses a preloaded manager
 * from the matching cache, removing it, or builds a new one. It then wires in the container
 * timestamp, the activity and a KrnNsrBridge. DebugMonitor settings override the registry for
 * type, enabling and level, and layout props come from a given provider, a per-page provider or
 * NsrDefaultLayoutInfo.
 */
package krn.nsr;

import android.app.Activity;

import com.facebook.react.views.nsr.NsrType;
import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.nsr.KrnForceNsrType;
import com.kuaishou.krn.nsr.KrnNsrState;
import com.kuaishou.krn.nsr.KrnNsrType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.remoteconfig.RemoteFlags;
import app.device.FoldScreenUtils;

import app.krn.page.MelvaNixContext;

import nsrcore.NsrBizRegistry;

import nsrapi.NsrRuntimeConfig;

import storage.DebugMonitor;

import krnlog.KrnLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NsrManager {
    /**
     * Lazily created by getInstance, which is synchronized so concurrent first calls share one
     * object.
     */
    public static NsrManager instance;
    public static int instanceCount;

    /**
     * Preloaded UI-type managers keyed by buildCacheKey; takeCachedManager removes each entry it
     * hands out, so a preloaded manager serves one launch.
     */
    public ConcurrentHashMap<String, com.facebook.react.views.nsr.uimanager.a_2> uiManagers;
    /**
     * Preloaded template-type managers, keyed and consumed the same way as uiManagers.
     */
    public ConcurrentHashMap<String, com.facebook.react.views.nsr.uimanager.a_2> templateManagers;
    /**
     * Per-page providers keyed "bundleName_pageName"; while this is null the lookup is skipped and
     * the defaults apply.
     */
    public HashMap<String, NsrLayoutProvider> layoutProviders = null;
    /**
     * Passed unchanged to both kinds of manager built in createNsrManager.
     */
    public NsrRuntimeConfig nsrHost;

    public synchronized static NsrManager getInstance() {
        Object apply = PatchProxy.apply(null, null, NsrManager.class, "1");
        if (apply != PatchProxyResult.class) {
            return (NsrManager) apply;
        }

        if (null == instance) {
            instance = new NsrManager();
        }
        return instance;
    }

    public com.facebook.react.views.nsr.uimanager.a_2 createNsrManager(
            LaunchModel launchModel, long containerOnCreateTime,
            Activity activity, MelvaNixContext container
    ) {
        if (PatchProxy.isSupport(NsrManager.class)) {
            Object apply = PatchProxy.applyFourRefs(launchModel, containerOnCreateTime, activity, container, this, NsrManager.class, "5");
            if (apply != PatchProxyResult.class) {
                return (com.facebook.react.views.nsr.uimanager.a_2) apply;
            }
        }

        // Runs before any early return, so the crash-report flag is refreshed even when no manager
        // is made.
        RemoteFlags.enableJsCrashReport = DebugMonitor.getInstance().isJsCrashReportEnabled();
        if (launchModel == null) {
            return null;
        }
        String bundleName = launchModel.getBundleName();
        String pageName = launchModel.getPageName();
        // Fold screens get no manager unless the registry allows them for this page.
        if (!NsrBizRegistry.getInstance().isFoldScreenSupported(bundleName, pageName) && FoldScreenUtils.isFoldScreen()) {
            KrnLogger.e("KdsNsr createNsrManager isFoldScreen true！");
            return null;
        }
        // FORCE_CLOSE disables NSR for every page, whatever the registry says.
        if (DebugMonitor.getInstance().getForceNsrType() == KrnForceNsrType.FORCE_CLOSE) {
            return null;
        }
        String nsrSwitch = launchModel.getNsrSwitch();
        // The launch switch counts only in ON_LINE mode; e.g. nsrSwitch "false" under FORCE_OPEN
        // still goes on to build a manager.
        if (nsrSwitch != null && nsrSwitch.equals("false") && DebugMonitor.getInstance().getForceNsrType() == KrnForceNsrType.ON_LINE) {
            KrnLogger.e("KdsNsr createNsrManager close by nsrSwitch！");
            return null;
        }
        // A type other than template or UI matches no case, leaves nsrManager null and makes the
        // method return null.
        NsrType nsrType = resolveNsrType(bundleName, pageName);
        com.facebook.react.views.nsr.uimanager.a_2 nsrManager = null;
        switch (nsrType) {
            case NSR_TYPE_TEMPLATE:
                nsrManager = takeCachedManager(bundleName, pageName, NsrType.NSR_TYPE_TEMPLATE);
                if (nsrManager == null) {
                    KrnLogger.e("KdsNsr 进入TemplateNsr流程，mNsrManager未预加载");
                    // The sixth argument is true only under FORCE_OPEN; this class uses c_2 for
                    // the template type.
                    nsrManager = new com.facebook.react.views.nsr.uimanager.c_2(KrnBridge2.getInstance().getContext(),
                            KrnBridge2.getInstance().getConfig().getNsrConfig(),
                            KrnNsrComponentDelegate.getInstance(),
                            KrnBridge2.getInstance().getTemplateProvider(), KrnBridge2.getInstance().getNsrExecutor(),
                            DebugMonitor.getInstance().getForceNsrType() == KrnForceNsrType.FORCE_OPEN,
                            nsrHost,
                            new KrnNsrExceptionReporter(container),
                            DebugMonitor.getInstance().getDebugOptions());
                    // Called only for a newly built manager, with -1 and null; a cached one skips
                    // it.
                    nsrManager.S(bundleName, pageName, -1, null);
                } else {
                    KrnLogger.e("KdsNsr 进入TemplateNsr流程，mNsrManager已预加载");
                }
                // Runs for cached and new template managers alike; UI managers never get this
                // call.
                nsrManager.Q(launchModel.getNsrParams());
                break;
            case NSR_TYPE_UI:
                nsrManager = takeCachedManager(bundleName, pageName, NsrType.NSR_TYPE_UI);
                if (nsrManager == null) {
                    KrnLogger.e("KdsNsr 进入UINsr流程，mNsrManager未预加载");
                    // UI managers take the host's app info and the launch options instead of the
                    // component delegate and template provider.
                    nsrManager = new com.facebook.react.views.nsr.uimanager.d_2(KrnBridge2.getInstance().getContext(),
                            KrnBridge2.getInstance().getConfig().getNsrConfig(),
                            KrnBridge2.getInstance().getNsrProvider().getHostDelegate().getAppInfo(),
                            nsrHost,
                            launchModel.getLaunchOptions(),
                            KrnBridge2.getInstance().getNsrExecutor(),
                            new KrnNsrExceptionReporter(container),
                            DebugMonitor.getInstance().getDebugOptions()
                    );
                    nsrManager.S(bundleName, pageName, -1, null);
                } else {
                    KrnLogger.e("KdsNsr 进入UINsr流程，mNsrManager已预加载");
                }
                break;
            default:
                break;
        }
        // Setup shared by both types runs only when a manager was chosen; the timestamp is set
        // before the activity and bridge.
        if (nsrManager != null) {
            nsrManager.m().mContainerTimeStamp = containerOnCreateTime;
            nsrManager.P(activity);
            nsrManager.R(new KrnNsrBridge(launchModel));
            if (DebugMonitor.getInstance().shouldApplyLayoutProps()) {
                // Container id 0 and a null provider mean a per-page provider or the defaults are
                // used.
                applyLayoutProps(nsrManager, bundleName, pageName, 0, null);
            }
        }
        return nsrManager;
    }

    public String buildCacheKey(String bundleName, String pageName) {
        Object apply = PatchProxy.applyTwoRefs(bundleName, pageName, this, NsrManager.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        // Plain concatenation after "#": "feed" and "home" give "#feedhome", as do "fee" and
        // "dhome".
        return "#" + bundleName + pageName;
    }

    public NsrType resolveNsrType(String bundle, String pageName) {
        Object apply = PatchProxy.applyTwoRefs(bundle, pageName, this, NsrManager.class, "2");
        if (apply != PatchProxyResult.class) {
            return (NsrType) apply;
        }

        // A debug-forced type wins over the registry's choice for the page.
        if (DebugMonitor.getInstance().getNsrType() == KrnNsrType.TEMPLATE_NSR) {
            return NsrType.NSR_TYPE_TEMPLATE;
        } else if (DebugMonitor.getInstance().getNsrType() == KrnNsrType.UI_NSR) {
            return NsrType.NSR_TYPE_UI;
        }
        return NsrBizRegistry.getInstance().getNsrType(bundle, pageName);
    }

    // Takes a preloaded manager out of the cache, removing it.
    public com.facebook.react.views.nsr.uimanager.a_2 takeCachedManager(
            String bundleName, String pageName, NsrType type) {
        Object apply = PatchProxy.applyThreeRefs(bundleName, pageName, type, this, NsrManager.class, "8");
        if (apply != PatchProxyResult.class) {
            return (com.facebook.react.views.nsr.uimanager.a_2) apply;
        }

        String cacheKey = buildCacheKey(bundleName, pageName);
        com.facebook.react.views.nsr.uimanager.a_2 nsrManager = null;
        // The UI lookup returns at once; template is checked next, and any other type yields null.
        if (type == NsrType.NSR_TYPE_UI) {
            if (uiManagers != null) {
                nsrManager = uiManagers.get(cacheKey);
                // Removing the entry means a second launch of the same page finds nothing and
                // builds a new manager.
                uiManagers.remove(cacheKey);
                return nsrManager;
            }
        }
        if (type == NsrType.NSR_TYPE_TEMPLATE) {
            if (templateManagers != null) {
                nsrManager = templateManagers.get(cacheKey);
                templateManagers.remove(cacheKey);
            }
        }
        return nsrManager;
    }

    public boolean isNsrEnabled(String bundleName, String pageName) {
        Object apply = PatchProxy.applyTwoRefs(bundleName, pageName, this, NsrManager.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }

        // Forced on, forced off, or otherwise the registry decides per page.
        if (DebugMonitor.getInstance().getNsrState() == KrnNsrState.TRUE) {
            return true;
        } else if (DebugMonitor.getInstance().getNsrState() == KrnNsrState.FALSE) {
            return false;
        } else {
            return NsrBizRegistry.getInstance().isNsrEnabled(bundleName, pageName);
        }
    }

    public int getNsrLevel(String bundle, String pageName) {
        Object apply = PatchProxy.applyTwoRefs(bundle, pageName, this, NsrManager.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // A positive forced level wins; zero or a negative value defers to the registry.
        if (DebugMonitor.getInstance().getForceNsrLevel() > 0) {
            return DebugMonitor.getInstance().getForceNsrLevel();
        } else {
            return NsrBizRegistry.getInstance().getNsrLevel(bundle, pageName);
        }
    }

    public void applyLayoutProps(com.facebook.react.views.nsr.uimanager.a_2 manager, String bundleName, String pageName, int containerId, NsrLayoutProvider provider) {
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoid(new Object[]{manager, bundleName, pageName, containerId, provider}, this, NsrManager.class, "6")) {
            return;
        }

        // Only c_2 managers, the kind built here for the template type, get layout props; any
        // other manager is left unchanged.
        if (manager instanceof com.facebook.react.views.nsr.uimanager.c_2) {
            NsrLayoutProvider useProvider = provider;
            // Provider order: the argument, then the layoutProviders entry, then a new
            // NsrDefaultLayoutInfo that reads the metrics afresh.
            if (useProvider == null) {
                if (layoutProviders != null) {
                    String providerKey = bundleName + "_" + pageName;
                    useProvider = layoutProviders.get(providerKey);
                }
            }
            if (useProvider == null) {
                useProvider = new NsrDefaultLayoutInfo();
            }
            int width = useProvider.measureWidth();
            int height = useProvider.measureHeight();
            manager.h0(width, height);
            // A final copy so the anonymous callback can test which provider was chosen.
            final NsrLayoutProvider captured = useProvider;
            Map<String, Object> extraDatas = useProvider.getNsrProps(bundleName, pageName, containerId, new NsrPropsCallback() {
                @Override
                public void onPropsReady(Map<String, Object> props) {
                    if (PatchProxy.applyVoidOneRefs(props, this, getClass(), "1")) {
                        return;
                    }

                    // Null or empty props delivered later are ignored.
                    if (props == null || props.size() <= 0) {
                        return;
                    }
                    Map<String, Object> providerProps = props;
                    // For the default provider, window info is merged into the delivered props and
                    // overwrites keys with the same name.
                    if (captured instanceof NsrDefaultLayoutInfo) {
                        providerProps = ((NsrDefaultLayoutInfo) captured).mergeWindowInfo(props);
                    }
                    manager.U(providerProps);
                }

                // Updates after the first delivery are ignored here.
                @Override
                public void onPropsUpdate(Map<String, Object> props) {

                }
            });
            // Props returned synchronously are applied at once; a provider may also deliver props
            // later, and each non-empty delivery calls U.
            if (extraDatas != null && extraDatas.size() > 0) {
                manager.U(extraDatas);
            }
        }
    }
}
