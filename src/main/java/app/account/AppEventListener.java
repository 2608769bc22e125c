/*
 * Combines the lifecycle callbacks with login status changes and adds a named event notification.
 */
package app.account;

import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener;

/**
 * Application event listener.
 */
public interface AppEventListener extends AppLifecycle, ILoginStatusChangeListener {
    void notifyEvent(String event);
}
