/*
 * Wires InAppManager to two static per-bizType registries: renderView and filterNotification look
 * up the notification's bizType in viewRenderers and filters, and registerDefaults fills both for
 * the "cs" type from the MerchantHostPlugin service. initInApp passes the two lookups to
 * InAppManager.init as a DataSourcePair, then registers the defaults.
 */
package app.init;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.inapplib.model.InAppNotification;
import com.kwai.robust.PatchProxy;

import app.account.MerchantHostPlugin;
import app.config5.DataSourcePair;
import app.service2.ServiceRegistry;

import inappengine.InAppManager;

import java.util.HashMap;
import java.util.Map;

import inapp.InAppFilter;
import inapp.InAppRenderer;

public class InAppInit {

    public static final String TAG = "InAppInitModule";

    /**
     * Keyed by bizType; a second registration for the same key replaces the first. Both maps are
     * plain HashMaps with no locking, shared by every caller.
     */
    public static Map<String, InAppFilter> filters = new HashMap<>();

    public static Map<String, InAppRenderer> viewRenderers = new HashMap<>();

    public static void initInApp(Application application) {
        if (
            PatchProxy
                .applyVoidOneRefs(application, (Object) null, InAppInit.class, "1")
        ) {
            return;
        }
        // The lambdas keep lookups live: filters or renderers registered after init still take
        // effect, because each call reads the maps at that moment.
        DataSourcePair
            dataSource =
            new DataSourcePair.DataSourcePairBuilder()
                .setSecond(notification -> renderView(notification))
                .setFirst(notification -> filterNotification(notification))
                .build();

        InAppManager.getInstance().init(application, dataSource);

        registerDefaults();
    }

    public static View renderView(InAppNotification notification) {
        // No renderer for the bizType yields null; a notification with bizType "cs" goes to the
        // renderer registered by registerDefaults, and any other type gets null unless registered
        // elsewhere.
        if (viewRenderers.containsKey(notification.getBizType())) {
            return viewRenderers.get(notification.getBizType()).render(notification);
        }
        return null;
    }

    public static boolean filterNotification(InAppNotification notification) {
        if (filters.containsKey(notification.getBizType())) {
            return filters.get(notification.getBizType()).filter(notification);
        }
        return true;
    }

    public static void registerFilter(String bizType, InAppFilter inAppFilter) {
        if (
            PatchProxy
                .applyVoidTwoRefs(bizType, inAppFilter, (Object) null, InAppInit.class, "2")
        ) {
            return;
        }
        filters.put(bizType, inAppFilter);
    }

    public static void registerRenderer(String bizType, @NonNull InAppRenderer inAppRenderer) {
        if (
            PatchProxy
                .applyVoidTwoRefs(bizType, inAppRenderer, (Object) null, InAppInit.class, "3")
        ) {
            return;
        }
        viewRenderers.put(bizType, inAppRenderer);
    }

    public static void registerDefaults() {
        if (PatchProxy.applyVoid((Object) null, (Object) null, InAppInit.class, "4")) {
            return;
        }
        // All four "cs" registrations fetch the same MerchantHostPlugin service id: biz config and
        // tracker go to InAppManager.registerConfig, getSettings() becomes the filter and
        // getConfig() the renderer.
        BizTypeConfig
            bizTypeConfig =
            ((MerchantHostPlugin) ServiceRegistry.getService(317494678))
                .getBizConfig(
                    "cs");
        InAppManager
            .getInstance()
            .registerConfig(
                "cs",
                bizTypeConfig,
                ((MerchantHostPlugin) ServiceRegistry.getService(317494678))
                    .getTracker()
            );

        registerFilter(
            "cs",
            ((MerchantHostPlugin) ServiceRegistry.getService(317494678))
                .getSettings());
        // 注册View的渲染

        registerRenderer(
            "cs",
            ((MerchantHostPlugin) ServiceRegistry.getService(317494678))
                .getConfig());
    }
}
