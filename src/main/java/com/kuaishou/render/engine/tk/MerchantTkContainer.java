/*
 * A TKContainer subclass that adds merchant state (extra params, scene id, display mode, report
 * flags) and a builder to configure it. The constructor stamps the biz type and a fixed SDK
 * version onto the report config. In debug mode with a non-null activity, it also installs a debug
 * bundle loader. Automatic init is turned off: startInit returns null and enableAutoInit returns
 * false. onDestroy unregisters the container from the SPB event and method centers before the base
 * teardown, which runs only while isDestroyed is false. Patchable methods ask PatchProxy first and
 * return early when it handles the call.
 */
package com.kuaishou.render.engine.tk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bundle.loader.DebugBundleLoader;

import com.kuaishou.render.engine.communication.event.SPBEventCenter;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kuaishou.tachikoma.api.container.api.ITKInitListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import renderkit.BridgeCenterManager;

import spb.SPBMethodCenter;

import tkreport.TKReportConfig;

public class MerchantTkContainer extends TKContainer {

    /**
     * TKContainerManager passes this map to BowlCallback.shouldReuse when it decides whether to
     * reuse a preloaded container.
     */
    public final Map<String, Object> extraParams = new HashMap<>();
    public String sceneId;
    public String extraTag;
    /**
     * Stays -1 until setDisplayMode runs, and getDisplayMode reads this local copy.
     */
    public int displayMode = -1;
    public boolean reportEnabled = false;
    /**
     * TKContainerManager.resetReportFlags sets this back to false for every container on a page.
     */
    public boolean reportShowed = false;

    public MerchantTkContainer(Activity activity, ViewGroup rootContainer,
                        @NonNull String bundleId, @NonNull String bizType,
                        TKReportConfig reportDelegate) {
        // The base constructor runs first, and the lines after it dereference reportDelegate, so a
        // null reportDelegate throws NullPointerException.
        super(activity, rootContainer, bundleId, bizType, reportDelegate);

        //设置SDK Version
        reportDelegate.setBizType(bizType);
        reportDelegate.setSdkVersion("0.9.137");

        // The debug loader is built from the application context, and only when debug mode is on
        // and an activity was supplied.
        if (SystemUtil.isDebugMode() && activity != null) {
            setBundleLoader(new DebugBundleLoader(activity.getApplicationContext()));
        }
    }

    public int getBizType() {
        // Returns -1 while containerInfo is unset.
        return (containerInfo == null ? -1 : containerInfo.bizType);
    }


    /**
     * The container is created as soon as the builder is, and each with* call changes that same
     * instance, so getContainer returns one object whatever the call order.
     */
    public static class MerchantTkContainerBuilder {

        public final MerchantTkContainer container;

        public MerchantTkContainerBuilder(Activity activity, ViewGroup rootContainer,
                                          @NonNull String bundleId, @NonNull String bizType,
                                          TKReportConfig reportDelegate) {
            container = new MerchantTkContainer(activity, rootContainer,
                    bundleId, bizType, reportDelegate);
        }

        /**
         * PatchProxy is consulted only when it supports this class, and a patched result takes the
         * place of this builder in the chain.
         */
        public MerchantTkContainerBuilder withAutoShow(boolean autoShow) {
            if (PatchProxy.isSupport(MerchantTkContainerBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(autoShow, this, MerchantTkContainerBuilder.class, "5");
                if (result != PatchProxyResult.class) {
                    return (MerchantTkContainerBuilder) result;
                }
            }
            this.container.setAutoShow(autoShow);
            return this;
        }

        public MerchantTkContainerBuilder withDisplayMode(int displayMode) {
            if (PatchProxy.isSupport(MerchantTkContainerBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(displayMode, this, MerchantTkContainerBuilder.class, "7");
                if (result != PatchProxyResult.class) {
                    return (MerchantTkContainerBuilder) result;
                }
            }
            this.container.setDisplayMode(displayMode);
            return this;
        }

        public MerchantTkContainerBuilder withSceneId(String sceneId) {
            // Unlike withAutoShow, this call goes to PatchProxy without an isSupport check first.
            Object result = PatchProxy.applyOneRefs(sceneId,this,MerchantTkContainerBuilder.class,"6");
            if (result != PatchProxyResult.class) {
                return (MerchantTkContainerBuilder) result;
            }
            this.container.setSceneId(sceneId);
            return this;
        }

        /**
         * Has no PatchProxy hook and passes straight to updateMinVersion.
         */
        public MerchantTkContainerBuilder withMinBundleVersion(int minBundleVersion) {
            this.container.updateMinVersion(minBundleVersion);
            return this;
        }

        @NonNull
        public MerchantTkContainer getContainer() {
            return container;
        }

    }


    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public int getDisplayMode() {
        return displayMode;
    }


    /**
     * Binding happens only when both activity and jsContext are non-null and a "KwaiBridgeCenter"
     * bridge object and a binder both exist. Otherwise the call does nothing, so it must come
     * after the JS context is created.
     */
    public void attachBridgeCenter(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, MerchantTkContainer.class, "2")) {
            return;
        }
        if (activity != null && this.jsContext != null) {
            Object obj = getBridgeObject("KwaiBridgeCenter");
            if (obj != null && BridgeCenterManager.getInstance().getBridgeCenterBinder() != null) {
                BridgeCenterManager.getInstance().getBridgeCenterBinder().bind(obj, activity);
            }
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, MerchantTkContainer.class, "1")) {
            return;
        }
        super.bindActivity(activity);
    }

    @Override
    public Disposable startInit(long delayTime, ITKInitListener listener) {
        // Returns no Disposable, so callers of startInit must handle null.
        return null;
    }

    @Override
    public boolean enableAutoInit() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, MerchantTkContainer.class, "4")) {
            return;
        }
        // Unregistration runs even when the container is already destroyed, and the isDestroyed
        // guard below stops a second base teardown.
        SPBEventCenter.getInstance().unregisterContainer(this);
        SPBMethodCenter.getInstance().removeContainerMethods(this);
        if (!isDestroyed()) {
            super.onDestroy();
        }
    }

    @Override
    public void setDisplayMode(int displayMode) {
        if (PatchProxy.isSupport(MerchantTkContainer.class) &&
                PatchProxy.applyVoidOneRefs(displayMode, this, MerchantTkContainer.class, "5")) {
            return;
        }
        // The local copy is set before super is told, so getDisplayMode reflects the new mode
        // right away.
        this.displayMode = displayMode;
        super.setDisplayMode(displayMode);
    }
}
