/*
 * Plugin contract for adding and removing event listeners under a name, plus clear and reset
 * calls.
 */
package app.account;

import com.kuaishou.merchant.core.pluginInterface.EventListener;

public interface EventRegistry extends BasePlugin {
    void addEventListener(String name, EventListener listener);
    void removeEventListener(String name, EventListener listener);
    void clearEvents();
    void resetEvents();
}
