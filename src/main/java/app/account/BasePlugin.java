package app.account;

import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener;

/**
 * Base interface for plugins.
 * Combines AppLifecycle with login status change callbacks.
 */
public interface BasePlugin extends AppLifecycle, ILoginStatusChangeListener {
}
