/*
 * Plugin contract that navigates from a source activity or checks whether it can.
 */
package app.account;

import android.app.Activity;

public interface NavigationPlugin extends BasePlugin {
    void navigateTo(Activity source);
    boolean canNavigateTo(Activity source);
}
