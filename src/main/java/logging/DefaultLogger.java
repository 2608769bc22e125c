/*
 * Implements Logger2 by forwarding each message to a NotificationPlugin from ServiceRegistry,
 * which receives it through notifyUnread.
 */
package logging;

import com.kwai.robust.PatchProxy;

import app.account.NotificationPlugin;

import app.service2.ServiceRegistry;

/**
 * Default implementation of {@code logging.Logger2}.
 */
public class DefaultLogger implements Logger2 {

    @Override
    public void log(String message) {
        if (PatchProxy.applyVoidOneRefs(message, this, DefaultLogger.class, "1")) {
            return;
        }

        // The service is looked up on every call rather than cached, and the cast assumes the
        // registry maps this key to a NotificationPlugin.
        NotificationPlugin notificationPlugin = (NotificationPlugin) ServiceRegistry.getService(1595568168);
        notificationPlugin.notifyUnread(message);
    }

}
