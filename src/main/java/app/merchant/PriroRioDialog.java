/*
 * Loader unit that shows a seller notification built from its JSON params, and keeps its load
 * listener in a static field for LoadingDialogPlugin. reset stores the listener, maps the params
 * onto a message bean and has the VelsaDexHelper provider show it on the current activity. Start
 * and end events are tracked around these steps.
 */
package app.merchant;

import com.kuaishou.link.loader.ILinkLoadListener;
import com.kuaishou.merchant.core.notify.VelsaDexHelper;
import com.kuaishou.merchant.core.notify.entity.VelsaDexInfo;
import com.kwai.robust.PatchProxy;

import app.account.AnalyticsPlugin;
import app.json.GsonProvider;
import app.link.loader.BaseUnitLoader;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;
import app.util5.MisarenEventManager;

import org.json.JSONObject;

public class PriroRioDialog extends BaseUnitLoader {
    /**
     * Shared by every instance: each reset overwrites it, and dismissLoadListener clears it after
     * notifying.
     */
    public static ILinkLoadListener loadListener2;

    public static void dismissLoadListener() {
        if (PatchProxy.applyVoid(null, null, PriroRioDialog.class, "4")) {
            return;
        }
        if (loadListener2 != null) {
            loadListener2.onDismiss();
            loadListener2 = null;
        }
    }

    public static void showLoadListener() {
        if (PatchProxy.applyVoid(null, null, PriroRioDialog.class, "3")) {
            return;
        }
        if (loadListener2 != null) {
            loadListener2.onShow();
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PriroRioDialog.class, "1")) {
            return;
        }
        MisarenEventManager.getInstance().publishEvent("seller_notify_router_start", null, null);
        // The listener is stored before the params are parsed, so it is set even when parsing or
        // showing fails.
        loadListener2 = getLoadListener();
        try {
            if (getParams() != null) {
                // new JSONObject requires the params to be a valid JSON object and throws
                // otherwise. Its text is then mapped onto MessageListBean by Gson.
                VelsaDexInfo.MessageListBean messageListBean = GsonProvider.GSON.fromJson(new JSONObject(getParams()).toString(), VelsaDexInfo.MessageListBean.class);
                ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_alert_show_start", null, null);
                ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385)).showNotify(getActivity(), messageListBean);
                ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_alert_show_end", null, null);
            }
        } catch (Exception e) {
            // Any failure is only printed. If it happens after the show-start event, no show-end
            // event follows, but the router-end event in finally is still tracked.
            e.printStackTrace();
        } finally {
            ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_router_end", null, null);
        }
    }

    @Override
    public void close() {
        if (PatchProxy.applyVoid(null, this, PriroRioDialog.class, "2")) {
            return;
        }
        super.close();
        onClosed();
    }
}
