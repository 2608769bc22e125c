package center;

import com.velbeno.retrofit.consumer.ResponseConsumer;

import app.registry.ProviderRegistry;

import log.ErrorLogger;

import merchant.message.api.MessageApi;

/**
 * The message center's config state of the signed-in user: a new login resets it, and a signed-in
 * user's configs are then asked for. The service registered under its id (-459026006) is the
 * customer-service {@link config.ConfigSource}, which holds the configs themselves.
 */
public class MessageCenterConfigManager {

    private volatile boolean requested;

    /** A new login: the previous user's configs no longer count. */
    public void onLogin() {
        requested = false;
    }

    /** Asks for the configs of the signed-in user; the answer goes to the config source. */
    public void requestMessageCenterConfigs() {
        requested = true;
        ((MessageApi) ProviderRegistry.get(1785634953)).getOwnerIdMap()
                .map(new ResponseConsumer<>())
                .subscribe(response -> ((config.ConfigSource) ProviderRegistry.get(-459026006)).update(response.mData),
                        e -> ErrorLogger.error("MessageCenterConfigManager", "requestMessageCenterConfigs fail", e));
    }

    public boolean isRequested() {
        return requested;
    }
}
